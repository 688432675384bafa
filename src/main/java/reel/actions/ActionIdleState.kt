package reel.actions

/**
 * State of [ReelViewModel.reactions]; it starts at [Idle].
 */
sealed interface ActionIdleState {
    data object Idle : ActionIdleState
}
