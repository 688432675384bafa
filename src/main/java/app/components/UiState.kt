package app.components

/**
 * What the in-app update banner shows. MainActivity holds the current value and the update
 * callbacks set it: [StartupNotice], [Downloading], [UpdateDownloadedState] or [FailedResult].
 */
abstract class UiState
