/*
 * Posts a comment on the view model's post and moves the comment state from Loading to either Sent
 * or a failure that carries the server message. A success also stores the returned comment, emits
 * a confirmation message and raises the comment count by one, both in the detail state and in the
 * local store. A failure clears the stored comment.
 */
package social.postdetail

import com.syterex.deshichain.SocialPostDetailScreen.domain.model.CreateCommentResult

class CreateCommentAction(private val viewModel: PostDetailViewModel, private val text: String) {
    suspend operator fun invoke() {
        viewModel._commentsState.value = CommentState.Loading

        when (val result = viewModel.repository.createComment(viewModel.postId, text)) {
            is CreateCommentResult.Success -> {
                viewModel._postedComment.value = result.data
                viewModel._commentsState.value = CommentState.Sent
                viewModel._commentActionMessages.emit("Your comment has been shared")

                // Bump the shown comment count and keep the local copy in step
                val current = (viewModel.detailState.value as? PostDetailSuccess)?.data
                // When no success detail is shown, the count is bumped in neither place.
                if (current != null) {
                    val commentsCount = current.commentsCount + 1
                    viewModel._detailState.value = PostDetailSuccess(current.copy(commentsCount = commentsCount))
                    viewModel.repository.setCommentsCountLocal(viewModel.postId, commentsCount)
                }
            }
            is CreateCommentResult.Error -> {
                viewModel._postedComment.value = null
                viewModel._commentsState.value = CommentFailure(result.message)
            }
        }
    }
}
