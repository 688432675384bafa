/*
 * Shows one of four fixed snackbar messages on a shared SnackbarHostState, invoked as a suspend
 * action. Index 0 and any value outside 1 to 3 take the fallback message.
 */
package app.social.ui3

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

// caseIndex selects which message this instance shows.
class ShowSnackbarAction(
    private val snackbarHostState: SnackbarHostState,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            1 -> {
                // Dismissing first makes this message replace any snackbar already showing instead
                // of queuing behind it; showSnackbar then suspends until its own snackbar closes.
                snackbarHostState.currentSnackbarData?.dismiss()
                snackbarHostState.showSnackbar(
                    message = "Please wait — your reel is still uploading. Try again once it's done.",
                    duration = SnackbarDuration.Short,
                )
            }
            2 -> {
                // With no dismiss and Indefinite duration, this waits behind any current snackbar,
                // then stays up and keeps the call suspended until something else dismisses it.
                snackbarHostState.showSnackbar(
                    message = "Your post is sharing",
                    duration = SnackbarDuration.Indefinite,
                )
            }
            3 -> {
                snackbarHostState.currentSnackbarData?.dismiss()
                snackbarHostState.showSnackbar(
                    message = "Link copied",
                    duration = SnackbarDuration.Short,
                )
            }
            else -> {
                snackbarHostState.currentSnackbarData?.dismiss()
                snackbarHostState.showSnackbar(
                    message = "Feature is coming soon",
                    duration = SnackbarDuration.Short,
                )
            }
        }
    }
}
