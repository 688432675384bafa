/*
 * Holds one post's identity, links and engagement counters, all with defaults.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class TopContent(
    val postId: String = "",
    val type: String = "",
    val title: String = "",
    val mediaUrl: String? = null,
    val thumbnailUrl: String? = null,
    val reactionsCount: Int = 0,
    val commentsCount: Int = 0,
    val repostsCount: Int = 0,
    val sharesCount: Int = 0,
    val views: Int = 0,
    val engagement: Int = 0,
    val createdAt: String? = null,
) {
    /**
     * Uses thumbnailUrl, else mediaUrl; null only when both are null.
     */
    val displayImageUrl: String? get() = thumbnailUrl ?: mediaUrl
}
