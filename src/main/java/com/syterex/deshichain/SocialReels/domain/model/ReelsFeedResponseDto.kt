/*
 * Holds one feed page of ReelDto items with cursor fields; only success has no default.
 */
package com.syterex.deshichain.SocialReels.domain.model

data class ReelsFeedResponseDto(
    val success: Boolean,
    val posts: List<ReelDto> = emptyList(),
    val nextCursor: String? = null,
    val hasMore: Boolean = false,
    val isColdStart: Boolean = false
)
