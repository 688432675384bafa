/*
 * Holds one weekly task's title with its current and goal counts.
 */
package app.dashboard.verifiedfollower

data class WeeklyTask(
    val title: String,
    val current: Int,
    val goal: Int,
)
