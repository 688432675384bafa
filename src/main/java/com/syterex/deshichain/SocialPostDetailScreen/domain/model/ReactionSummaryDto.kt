/*
 * Carries one reaction type's count, slug, display name and asset URL.
 */
package com.syterex.deshichain.SocialPostDetailScreen.domain.model

data class ReactionSummaryDto(
    val count: Int,
    val slug: String,
    val name: String,
    val assetUrl: String
)
