/*
 * Pairs a success flag with engagement analytics; both have defaults, success false.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class EngagementResponseDto(
    val success: Boolean = false,
    val engagement: EngagementAnalytics = EngagementAnalytics()
)
