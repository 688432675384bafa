/*
 * A success flag, a creator list that defaults to empty, and an optional source string.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class NearbyCreatorsResponseDto(
    val success: Boolean,
    val users: List<NearbyCreatorDto> = emptyList(),
    val source: String? = null
)
