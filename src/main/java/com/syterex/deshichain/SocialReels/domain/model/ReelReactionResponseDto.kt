/*
 * Pairs a success flag, false by default, with an optional ReelReactionPostDto.
 */
package com.syterex.deshichain.SocialReels.domain.model

data class ReelReactionResponseDto(
    val success: Boolean = false,
    val post: ReelReactionPostDto? = null
)
