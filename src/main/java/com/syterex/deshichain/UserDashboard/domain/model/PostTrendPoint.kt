/*
 * One dated point of impressions, clicks and engagement; every field defaults to empty or zero.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class PostTrendPoint(
    val date: String = "",
    val impressions: Int = 0,
    val clicks: Int = 0,
    val engagement: Int = 0
)
