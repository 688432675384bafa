package com.syterex.deshichain.SocialReels.domain.model

/**
 * Domain model for one reel as shown in the feed.
 */
data class Reel(
    val id: String,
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
    /**
     * Visibility value of the reel. Nullable because not every source
     * carries it. Use [isPubliclyViewable] instead of matching this directly.
     */
    val visibility: String? = null,
    /**
     * `true` if this reel is hidden and should not be shown to others.
     */
    val isHidden: Boolean = false,
) {
    /**
     * "Should this reel show up in someone else's feed?"
     *
     * Both legs of the filter:
     *   1. The reel is not hidden (`!isHidden`).
     *   2. Visibility is "public" (case-insensitive); a null `visibility`
     *      does not count as public.
     */
    fun isPubliclyViewable(): Boolean =
        !isHidden && visibility.equals("public", ignoreCase = true)
}
