package app.components

/** An update that is being downloaded; [Downloading] carries its progress. */
abstract class DownloadState : UiState()
