/*
 * Removes the viewer's reaction from a post by lowering the local count first, then queueing a
 * Remove intent.
 */
package app.feed

import com.syterex.deshichain.SocialHome.data.repository.ReactionIntent

class RemoveReactionTask(private val viewModel: FeedViewModel, private val postId: String) {
    suspend fun run() {
        val currentCount = viewModel.feedRepository.getReactionsCount(postId)
        // Clamped so a count of 0 stays 0, not -1.
        val removedCount = (currentCount - 1).coerceAtLeast(0)
        viewModel.feedRepository.setReactionLocal(postId, null, removedCount)
        viewModel.reactions.enqueue(ReactionIntent.Remove(postId))
    }
}
