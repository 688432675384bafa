/*
 * Holds a reaction request's success flag and the post returned with it.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class ReactionResponseDto(
    val success: Boolean,
    val post: ReactionPostDto
)
