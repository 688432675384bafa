/*
 * Pairs a success flag with a DashboardOverview; both have defaults, success false.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class OverviewResponseDto(
    val success: Boolean = false,
    val overview: DashboardOverview = DashboardOverview()
)
