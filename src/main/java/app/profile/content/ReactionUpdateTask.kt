/*
 * Runs one reaction request in one of two modes, chosen by which constructor built the task. For a
 * profile view model it sends the reaction with the given count. A non-null result rolls the post
 * back through PostReactionUpdater and emits the result as a message. For a feed view model it
 * reads the stored count, writes the reaction locally with one more, then commits it. A non-null
 * commit result clears the local reaction, restores the old count and emits the result as a UI
 * event.
 */
package app.profile.content

import app.reel.actions.FeedViewModel
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType

internal class ReactionUpdateTask private constructor(
    private val profileOwner: ProfileContentViewModel?,
    private val feedOwner: FeedViewModel?,
    private val postId: String,
    private val reactionType: ReactionType,
    private val count: Int,
    private val post: Post?
) {
    constructor(
        owner: ProfileContentViewModel,
        postId: String,
        reactionType: ReactionType,
        count: Int,
        post: Post
    ) : this(owner, null, postId, reactionType, count, post)

    constructor(owner: FeedViewModel, postId: String, reactionType: ReactionType) :
        this(null, owner, postId, reactionType, 0, null)

    suspend fun run() {
        val ownerProfile = profileOwner
        val ownerFeed = feedOwner
        if (ownerProfile != null) {
            runProfile(ownerProfile)
        } else {
            // Each secondary constructor sets exactly one owner, so feedOwner is set whenever
            // profileOwner is null.
            runFeed(ownerFeed!!)
        }
    }

    private suspend fun runProfile(owner: ProfileContentViewModel) {
        val committed = owner.repository.addReaction(postId, reactionType, count)
        if (committed != null) {
            owner.updatePostInAllTabs(postId, PostReactionUpdater(post!!, 1))
            owner.reactionEvents.emit(committed)
        }
    }

    private suspend fun runFeed(owner: FeedViewModel) {
        val repo = owner.repository
        // For example, a stored count of 4 is written locally as 5, and a failed commit puts back
        // no reaction with a count of 4.
        val previousCount = repo.getReactionsCount(postId).toInt()
        repo.setReactionLocal(postId, reactionType, previousCount + 1)
        val committed = repo.commitReaction(postId, reactionType) ?: return
        repo.setReactionLocal(postId, null, previousCount)
        owner.uiEvents.emit(committed)
    }
}
