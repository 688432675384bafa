/*
 * Packs several suspend side effects into one function object, so one class can serve as the
 * effect body for several screens. invoke switches on kind and casts the untyped fields to what
 * that branch needs. Field names carry two meanings: focusOrUiState is a FocusManager in the reset
 * branches and a FollowListUiState in the loading branches, and queryOrTab holds query text or a
 * tab index.
 */
package app.social.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.ViewModel
import androidx.paging.compose.LazyPagingItems
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState
import explore.ExploreSearchIdle
import explore.ExploreSearchReset
import explore.ExploreViewModel
import app.profile.content.FollowListViewModel
import kotlinx.coroutines.CoroutineScope
import posts.PostsSearchIdle
import posts.PostsSearchReset
import posts.PostsViewModel
import profile.ProfileFollowViewModel
import profile.ProfileSearchIdle
import profile.ProfileSearchReset
import profile.ProfileSearchViewModel
import reels.ReelsSearchIdle
import reels.ReelsSearchReset
import reels.ReelsViewModel

/**
 * Side effects shared by the search and follow-list screens, selected by [kind].
 * Kinds 0, 2, 4 and 5 reset a search once its reset event arrives; kinds 1 and 3
 * load the next page of the follow list on the selected tab.
 */
class FollowListSideEffect(
    val focusOrUiState: Any?,
    val items: Any?,
    val viewModel: ViewModel,
    val trigger: State<*>,
    val queryOrTab: MutableState<*>,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 0 to 4 falls to the posts branch, not only 5.
        when (kind) {
            0 -> {
                // The steps run in a fixed order: clear the query, drop focus, refresh paging,
                // then set the event to idle. Setting it to idle means a rerun does nothing until
                // another reset arrives.
                if (trigger.value is ExploreSearchReset) {
                    (queryOrTab as MutableState<String>).value = ""
                    (focusOrUiState as FocusManager).clearFocus()
                    (items as LazyPagingItems<*>).refresh()
                    (viewModel as ExploreViewModel).searchEvent.value = ExploreSearchIdle
                }
            }
            1 -> {
                val followViewModel = viewModel as FollowListViewModel
                val state = focusOrUiState as FollowListUiState
                // A load is requested only when trigger is true, more pages exist, no load is
                // running and the list is non-empty, so an empty list never starts a load here.
                if (trigger.value as Boolean && state.hasMore && !state.isLoadingMore
                    && !(items as List<*>).isEmpty()
                ) {
                    // Tab 0 loads followers and any other index loads following, both with false.
                    if ((queryOrTab as MutableIntState).intValue == 0) {
                        followViewModel.loadMoreFollowers(false)
                    } else {
                        followViewModel.loadMoreFollowing(false)
                    }
                }
            }
            2 -> {
                if (trigger.value is ReelsSearchReset) {
                    (queryOrTab as MutableState<String>).value = ""
                    (focusOrUiState as FocusManager).clearFocus()
                    (items as LazyPagingItems<*>).refresh()
                    (viewModel as ReelsViewModel).searchEvent.value = ReelsSearchIdle
                }
            }
            // Same rule as kind 1, applied to ProfileFollowViewModel.
            3 -> {
                val followViewModel = viewModel as ProfileFollowViewModel
                val state = focusOrUiState as FollowListUiState
                if (trigger.value as Boolean && state.hasMore && !state.isLoadingMore
                    && !(items as List<*>).isEmpty()
                ) {
                    if ((queryOrTab as MutableIntState).intValue == 0) {
                        followViewModel.loadMoreFollowers(false)
                    } else {
                        followViewModel.loadMoreFollowing(false)
                    }
                }
            }
            // Same four steps as kind 0, applied to the profile search state.
            4 -> {
                if (trigger.value is ProfileSearchReset) {
                    (queryOrTab as MutableState<String>).value = ""
                    (focusOrUiState as FocusManager).clearFocus()
                    (items as LazyPagingItems<*>).refresh()
                    (viewModel as ProfileSearchViewModel).searchEvent.value = ProfileSearchIdle
                }
            }
            else -> {
                // Same four steps and order, applied to the posts search state.
                if (trigger.value is PostsSearchReset) {
                    (queryOrTab as MutableState<String>).value = ""
                    (focusOrUiState as FocusManager).clearFocus()
                    (items as LazyPagingItems<*>).refresh()
                    (viewModel as PostsViewModel).searchEvent.value = PostsSearchIdle
                }
            }
        }
    }
}
