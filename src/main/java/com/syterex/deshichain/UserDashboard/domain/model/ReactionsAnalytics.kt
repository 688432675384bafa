package com.syterex.deshichain.UserDashboard.domain.model

// ── Reactions Analytics DTOs ───────────────────────────────────────────

data class ReactionsAnalytics(
    val total: Int = 0,
    val trend: List<TrendPoint> = emptyList(),
    val followerSplit: FollowerSplit = FollowerSplit(),
    val audience: Audience = Audience(),
    val topPost: TopContent? = null
)
