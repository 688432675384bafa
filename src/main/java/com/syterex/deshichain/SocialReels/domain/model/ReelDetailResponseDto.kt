package com.syterex.deshichain.SocialReels.domain.model

/**
 * Response carrying a single reel in its `post` field.
 */
data class ReelDetailResponseDto(
    val success: Boolean,
    val post: ReelDto,
)
