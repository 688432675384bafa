package com.syterex.deshichain.SocialHome.domain.model

/**
 * 🔧 POSTS RESPONSE DTO — Cursor-paginated feed response.
 *
 * - [hasMore]     — Whether more pages are available
 * - [isColdStart] — Cold-start flag from the server
 * - [reels]       — Reel subset of the feed
 */
data class PostsResponseDto(
    val success: Boolean,
    val posts: List<PostDto>,
    val nextCursor: String?,
    val hasMore: Boolean = false,
    val isColdStart: Boolean = false,
    val reels: List<PostDto> = emptyList()  // Reel-specific subset
)
