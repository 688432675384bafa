/*
 * One audience slice with a label, count and percentage; the defaults allow construction with no
 * arguments.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class AudienceBucket(
    val label: String = "",
    val count: Int = 0,
    val percentage: Double = 0.0
)
