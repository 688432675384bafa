package app.profile.social

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserReelsResult

class UserReelsLoader(
    private val viewModel: SocialOtherUserProfileViewModel,
    private val userId: String,
    private val state: UserContentUiState<ProfileReel>
) {
    suspend fun load() {
        // Reels are appended to reelsState, using the cursor from the passed-in snapshot. On
        // error, the items and cursor are kept, so the next call asks for the same page again.
        when (val result = viewModel.repository.getUserReels(userId, state.nextCursor)) {
            is UserReelsResult.Success -> viewModel.reelsState.value =
                viewModel.reelsState.value.copy(
                    isLoadingMore = false,
                    items = viewModel.reelsState.value.items + result.page.reels,
                    nextCursor = result.page.nextCursor,
                    hasMore = result.page.hasMore
                )

            is UserReelsResult.Error -> viewModel.reelsState.value =
                viewModel.reelsState.value.copy(
                    isLoadingMore = false,
                    errorMessage = result.message
                )
        }
    }
}
