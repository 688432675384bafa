package com.syterex.deshichain.SocialPostDetailScreen.domain.model

/**
 * One page of comments. Pagination is cursor based: `nextCursor` is the key for the next page,
 * `hasMore` tells whether another page exists.
 */
data class CommentsResponseDto(
    val success: Boolean,
    val comments: List<CommentDto>,
    val nextCursor: String?,
    val hasMore: Boolean
)
