package app.components

/** A flexible update has been downloaded and waits for the user to restart into it. */
object UpdateDownloadedState : UiState()
