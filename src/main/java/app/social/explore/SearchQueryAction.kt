package app.social.explore

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import app.reel.actions.FeedViewModel
import app.social.ui.ResourceReleaser
import app.social.ui.SuspendTasks
import kotlinx.coroutines.launch

/**
 * Mode 0: disposable effect that releases the view model's resources on dispose.
 * Any other mode: handles a changed search query.
 */
class SearchQueryAction(private val viewModel: FeedViewModel, private val mode: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> {
                // This cast throws ClassCastException if mode 0 is given anything but a
                // DisposableEffectScope.
                arg as DisposableEffectScope
                return ResourceReleaser(viewModel, 4)
            }
            else -> {
                val query = arg as String
                viewModel.searchQuery.value = query
                // The previous search is cancelled, so only the job for the latest query stays
                // running.
                viewModel.searchJob?.cancel(null)
                // A blank query clears the list and loading flag and does not start a search.
                if (query.isBlank()) {
                    viewModel.recentSearches.value = emptyList()
                    viewModel.loading.value = false
                } else {
                    viewModel.searchJob = viewModel.viewModelScope.launch(block = SuspendTasks(viewModel, query, null, 15))
                }
                return Unit
            }
        }
    }
}
