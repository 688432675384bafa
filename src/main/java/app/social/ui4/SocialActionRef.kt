package app.social.ui4

import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResult
import kotlinx.coroutines.launch
import app.feed.FeedViewModel
import app.profile.social.SocialOtherUserProfileViewModel
import social.postdetail.PostDetailViewModel

/**
 * A single callback whose action is chosen by kind; each kind casts receiver and arg to its own
 * types, so a mismatched pairing throws ClassCastException on invoke.
 */
class SocialActionRef(private val receiver: Any, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // Kinds 0 and 3 run the same like action, a heart (LOVE) reaction.
            0 -> {
                receiver as FeedViewModel
                val postId = arg as String
                receiver.viewModelScope.launch { receiver.onReactionPicked(postId, ReactionType.LOVE) }
            }
            1 -> {
                receiver as FeedViewModel
                receiver.repostWithoutThought(arg as String)
            }
            2 -> {
                receiver as FeedViewModel
                val postId = arg as String
                receiver.viewModelScope.launch { receiver.sharePost(postId) }
            }
            3 -> {
                receiver as FeedViewModel
                val postId = arg as String
                receiver.viewModelScope.launch { receiver.onReactionPicked(postId, ReactionType.LOVE) }
            }
            // Kinds 4-7 are the other-user profile's post actions: follow the author, clear the
            // reaction, repost, share; the view model updates its tabs first and restores them on
            // failure.
            4 -> {
                receiver as SocialOtherUserProfileViewModel
                receiver.onFollowAuthor(arg as String)
            }
            5 -> {
                receiver as SocialOtherUserProfileViewModel
                receiver.onReactionCleared(arg as String)
            }
            6 -> {
                receiver as SocialOtherUserProfileViewModel
                receiver.onRepost(arg as String)
            }
            7 -> {
                receiver as SocialOtherUserProfileViewModel
                // Only the first share runs while one is still pending.
                receiver.sharePost(arg as String)
            }
            else -> {
                receiver as PostDetailViewModel
                val type = arg as ReactionType
                // The detail view model sets the reaction optimistically and restores the post on
                // failure; it ignores reactions unless the post is loaded.
                receiver.react(type.apiValue)
            }
        }
    }
}
