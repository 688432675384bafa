/*
 * Refreshes one profile tab through owner.repository.refreshTab and writes only status and paging
 * fields into the given state flow, never its items. On success the returned cursor decides
 * hasMore, so a null cursor ends paging. On error the initial-loading state is cleared as well. A
 * silent task, which refreshTab creates when the tab already had items, leaves errorMessage null
 * rather than showing the message. isLoadingMore is not changed here.
 */
package app.profile.content

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentTab
import com.syterex.deshichain.SocialUserProfile.data.repository.OwnProfileContentRepository
import kotlinx.coroutines.flow.MutableStateFlow

internal class TabRefreshTask<T>(
    private val owner: ProfileContentViewModel,
    private val tab: ProfileContentTab,
    private val userId: String,
    private val stateFlow: MutableStateFlow<UserContentUiState<T>>,
    private val silent: Boolean
) {
    suspend fun run() {
        when (val result = owner.repository.refreshTab(tab, userId)) {
            is OwnProfileContentRepository.FetchResult.Success -> {
                val current = stateFlow.value
                stateFlow.value = current.copy(
                    isInitialLoading = false,
                    hasMore = result.nextCursor != null,
                    nextCursor = result.nextCursor,
                    errorMessage = null
                )
            }
            is OwnProfileContentRepository.FetchResult.Error -> {
                val current = stateFlow.value
                stateFlow.value = current.copy(
                    isInitialLoading = false,
                    errorMessage = if (silent) null else result.message
                )
            }
        }
    }
}
