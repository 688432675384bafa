/*
 * Removes a reaction from a post or reposts it through the repository, patches the matching post
 * through updatePostById, and emits the returned message.
 */
package app.profile.social

import app.profile.content.PostReactionUpdater
import com.syterex.deshichain.SocialHome.domain.model.Post

class PostRepostAction(
    private val viewModel: SocialOtherUserProfileViewModel,
    private val postId: String,
    private val post: Post,
    private val mode: Int
) {
    // 0 removes the reaction, any other mode reposts
    suspend fun execute() {
        when (mode) {
            0 -> {
                // Only a non-null message changes the post; with null, nothing is updated or
                // emitted.
                val message = viewModel.repository.removeReaction(postId)
                if (message != null) {
                    viewModel.updatePostById(postId, PostReactionUpdater(post, 3))
                    viewModel.refreshEvents.emit(message)
                }
            }

            else -> {
                val message = viewModel.repository.repost(postId)
                if (message != null) {
                    viewModel.updatePostById(postId, PostReactionUpdater(post, 5))
                    viewModel.refreshEvents.emit(message)
                } else {
                    // Here a null message still emits a fixed notice, but the post is left as it
                    // was.
                    viewModel.refreshEvents.emit("Post has been reposted")
                }
            }
        }
    }
}
