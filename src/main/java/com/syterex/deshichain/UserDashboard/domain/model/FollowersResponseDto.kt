/*
 * Pairs a success flag with follower analytics; both have defaults, success false.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class FollowersResponseDto(
    val success: Boolean = false,
    val followers: FollowersAnalytics = FollowersAnalytics()
)
