package app.feed

import com.syterex.deshichain.SocialHome.data.repository.ReactionIntent
import com.syterex.deshichain.SocialHome.domain.model.ReactionType

class AddReactionTask(private val viewModel: FeedViewModel, private val postId: String, private val reactionType: ReactionType) {
    suspend fun run() {
        val currentCount = viewModel.feedRepository.getReactionsCount(postId)
        // Changing an existing reaction keeps the count; a first reaction adds one, e.g. 3 becomes 4.
        val newCount = if (viewModel.feedRepository.getViewerReaction(postId) != null) currentCount else currentCount + 1
        // Local state is written before the Set intent is queued.
        viewModel.feedRepository.setReactionLocal(postId, reactionType, newCount)
        viewModel.reactions.enqueue(ReactionIntent.Set(postId, reactionType))
    }
}
