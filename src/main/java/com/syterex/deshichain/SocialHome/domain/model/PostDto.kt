package com.syterex.deshichain.SocialHome.domain.model

/**
 * 🔧 POST DTO — The main social post object.
 *
 * Fields are BSON-style (`_id` instead of `id`).
 *
 * - [isLiked]           : Simple like flag for the viewer.
 * - [reactionSummary]   : Per-type reaction counts.
 * - [authorLocation]    : Location of the post's author.
 */
data class PostDto(
    val _id: String,
    val title: String,
    val content: String,
    val author: AuthorDto,
    val reactionsCount: Int,
    val commentsCount: Int,
    val repostsCount: Int,
    val sharesCount: Int = 0,
    // 📊 View analytics
    val views: Int = 0,
    val impressions: Int = 0,
    val type: String,
    val category: String,
    val mediaUrl: String? = null,
    val thumbnailUrl: String? = null,
    val visibility: String? = null,
    val isHidden: Boolean = false,
    val tags: List<String> = emptyList(),
    val createdAt: String,
    val updatedAt: String,
    // The viewer's reaction type, or `null` when there is none.
    val viewerReaction: String? = null,
    val isLiked: Boolean = false,
    val reactionSummary: List<ReactionSummaryDto>? = null,
    val authorLocation: GeoPointDto? = null
)
