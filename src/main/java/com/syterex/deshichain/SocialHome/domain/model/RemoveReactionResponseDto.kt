/*
 * Response to removing a reaction: a success flag and the server's message.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class RemoveReactionResponseDto(
    val success: Boolean,
    val message: String
)
