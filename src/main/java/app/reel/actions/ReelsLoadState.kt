package app.reel.actions

/**
 * Load state of [ReelsViewModel]'s reel list; it starts, and stays, [Idle] until a load is under
 * way.
 */
sealed interface ReelsLoadState {
    data object Idle : ReelsLoadState
}
