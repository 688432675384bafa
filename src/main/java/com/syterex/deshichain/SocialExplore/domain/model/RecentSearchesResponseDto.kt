/*
 * Reply listing recent search items, together with a success flag.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class RecentSearchesResponseDto(
    val success: Boolean,
    val searches: List<RecentSearchItemDto>
)
