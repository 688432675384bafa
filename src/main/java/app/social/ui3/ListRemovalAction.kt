package app.social.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.FeedViewModel
import app.feed.RecentSearchTask
import app.profile.content.FollowListViewModel
import app.profile.content.RemoveFollowEntryTask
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
                val followersFlow = viewModel._followersState
                val followersState = followersFlow.value
                // If no follower has this id, the list is left alone and no task is started.
                val entry = followersState.users.find { id == it.id }
                if (entry != null) {
                    // Remove the entry right away; the task gets the previous state to restore it if needed.
                    followersFlow.value = followersState.copy(users = followersState.users.filter { id != it.id })
                    viewModel.viewModelScope.launch(block = RemoveFollowEntryTask(viewModel, id, entry, followersState, null))
                }
            }
            else -> {
                val viewModel = this.source as FeedViewModel
                val recentId = (this.target as RecentSearchUser).recentId
                val exploreState = viewModel.recentSearchesList.value
                // Filtered without checking that the entry exists. The task is launched either
                // way.
                viewModel.recentSearchesList.value = exploreState.filter { recentId != it.recentId }
                viewModel.viewModelScope.launch(block = RecentSearchTask(viewModel, recentId, null, 1))
            }
        }
    }
}
