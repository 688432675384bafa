/*
 * Follower total, trend points and audience; every property has a default value.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class FollowersAnalytics(
    val total: Int = 0,
    val trend: List<TrendPoint> = emptyList(),
    val audience: Audience = Audience()
)
