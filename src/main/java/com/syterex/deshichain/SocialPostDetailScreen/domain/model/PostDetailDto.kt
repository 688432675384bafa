/*
 * Post record for the detail screen, nesting its author alongside counters, metadata and reaction
 * data.
 */
package com.syterex.deshichain.SocialPostDetailScreen.domain.model

/**
 * Shares, impressions, tags, reaction summary and the hidden flag take defaults when omitted; the
 * other counters and both timestamps must always be given.
 */
data class PostDetailDto(
    val _id: String,
    val title: String,
    val content: String,
    val author: PostDetailAuthorDto,                  // ✅ nested author object
    val reactionsCount: Int,
    val commentsCount: Int,
    val repostsCount: Int,
    val sharesCount: Int = 0,
    val views: Int,
    val impressions: Int = 0,
    val type: String,
    val category: String,
    val mediaUrl: String? = null,
    val visibility: String? = null,
    val isHidden: Boolean = false,
    val tags: List<String> = emptyList(),
    val createdAt: String,
    val updatedAt: String,
    val reactionSummary: List<ReactionSummaryDto> = emptyList(),
    val viewerReaction: String? = null
)
