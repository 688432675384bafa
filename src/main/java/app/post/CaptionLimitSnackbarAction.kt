/*
 * Builds and shows a short snackbar saying how far a caption or post exceeds the 500-character
 * limit, first dismissing any snackbar already on screen.
 */
package app.post

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun CaptionLimitSnackbarAction(
    variant: Int,
    snackbarHostState: SnackbarHostState,
    overBy: Int,
) {
    snackbarHostState.currentSnackbarData?.dismiss()
    val charLimit = 500
    val sb = StringBuilder()
    if (variant != 0) {
        sb.append("Your post is ")
    } else {
        sb.append("Your caption is ")
    }
    // overBy is negated, so -3 prints "3 characters" and -1 gives the singular "1 character".
    sb.append(-overBy)
    sb.append(" character")
    if (overBy != -1) {
        sb.append("s")
    }
    sb.append(" over the $charLimit limit")
    snackbarHostState.showSnackbar(
        message = sb.toString(),
        actionLabel = null,
        withDismissAction = false,
        duration = SnackbarDuration.Short,
    )
}
