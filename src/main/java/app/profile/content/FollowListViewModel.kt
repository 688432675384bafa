/*
 * Loads two paged user lists, following and followers, for the signed-in user, and exposes each
 * one as a read-only StateFlow of FollowListUiState. The init block first gets the user id, then
 * refreshes both lists. Each load marks its state as loading and launches a coroutine that asks
 * followRepository for one page by cursor. It then either replaces or appends users and stores
 * nextCursor and hasMore. The mutable flows and pageRequests are public so the unfollowUser
 * extension can change the following list and post messages.
 */
package app.profile.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialOtherUserProfile.data.repository.SocialOtherUserProfileRepository
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListPageResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState
import com.syterex.deshichain.SocialUserProfile.data.repository.SocialProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds separate paging state for two lists. Every load for either list does nothing until
 * currentUserId is known.
 */
@HiltViewModel
class FollowListViewModel @Inject constructor(
    val profileRepository: SocialProfileRepository,
    val followRepository: SocialOtherUserProfileRepository
) : ViewModel() {

    var currentUsername: String? = null

    /**
     * Written once, by the init coroutine; a load called earlier is dropped, not queued.
     */
    var currentUserId: String? = null

    val _followingState = MutableStateFlow(FollowListUiState())
    val followingState = _followingState.asStateFlow()

    val _followersState = MutableStateFlow(FollowListUiState())
    val followersState = _followersState.asStateFlow()

    // One-off messages for the UI, such as the result of an unfollow
    val pageRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * With no replay, a message emitted while nothing collects is lost; the one-slot buffer lets
     * emit return without waiting on a slow collector.
     */
    val pageRequestFlow = pageRequests.asSharedFlow()

    init {
        viewModelScope.launch {
            // Suspends until the id arrives. Each load below launches its own coroutine, so the
            // two requests run at the same time.
            currentUserId = profileRepository.getCurrentUserId()
            // Both lists load once the signed-in user's id is known.
            loadFollowers(isRefresh = true)
            loadFollowing(isRefresh = true)
        }
    }

    fun loadFollowing(isRefresh: Boolean) {
        // The list paths name the user by id (user/{id}/following).
        val username = currentUserId ?: return
        val state = _followingState.value
        // A refresh always goes ahead, even while a page load runs. A next-page request is dropped
        // if one is already in flight or the last page reported hasMore false.
        if (!isRefresh && (state.isLoadingMore || !state.hasMore)) return

        // The flags are set before launching, so the guard above rejects a second next-page call
        // made before this one returns.
        _followingState.value = state.copy(
            isInitialLoading = isRefresh,
            isLoadingMore = !isRefresh,
            errorMessage = null
        )

        viewModelScope.launch {
            // The cursor comes from the state read before the flags changed; a refresh starts over
            // with a null cursor.
            val cursor = if (isRefresh) null else state.nextCursor
            when (val result = followRepository.getFollowing(username, cursor)) {
                is FollowListPageResult.Success -> {
                    // Re-read after the suspend, since the flow may have changed meanwhile, for
                    // example through unfollowUser.
                    val currentState = _followingState.value
                    // An appended page drops repeats by username and keeps the first one, so [a,
                    // b] plus page [b, c] gives [a, b, c].
                    val users = if (isRefresh) result.page.users
                    else (currentState.users + result.page.users).distinctBy { it.username }
                    _followingState.value = currentState.copy(
                        users = users,
                        isInitialLoading = false,
                        isLoadingMore = false,
                        nextCursor = result.page.nextCursor,
                        hasMore = result.page.hasMore,
                        errorMessage = null
                    )
                }
                is FollowListPageResult.Error -> {
                    // Users, cursor and hasMore are kept, so the next page request retries the
                    // same cursor.
                    val currentState = _followingState.value
                    _followingState.value = currentState.copy(
                        isInitialLoading = false,
                        isLoadingMore = false,
                        errorMessage = result.message
                    )
                }
            }
        }
    }

    fun loadFollowers(isRefresh: Boolean) {
        val username = currentUserId ?: return
        val state = _followersState.value
        if (!isRefresh && (state.isLoadingMore || !state.hasMore)) return

        _followersState.value = state.copy(
            isInitialLoading = isRefresh,
            isLoadingMore = !isRefresh,
            errorMessage = null
        )

        viewModelScope.launch {
            val cursor = if (isRefresh) null else state.nextCursor
            when (val result = followRepository.getFollowers(username, cursor)) {
                is FollowListPageResult.Success -> {
                    val currentState = _followersState.value
                    // Unlike the following list, these pages are joined without removing repeated
                    // users.
                    val users = if (isRefresh) result.page.users
                    else currentState.users + result.page.users
                    _followersState.value = currentState.copy(
                        users = users,
                        isInitialLoading = false,
                        isLoadingMore = false,
                        nextCursor = result.page.nextCursor,
                        hasMore = result.page.hasMore,
                        errorMessage = null
                    )
                }
                is FollowListPageResult.Error -> {
                    val currentState = _followersState.value
                    _followersState.value = currentState.copy(
                        isInitialLoading = false,
                        isLoadingMore = false,
                        errorMessage = result.message
                    )
                }
            }
        }
    }

}
