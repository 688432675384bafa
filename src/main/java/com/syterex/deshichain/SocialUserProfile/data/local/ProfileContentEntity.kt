package com.syterex.deshichain.SocialUserProfile.data.local

import androidx.room.Entity

/**
 * Keyed by (tab, id), so an item showing under two tabs is stored as one row per tab. Author and
 * count fields are copies taken when cached.
 */
@Entity(tableName = "profile_content_cache", primaryKeys = ["tab", "id"])
data class ProfileContentEntity(
    val tab: String,
    val id: String,

    val title: String,
    val content: String,
    val type: String,
    val category: String,

    val mediaUrl: String?,
    val thumbnailUrl: String?,

    val views: Int,
    val impressions: Int = 0,
    val tags: List<String>,

    val createdAt: String?,

    // Author snapshot (denormalized)
    val authorId: String,
    val authorName: String,
    val authorUsername: String,
    val authorProfileImage: String?,
    val authorLevel: Int?,
    val authorIsVerified: Boolean,
    val authorIsFollowing: Boolean,

    // Counts snapshot
    val reactionsCount: Int,
    val commentsCount: Int,
    val repostsCount: Int,
    val sharesCount: Int,

    val viewerReaction: String?,

    val pageOrder: Long
)
