/*
 * Headline dashboard totals plus a nested weekly progress value; every field has a default, so
 * DashboardOverview() needs no arguments.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class DashboardOverview(
    val views: Int = 0,
    val engagement: Int = 0,
    val reactions: Int = 0,
    val followers: Int = 0,
    val verifiedFollowers: Int = 0,
    val weeklyProgress: WeeklyProgress = WeeklyProgress()
)
