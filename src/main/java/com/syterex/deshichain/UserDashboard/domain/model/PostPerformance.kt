package com.syterex.deshichain.UserDashboard.domain.model

// ── Per-Post Analytics DTOs ─────────────────────────────────────────────

data class PostPerformance(
    val impressions: Int = 0,
    val clicks: Int = 0,
    val reactionsCount: Int = 0,
    val commentsCount: Int = 0,
    val repostsCount: Int = 0,
    val sharesCount: Int = 0,
    val engagement: Int = 0,
    val ctr: Double = 0.0,
    val engagementRate: Double = 0.0
)
