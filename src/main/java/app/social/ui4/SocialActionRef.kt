package app.social.ui4

import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResult
import kotlinx.coroutines.launch
import app.feed.FeedViewModel
import app.profile.social.SocialOtherUserProfileViewModel
import social.postdetail.PostDetailSuccess
import social.postdetail.PostDetailViewModel

/**
 * A single callback whose action is chosen by kind; each kind casts receiver and arg to its own
 * types, so a mismatched pairing throws ClassCastException on invoke.
 */
class SocialActionRef(private val receiver: Any, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // Kinds 0 and 3 run the same like action.
            0 -> {
                receiver as FeedViewModel
                val postId = arg as String
                receiver.viewModelScope.launch { receiver.likePost(postId) }
            }
            1 -> {
                receiver as FeedViewModel
                receiver.repostPost(arg as String)
            }
            2 -> {
                receiver as FeedViewModel
                val postId = arg as String
                receiver.viewModelScope.launch { receiver.sharePost(postId) }
            }
            3 -> {
                receiver as FeedViewModel
                val postId = arg as String
                receiver.viewModelScope.launch { receiver.likePost(postId) }
            }
            4 -> {
                receiver as SocialOtherUserProfileViewModel
                val authorId = arg as String
                // A blank id is ignored, so no list is touched and no request is sent.
                if (!authorId.isBlank()) {
                    // The author is marked as followed in all three lists before the request, so
                    // every tab shows the change at once.
                    SocialOtherUserProfileViewModel.updateAuthorFollowing(receiver.postsState, authorId, true)
                    SocialOtherUserProfileViewModel.updateAuthorFollowing(receiver.repostsState, authorId, true)
                    SocialOtherUserProfileViewModel.updateAuthorFollowing(receiver.likedPostsState, authorId, true)
                    receiver.viewModelScope.launch {
                        receiver.handleInlineResult(
                            result = receiver.socialAuthViewModel.followUser(authorId),
                            following = true
                        )
                    }
                }
            }
            5 -> {
                receiver as SocialOtherUserProfileViewModel
                val postId = arg as String
                val currentPost = receiver.findPostById(postId)
                if (currentPost != null) {
                    // Only an existing reaction is removed here; an unreacted post is left
                    // untouched.
                    val isReposted = currentPost.viewerReaction != null
                    if (isReposted) {
                        receiver.updatePostById(postId) { post ->
                            val delta = if (post.repostsCount > 0) -1 else 0
                            post.copy(viewerReaction = null, repostsCount = post.repostsCount + delta)
                        }
                        receiver.viewModelScope.launch {
                            val result = receiver.socialAuthViewModel.removeReaction(postId)
                            if (result is SocialFollowResult.Error) {
                                // On failure the reaction and count are restored from the snapshot
                                // taken before the optimistic update.
                                receiver.updatePostById(postId) { post ->
                                    post.copy(viewerReaction = currentPost.viewerReaction, repostsCount = currentPost.repostsCount)
                                }
                            }
                        }
                    }
                }
            }
            6 -> {
                receiver as SocialOtherUserProfileViewModel
                val postId = arg as String
                val currentPost = receiver.findPostById(postId)
                if (currentPost != null) {
                    receiver.updatePostById(postId) { post ->
                        val isReposted = post.viewerReaction != null
                        // Toggle: a reposted post with count 3 becomes unreposted with 2; an
                        // unreposted one with 3 becomes REPOST with 4.
                        val delta = if (isReposted && post.repostsCount > 0) -1 else 1
                        post.copy(
                            viewerReaction = if (delta > 0) ReactionType.REPOST else null,
                            repostsCount = post.repostsCount + delta
                        )
                    }
                    receiver.viewModelScope.launch {
                        // The request is chosen from the snapshot taken before the optimistic
                        // update, not from the updated post.
                        val result = if (currentPost.viewerReaction == null) receiver.socialAuthViewModel.addRepost(postId) else receiver.socialAuthViewModel.removeReaction(postId)
                        if (result is SocialFollowResult.Error) {
                            // The whole pre-toggle post replaces the optimistic one on failure.
                            receiver.updatePostById(postId) { currentPost }
                        }
                    }
                }
            }
            7 -> {
                receiver as SocialOtherUserProfileViewModel
                val message = arg as String
                // Only the first message is shown while errorState is still set; later ones are
                // dropped until it is cleared.
                if (receiver.errorState.value == null) {
                    receiver.errorState.value = message
                    receiver.viewModelScope.launch {
                        receiver.handleInlineResult(result = SocialFollowResult.Error(message), following = false)
                    }
                }
            }
            else -> {
                receiver as PostDetailViewModel
                val type = arg as ReactionType
                val currentState = receiver.uiState.value
                val success = currentState as? PostDetailSuccess
                // Reactions are ignored unless the detail screen is in its success state.
                if (success != null) {
                    val post = success.post
                    // A first reaction adds to the count; changing an existing one does not
                    val fresh = if (post.viewerReaction == null) post.reactionsCount + 1 else post.reactionsCount
                    receiver.uiState.value = PostDetailSuccess(post.copy(viewerReaction = type, reactionsCount = fresh))
                    receiver.viewModelScope.launch {
                        val result = receiver.socialAuthViewModel.addReaction(post.id, type)
                        if (result is SocialFollowResult.Error) {
                            // On failure the post as it was before the reaction is restored.
                            receiver.uiState.value = PostDetailSuccess(post)
                        }
                    }
                }
            }
        }
    }
}
