/*
 * Count and percentage for one side of a split, both defaulting to zero.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class SplitSide(
    val count: Int = 0,
    val percentage: Double = 0.0
)
