/*
 * Reposts the post without added text, first writing the given repost count to the local store.
 * Success only emits a snackbar and leaves the shown detail unchanged. Error resets both the local
 * and the shown repost count to the passed-in detail's value, then emits the server message.
 */
package social.postdetail

import com.syterex.deshichain.SocialHome.domain.model.RepostResult
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetail

class RepostAction(private val viewModel: PostDetailViewModel, private val count: Int, private val detail: PostDetail) {
    suspend operator fun invoke() {
        viewModel.repository.setRepostsCountLocal(viewModel.postId, count)

        when (val result = viewModel.repository.repostWithoutThought(viewModel.postId)) {
            is RepostResult.Success -> viewModel._snackbarMessages.emit("Post has been reposted")
            is RepostResult.Error -> {
                // Roll back the optimistic repost count
                viewModel.repository.setRepostsCountLocal(viewModel.postId, detail.repostsCount)
                val current = (viewModel.detailState.value as? PostDetailSuccess)?.data
                // The shown count is only reset while a success detail is displayed.
                if (current != null) {
                    viewModel._detailState.value = PostDetailSuccess(current.copy(repostsCount = detail.repostsCount))
                }
                viewModel._snackbarMessages.emit(result.message)
            }
        }
    }
}
