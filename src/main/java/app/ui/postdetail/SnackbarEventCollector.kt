package app.ui.postdetail

import androidx.compose.material3.SnackbarHostState
import commonui.SnackbarCollector
import social.postdetail.PostDetailViewModel

internal class SnackbarEventCollector(
    private val kind: Int,
    private val viewModel: PostDetailViewModel,
    private val snackbarHostState: SnackbarHostState,
) {
    /**
     * kind 0 collects message events, and every other value collects notice events, each with its
     * own collector variant.
     */
    suspend fun collect() = if (kind == 0) {
        viewModel.messageEvents.collect(
            SnackbarCollector(snackbarHostState, 6),
        )
    } else {
        viewModel.noticeEvents.collect(
            SnackbarCollector(snackbarHostState, 7),
        )
    }
}
