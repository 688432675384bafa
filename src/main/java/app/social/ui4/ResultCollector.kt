package app.social.ui4

import app.feed.FeedViewModel
import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialHome.domain.model.ReactionTypeCatalogResult
import com.syterex.deshichain.SocialHome.domain.repository.VersionCheckResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * mode picks the payload: 0 is a list of post ids, 1 a reaction catalog result, any other mode a
 * version check result. A value of the wrong type throws here.
 */
class ResultCollector(private val mode: Int, private val viewModel: FeedViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val it = value as List<String>
                if (it.isNotEmpty()) {
                    val pending = viewModel.pendingPostIds
                    val newIds = it.filter { it !in pending }
                    if (newIds.isNotEmpty()) {
                        // The previous check is cancelled so only the latest batch runs. Ids
                        // already pending are left out of it.
                        viewModel.versionJob?.cancel()
                        viewModel.versionJob = viewModel.viewModelScope.launch {
                            viewModel.checkVersions(newIds)
                        }
                    }
                }
            }
            1 -> {
                viewModel.catalogState.value = value as ReactionTypeCatalogResult
            }
            else -> {
                viewModel.versionState.value = value as VersionCheckResult
            }
        }
    }
}
