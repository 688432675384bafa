/*
 * Groups a total, its trend points and an audience, all defaulted.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class VerifiedFollowersAnalytics(
    val total: Int = 0,
    val trend: List<TrendPoint> = emptyList(),
    val audience: Audience = Audience()
)
