/*
 * Holds the same four reaction fields as ReactionSummaryDto in one immutable value.
 */
package com.syterex.deshichain.SocialPostDetailScreen.domain.model

data class ReactionSummaryItem(
    val count: Int,
    val slug: String,
    val name: String,
    val assetUrl: String,
)
