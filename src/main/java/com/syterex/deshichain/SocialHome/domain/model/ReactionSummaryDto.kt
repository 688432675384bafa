/*
 * One reaction kind's tally; count defaults to zero and the other fields to null.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class ReactionSummaryDto(
    val slug: String? = null,
    val count: Int = 0,
    val name: String? = null,
    val assetUrl: String? = null
)
