/*
 * Fetches one page of a user's followers and writes it into the view model's followers state. A
 * refresh asks for the first page with a null cursor and replaces the list; otherwise it passes
 * the stored nextCursor and appends. A failure only clears the loading flags and sets the error
 * message.
 */
package app.profile.social

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListPageResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState

internal class FollowListLoader(
    private val vm: SocialOtherUserProfileViewModel,
    private val userId: String, private val refresh: Boolean, private val uiState: FollowListUiState
) {
    suspend fun load() {
        val stateFlow = vm.followersState
        when (val r = vm.repository.getFollowers(userId, if (refresh) null else uiState.nextCursor)) {
            is FollowListPageResult.Success -> {
                val value = stateFlow.value
                stateFlow.value = value.copy(
                    if (refresh) r.page.users else (value.users + r.page.users),
                    false, false, r.page.nextCursor, r.page.hasMore, null
                )
            }
            is FollowListPageResult.Error -> stateFlow.value = stateFlow.value.copy(
                isInitialLoading = false, isLoadingMore = false, errorMessage = r.message
            )
        }
    }
}
