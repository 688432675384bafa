/*
 * Engagement total, trend, breakdown, follower split, audience and top content, each defaulting to
 * zero or empty.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class EngagementAnalytics(
    val total: Int = 0,
    val trend: List<TrendPoint> = emptyList(),
    val breakdown: Breakdown = Breakdown(),
    val followerSplit: FollowerSplit = FollowerSplit(),
    val audience: Audience = Audience(),
    val topContent: List<TopContent> = emptyList()
)
