/*
 * Holds a success flag and a message string as one immutable result.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class DeleteSearchResponseDto(
    val success: Boolean,
    val message: String
)
