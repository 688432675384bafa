/*
 * Loads one page of the users userId follows and writes it into the view model's followingState,
 * replacing the list on refresh and appending otherwise.
 */
package app.profile.social

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListPageResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState

class FollowListPageLoader(
    private val viewModel: SocialOtherUserProfileViewModel,
    private val userId: String,
    private val refresh: Boolean,
    private val uiState: FollowListUiState
) {
    suspend fun load() {
        // Refresh passes a null cursor to start from the first page; paging takes the cursor from
        // the uiState snapshot.
        val nextCursor = if (refresh) null else uiState.nextCursor
        // With 20 users shown and a 10-user page, refresh leaves 10 and paging leaves 30; an error
        // keeps the users and cursor.
        when (val result = viewModel.repository.getFollowing(userId, nextCursor)) {
            is FollowListPageResult.Success -> viewModel.followingState.value =
                viewModel.followingState.value.copy(
                    isInitialLoading = false,
                    isLoadingMore = false,
                    errorMessage = null,
                    users = if (refresh) result.page.users else viewModel.followingState.value.users + result.page.users,
                    nextCursor = result.page.nextCursor,
                    hasMore = result.page.hasMore
                )

            is FollowListPageResult.Error -> viewModel.followingState.value =
                viewModel.followingState.value.copy(
                    isInitialLoading = false,
                    isLoadingMore = false,
                    errorMessage = result.message
                )
        }
    }
}
