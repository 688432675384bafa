/*
 * Routes a two-argument call to a view model picked by dispatchKind. Kinds 0 to 2 call addReaction
 * directly, and kinds 3 to 6 launch a reaction task on the view model's scope. Kind 7 updates the
 * post first and then launches its task. Any higher kind launches ReportPostAction with two
 * strings.
 */
package app.social.ui3

import androidx.lifecycle.viewModelScope
import app.feed.FeedViewModel
import app.profile.social.SocialOtherUserProfileViewModel
import app.social.ui.PostActionCoroutine
import social.postdetail.PostDetailViewModel
import social.postdetail.ReportPostAction
import app.feed.AddReactionTask
import app.posts.PostsViewModel
import app.profile.content.ProfileContentViewModel
import app.profile.content.TwoLevelListReference
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import kotlinx.coroutines.launch

class ReactionActionReference(private val receiver: Any, private val dispatchKind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (this.dispatchKind) {
            0, 1, 2 -> (this.receiver as ProfileContentViewModel).addReaction(p1 as String, p2 as ReactionType)
            3, 4 -> {
                val vm = this.receiver as FeedViewModel
                vm.viewModelScope.launch(block = TwoLevelListReference(vm, p1 as String, p2 as ReactionType, null))
            }
            5, 6 -> {
                val vm = this.receiver as PostsViewModel
                vm.viewModelScope.launch(block = AddReactionTask(vm, p1 as String, p2 as ReactionType, null))
            }
            7 -> {
                val vm = this.receiver as SocialOtherUserProfileViewModel
                val id = p1 as String
                val reactionType = p2 as ReactionType
                val post = vm.findPostById(id)
                // When no post has this id, nothing happens: neither the local update nor the
                // coroutine runs.
                if (post != null) {
                    // The post is replaced before the coroutine starts, and the coroutine still
                    // gets the post as it was found before this update, along with the id and
                    // reaction.
                    vm.updatePostById(id, androidx.compose.material.pullrefresh.d_2(post.viewerReaction != null, reactionType, 2))
                    vm.viewModelScope.launch(block = PostActionCoroutine(vm, id, reactionType, post, null, 15))
                }
            }
            else -> {
                val vm = this.receiver as PostDetailViewModel
                vm.viewModelScope.launch(block = ReportPostAction(vm, p1 as String, p2 as String, null))
            }
        }
    }
}
