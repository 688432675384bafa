/*
 * Response envelope carrying a success flag and the list of reaction type catalog entries.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class ReactionTypeCatalogResponseDto(
    val success: Boolean,
    val reactionTypes: List<ReactionTypeCatalogEntry>
)
