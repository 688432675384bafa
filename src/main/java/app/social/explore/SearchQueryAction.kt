/*
 * Handles two cases, chosen by `mode`. Mode 0 registers a dispose callback that resets the view
 * model. Any other mode takes a new search query, cancels any pending search, and either clears
 * the results for a blank query or starts a 300 ms debounced user search whose results go into
 * `recentSearches`.
 */
package app.social.explore

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import app.reel.actions.FeedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Mode 0: disposable effect that releases the view model's resources on dispose.
 * Any other mode: handles a changed search query.
 */
class SearchQueryAction(private val viewModel: FeedViewModel, private val mode: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> {
                arg as DisposableEffectScope
                // Returns the `DisposableEffectResult`, so this lambda can serve as a
                // DisposableEffect body.
                return arg.onDispose { viewModel.resetState() }
            }
            else -> {
                val query = arg as String
                viewModel.searchQuery.value = query
                // Cancelling first means only the latest query's search can write results or
                // loading flags.
                viewModel.searchJob?.cancel(null)
                // A blank query sends no request, clears the results and turns the spinner off.
                if (query.isBlank()) {
                    viewModel.recentSearches.value = emptyList()
                    viewModel.loading.value = false
                } else {
                    viewModel.searchJob = viewModel.viewModelScope.launch {
                        // Debounce: typing "ab" and then "abc" within 300 ms cancels the first
                        // search before it loads anything.
                        delay(300)
                        viewModel.loading.value = true
                        viewModel.recentSearches.value = viewModel.exploreRepository.searchUsers(query.trim())
                        viewModel.loading.value = false
                    }
                }
                return Unit
            }
        }
    }
}
