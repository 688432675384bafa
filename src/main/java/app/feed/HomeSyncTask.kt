/*
 * Runs one home-screen sync step chosen by variant, collecting version and reaction-catalog flows
 * into ResultCollector or refreshing stories and notifications.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import app.social.ui4.ResultCollector
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeSyncTask(private val viewModel: FeedViewModel, private val variant: Int) {
    suspend fun run() {
        when (variant) {
            // Starts variant 3 in viewModelScope and joins it, so the caller resumes only after
            // the delayed version check finishes.
            0 -> viewModel.viewModelScope.launch { HomeSyncTask(viewModel, 3).run() }.join()
            1 -> viewModel.reactionTypeCatalogRepository.getReactionTypeCatalog().collect(ResultCollector(1, viewModel))
            2 -> viewModel.versionRepository.checkVersion("1.4.1").collect(ResultCollector(2, viewModel))
            3 -> {
                // Waits three seconds before launching the version check.
                delay(3000L)
                val j = viewModel.viewModelScope.launch { HomeSyncTask(viewModel, 2).run() }
                j.join()
            }
            4 -> viewModel.storyRepository.refreshStoriesFeed()
            5 -> viewModel.notificationRepository.markAllRead()
            else -> viewModel.notificationRepository.refreshFirstPage()
        }
    }
}
