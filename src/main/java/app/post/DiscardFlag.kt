package app.post

/**
 * Marks the reel take in progress as thrown away: set by Reload and on leaving the record screen
 * before the recording is stopped, so the Finalize that follows drops the file instead of handing
 * it on. Cleared when a new take starts.
 */
class DiscardFlag {
    var value: Boolean = false
}
