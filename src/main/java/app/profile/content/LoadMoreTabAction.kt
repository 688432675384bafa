/*
 * Fetches the next page of one profile tab from the tab's stored cursor and writes the outcome
 * into that tab's state flow.
 */
package app.profile.content

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentTab
import com.syterex.deshichain.SocialUserProfile.data.repository.OwnProfileContentRepository
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun <T> LoadMoreTabAction(
    vm: ProfileContentViewModel,
    tab: ProfileContentTab,
    uid: String,
    current: UserContentUiState<T>,
    targetState: MutableStateFlow<UserContentUiState<T>>,
) {
    // current only supplies the cursor; the writes below copy targetState's value as read after
    // the suspending call, so changes made to it in the meantime are kept.
    when (val result = vm.repository.loadMoreTab(
        tab,
        uid,
        current.nextCursor,
    )) {
        is OwnProfileContentRepository.FetchResult.Success -> {
            // A null next cursor ends paging: if the last page returns null, hasMore becomes
            // false.
            targetState.value = targetState.value.copy(
                isLoadingMore = false,
                nextCursor = result.nextCursor,
                hasMore = result.nextCursor != null,
            )
        }

        is OwnProfileContentRepository.FetchResult.Error -> {
            // On error only the loading flag and message change, so the cursor and hasMore stay as
            // they were and a later call retries from the same cursor.
            targetState.value = targetState.value.copy(
                isLoadingMore = false,
                errorMessage = result.message,
            )
        }
    }
}
