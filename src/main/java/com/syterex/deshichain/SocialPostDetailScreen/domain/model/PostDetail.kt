/*
 * Holds one post's details, author and reactions, plus two flags recomputed on every read.
 */
package com.syterex.deshichain.SocialPostDetailScreen.domain.model

import com.syterex.deshichain.SocialHome.domain.model.ReactionType

data class PostDetail(
    val id: String,
    val title: String,
    val content: String,
    val type: String,
    val category: String,
    val mediaUrl: String? = null,
    val views: Int,
    val tags: List<String>,
    val createdAt: Long,
    val author: PostDetailAuthor,
    val reactionsCount: Int,
    val commentsCount: Int,
    val repostsCount: Int,
    val sharesCount: Int = 0,
    val impressions: Int = 0,
    val reactionSummary: List<ReactionSummaryItem>,
    val viewerReaction: ReactionType?,
    val visibility: String? = null,
    val isHidden: Boolean = false
) {
    /**
     * True only when type is exactly "image" and mediaUrl is non-blank, so "Image" or a
     * whitespace-only URL gives false.
     */
    val isImage: Boolean
        get() = type == "image" && !mediaUrl.isNullOrBlank()
    /**
     * Visibility matches case-insensitively, so "PUBLIC" passes; a null visibility gives false, as
     * does any hidden post.
     */
    val isPubliclyViewable: Boolean
        get() = !isHidden && visibility.equals("public", ignoreCase = true)
}
