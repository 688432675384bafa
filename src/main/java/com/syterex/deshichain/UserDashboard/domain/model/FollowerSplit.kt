/*
 * Holds follower and non-follower SplitSide values, each built from its defaults.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class FollowerSplit(
    val follower: SplitSide = SplitSide(),
    val nonFollower: SplitSide = SplitSide()
)
