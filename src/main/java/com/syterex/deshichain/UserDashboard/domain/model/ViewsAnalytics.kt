/*
 * Collects views total, trend, breakdown, follower split, audience and top posts, all defaulted.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class ViewsAnalytics(
    val total: Int = 0,
    val trend: List<TrendPoint> = emptyList(),
    val breakdown: Breakdown = Breakdown(),
    val followerSplit: FollowerSplit = FollowerSplit(),
    val audience: Audience = Audience(),
    val topContent: List<TopContent> = emptyList(),
)
