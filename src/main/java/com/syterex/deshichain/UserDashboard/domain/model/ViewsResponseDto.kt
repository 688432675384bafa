/*
 * Wraps views analytics with a success flag that defaults to false.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class ViewsResponseDto(
    val success: Boolean = false,
    val views: ViewsAnalytics = ViewsAnalytics()
)
