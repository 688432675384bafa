/*
 * Pairs a success flag with reactions analytics; defaults give false and an all-default
 * ReactionsAnalytics.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class ReactionsResponseDto(
    val success: Boolean = false,
    val reactions: ReactionsAnalytics = ReactionsAnalytics()
)
