/*
 * Fetches the next page of posts through a UserContentFetcher and appends it to stateFlow.
 */
package app.profile.social

import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserPostsResult
import kotlinx.coroutines.flow.MutableStateFlow

class UserPostsLoader(
    private val fetcher: UserContentFetcher,
    private val userId: String,
    private val state: UserContentUiState<Post>,
    private val stateFlow: MutableStateFlow<UserContentUiState<Post>>
) {
    suspend fun load() {
        // The cursor comes from the state snapshot, while items are read from stateFlow when the
        // result is written. An error only clears isLoadingMore and sets errorMessage; the items,
        // cursor and hasMore stay as they were.
        when (
            val result = fetcher.fetch(
                userId = userId,
                page = state.nextCursor
            )
        ) {
            is UserPostsResult.Success -> stateFlow.value = stateFlow.value.copy(
                isLoadingMore = false,
                items = stateFlow.value.items + result.page.posts,
                nextCursor = result.page.nextCursor,
                hasMore = result.page.hasMore
            )

            is UserPostsResult.Error -> stateFlow.value = stateFlow.value.copy(
                isLoadingMore = false,
                errorMessage = result.message
            )
        }
    }
}
