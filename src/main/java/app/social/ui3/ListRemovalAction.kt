package app.social.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reel.actions.FeedViewModel
import app.profile.content.FollowListViewModel
import app.profile.content.unfollowUser
import com.syterex.deshichain.SocialExplore.domain.model.RecentSearchUser
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry
import kotlinx.coroutines.launch

/**
 * Removes the target from the list shown on screen at once, then launches the background task.
 */
class ListRemovalAction(private val source: ViewModel, private val target: Any, private val actionKind: Int) : () -> Unit {
    override fun invoke() {
        when (this.actionKind) {
            0 -> {
                val viewModel = this.source as FollowListViewModel
                val id = (this.target as FollowListEntry).id
                // Unfollowing takes the user out of the list of people followed.
                val followersFlow = viewModel._followingState
                val followersState = followersFlow.value
                // If no follower has this id, the list is left alone and no task is started.
                val entry = followersState.users.find { id == it.id }
                if (entry != null) {
                    // Remove the entry right away; the task gets the previous state to restore it if needed.
                    followersFlow.value = followersState.copy(users = followersState.users.filter { id != it.id })
                    viewModel.viewModelScope.launch { viewModel.unfollowUser(id, entry, followersState) }
                }
            }
            else -> {
                val viewModel = this.source as FeedViewModel
                val recentId = (this.target as RecentSearchUser).recentId
                val exploreState = viewModel.recentSearchesList.value
                // Filtered without checking that the entry exists. The delete is sent either
                // way.
                viewModel.recentSearchesList.value = exploreState.filter { recentId != it.recentId }
                viewModel.deleteRecentSearch(recentId)
            }
        }
    }
}
