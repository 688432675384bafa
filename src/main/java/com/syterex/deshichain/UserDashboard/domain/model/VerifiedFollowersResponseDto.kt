/*
 * Wraps verified-follower analytics with a success flag that defaults to false.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class VerifiedFollowersResponseDto(
    val success: Boolean = false,
    val verifiedFollowers: VerifiedFollowersAnalytics = VerifiedFollowersAnalytics()
)
