/*
 * Stores one reel per row of the Room table "reels", keyed by id, with author, media, counts and
 * viewer state as flat columns.
 */
package com.syterex.deshichain.SocialReels.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room cannot store the List<String> tags column on its own, so the database needs a registered
 * type converter for it; pageOrder and cachedAt default to 0.
 */
@Entity(tableName = "reels")
data class ReelEntity(
    @PrimaryKey val id: String,
    val title: String?,
    val content: String?,
    val authorId: String?,
    val authorName: String,
    val authorUsername: String?,
    val authorProfileImage: String?,
    val isFollowing: Boolean,
    val mediaUrl: String?,
    val thumbnailUrl: String?,
    val caption: String?,
    val category: String?,
    val tags: List<String>,
    val reactionsCount: Int,
    val commentsCount: Int,
    val repostsCount: Int,
    val sharesCount: Int,
    val views: Int,
    val viewerReaction: String?,
    val isLiked: Boolean,
    val createdAt: String?,
    val pageOrder: Long = 0L,
    val cachedAt: Long = 0L
)
