package app.reel.actions

/** State of the comment send in [ReelsViewModel]; it starts at [Idle]. */
sealed interface ReelActionState {
    data object Idle : ReelActionState
    data object Loading : ReelActionState
    data object Success : ReelActionState
    data object Error : ReelActionState
}
