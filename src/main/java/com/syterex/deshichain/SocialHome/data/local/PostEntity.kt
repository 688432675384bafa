/*
 * Defines the Room row for one cached feed post, with author details, counts and the viewer's
 * reaction stored as flat columns so that one table holds what a feed item shows.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.Entity

/**
 * The composite key lets one post id appear once per feedType, so the same post can sit in several
 * feeds without their rows replacing each other.
 */
@Entity(tableName = "posts", primaryKeys = ["id", "feedType"])
data class PostEntity(
    val id: String,
    val feedType: String,
    val title: String,
    val content: String,
    val type: String,
    val category: String,
    val mediaUrl: String? = null,
    val views: Int,
    val impressions: Int = 0,
    val tags: List<String>,
    val createdAt: Long,
    val updatedAt: Long,

    // Author Info (Flattened)
    val authorId: String,
    val authorName: String,
    val authorUsername: String,
    val authorProfileImage: String?,
    val authorLevel: Int? = null,
    val authorIsVerified: Boolean = false,
    val authorIsFollowing: Boolean = false,

    // Counts & User State
    val reactionsCount: Int,
    val commentsCount: Int,
    val repostsCount: Int,
    val sharesCount: Int = 0,
    val viewerReaction: String? = null, // Null if not reacted

    // Ordering
    val pageOrder: Long = 0
)
