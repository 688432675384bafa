/*
 * Describes one cached story row in story_cache, keyed by id, with author details, nullable media
 * and text, a seen flag, and two sort keys.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "story_cache")
data class StoryEntity(
    @PrimaryKey val id: String,
    val authorId: String,
    val authorName: String,
    val authorUsername: String?,
    val authorProfileImage: String?,
    val mediaUrl: String?,
    val caption: String?,
    val createdAt: String?,
    val hasUnseen: Boolean,
    val groupOrder: Int,
    val storyOrder: Int,
)
