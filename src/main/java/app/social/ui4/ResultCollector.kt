/*
 * Handles each value a flow emits, and mode picks what happens: mode 0 reports impressions for
 * posts newly in view, mode 1 publishes a reaction catalog, and other modes publish a version
 * check result.
 */
package app.social.ui4

import app.feed.FeedViewModel
import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialHome.domain.model.ReactionTypeCatalogResult
import com.syterex.deshichain.SocialHome.domain.repository.VersionCheckResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ResultCollector(private val mode: Int, private val viewModel: FeedViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val it = value as List<String>
                if (it.isNotEmpty()) {
                    val pending = viewModel.postIdsSeen
                    // Ids already in postIdsSeen are skipped, so visible [a, b] with seen {a}
                    // reports only [b].
                    val newIds = it.filter { it !in pending }
                    if (newIds.isNotEmpty()) {
                        // Any running report is cancelled before the new one starts, so only one
                        // impressions job is left running.
                        viewModel.reactionFetchJob?.cancel()
                        viewModel.reactionFetchJob = viewModel.viewModelScope.launch {
                            viewModel.trackImpressions(newIds)
                        }
                    }
                }
            }
            1 -> {
                viewModel._catalog.value = value as ReactionTypeCatalogResult
            }
            else -> {
                // A value of any other type here throws ClassCastException.
                viewModel._versionCheckResult.value = value as VersionCheckResult
            }
        }
    }
}
