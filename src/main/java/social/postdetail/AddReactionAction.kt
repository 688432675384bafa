/*
 * Applies a viewer's reaction to a post optimistically: the local store gets the new reaction and
 * count before the server is asked. On success the shown detail takes the server's reaction count
 * and the chosen reaction. On error the local store and the detail state are both reset to the
 * reaction and count held by the passed-in detail.
 */
package social.postdetail

import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetail
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.ReactionSyncResult

class AddReactionAction(
    private val viewModel: PostDetailViewModel,
    private val reactionType: ReactionType,
    private val count: Int,
    private val detail: PostDetail,
) {
    suspend operator fun invoke() {
        val postId = viewModel.postId
        // Apply locally first; restored from the previous detail if the server call fails
        viewModel.repository.setReactionLocal(postId, reactionType, count)

        when (val result = viewModel.repository.addReaction(postId, reactionType, count)) {
            is ReactionSyncResult.Success -> {
                // The state is read again when the response arrives, so a detail that is no longer
                // a success by then is left as it is.
                val current = (viewModel.detailState.value as? PostDetailSuccess)?.data
                if (current != null) {
                    viewModel._detailState.value = PostDetailSuccess(
                        current.copy(
                            reactionsCount = result.reactionsCount,
                            viewerReaction = reactionType,
                        ),
                    )
                }
            }
            is ReactionSyncResult.Error -> {
                viewModel.repository.setReactionLocal(postId, detail.viewerReaction, detail.reactionsCount)
                viewModel._detailState.value = PostDetailSuccess(detail)
            }
        }
    }
}
