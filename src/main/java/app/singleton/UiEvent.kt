package app.singleton

/**
 * Events of the create-post screen, held in [CreatePostViewModel.eventState]. [ErrorEvent] carries
 * the server's message; the objects below carry nothing.
 */
abstract class UiEvent

/** Nothing in flight; the state the view model starts in and returns to once an event is handled. */
object ActionIdleState : UiEvent()

/** Set by [CreatePostAction] before the request, while the post is being created. */
object CreatePostLoading : UiEvent()

/** Set by [CreatePostAction] once the server has created the post. */
object CreatePostSuccess : UiEvent()
