/*
 * Analytics for one post: id, creation time as text, performance, per-country audience and trend
 * points.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class PostAnalytics(
    val postId: String = "",
    val createdAt: String = "",
    val performance: PostPerformance = PostPerformance(),
    val audience: List<PostAudienceCountry> = emptyList(),
    val trend: List<PostTrendPoint> = emptyList()
)
