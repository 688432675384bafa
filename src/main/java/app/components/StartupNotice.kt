package app.components

/** No update in progress, so the update banner shows nothing. The state the activity starts in. */
object StartupNotice : UiState()
