/*
 * Pairs a success flag with one post's analytics; both default, success false.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class PostAnalyticsResponseDto(
    val success: Boolean = false,
    val analytics: PostAnalytics = PostAnalytics()
)
