/*
 * Holds one weekly target as a current count against a goal, both zero by default.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class WeeklyGoal(
    val current: Int = 0,
    val goal: Int = 0
)
