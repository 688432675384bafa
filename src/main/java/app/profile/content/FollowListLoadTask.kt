/*
 * Fetches one page of followers through owner.followRepository and writes the outcome into
 * owner._followersState. With reset the request sends a null cursor and the returned users replace
 * the list. Otherwise it sends initialState.nextCursor and appends the page to the users already
 * shown. A success clears the error and takes the new paging fields. An error keeps the users and
 * only clears both loading flags and sets the message.
 */
package app.profile.content

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListPageResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState

/**
 * Loads one page of followers into owner._followersState. reset starts again from the first page.
 */
internal class FollowListLoadTask(
    private val owner: FollowListViewModel,
    private val userId: String,
    private val reset: Boolean,
    private val initialState: FollowListUiState
) {
    suspend fun run() {
        val stateFlow = owner._followersState
        when (val result = owner.followRepository.getFollowers(
            userId,
            if (reset) null else initialState.nextCursor
        )) {
            is FollowListPageResult.Success -> {
                // The flow is read again after the request returns, so fields changed while it ran
                // are kept; initialState only supplies the cursor.
                val current = stateFlow.value
                val resolvedUsers = if (reset) result.page.users else current.users + result.page.users
                stateFlow.value = current.copy(
                    users = resolvedUsers,
                    isInitialLoading = false,
                    isLoadingMore = false,
                    nextCursor = result.page.nextCursor,
                    hasMore = result.page.hasMore,
                    errorMessage = null
                )
            }
            is FollowListPageResult.Error -> {
                val current = stateFlow.value
                stateFlow.value = current.copy(isInitialLoading = false, isLoadingMore = false, errorMessage = result.message)
            }
        }
    }
}
