/*
 * Pairs a date string with a count, one point of a trend.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class TrendPoint(
    val date: String = "",
    val count: Int = 0
)
