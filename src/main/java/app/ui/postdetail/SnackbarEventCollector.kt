/*
 * Forwards one of the view model's message flows to a SnackbarHostState: kind 0 selects
 * snackbarMessages, and any other value selects errorMessages.
 */
package app.ui.postdetail

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector
import social.postdetail.PostDetailViewModel

internal class SnackbarEventCollector(
    private val kind: Int,
    private val viewModel: PostDetailViewModel,
    private val snackbarHostState: SnackbarHostState,
) {
    /**
     * Returns Nothing, so collection ends only by cancellation. Because showSnackbar suspends
     * until dismissal, messages appear one at a time.
     */
    suspend fun collect(): Nothing = if (kind == 0) {
        viewModel.snackbarMessages.collect(
            FlowCollector { message -> snackbarHostState.showSnackbar(message) },
        )
    } else {
        viewModel.errorMessages.collect(
            FlowCollector { message -> snackbarHostState.showSnackbar(message) },
        )
    }
}
