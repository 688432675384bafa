/*
 * Groups three weekly goals (public reels, new followers and comment replies), each starting at
 * zero.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class WeeklyProgress(
    val newPublicReels: WeeklyGoal = WeeklyGoal(),
    val newFollowers: WeeklyGoal = WeeklyGoal(),
    val commentReplies: WeeklyGoal = WeeklyGoal()
)
