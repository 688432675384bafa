/*
 * Suspends while it collects one view model flow and shows each value as a snackbar: mode 0 reads
 * events with code 3, and other modes read reportState with code 4.
 */
package app.social.ui4

import androidx.compose.material3.SnackbarHostState
import app.feed.FeedViewModel
import app.social.ui.SnackbarEmitter

suspend fun SnackbarEffect(mode: Int, viewModel: FeedViewModel, snackbarHostState: SnackbarHostState) {
    if (mode == 0) {
        viewModel.events.collect(SnackbarEmitter(snackbarHostState, 3))
    } else {
        viewModel.reportState.collect(SnackbarEmitter(snackbarHostState, 4))
    }
}
