/*
 * Reply to saving a recent search, with a success flag and message.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class SaveRecentSearchResponseDto(
    val success: Boolean,
    val message: String
)
