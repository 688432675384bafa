/*
 * Per-type engagement counts for reactions, comments, reposts and shares, each defaulting to zero.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class Breakdown(
    val reactions: Int = 0,
    val comments: Int = 0,
    val reposts: Int = 0,
    val shares: Int = 0
)
