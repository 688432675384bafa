/*
 * Fetches the post detail and publishes it as either success or failure state, and a success also
 * stores the post's view count locally. A refresh over a post already shown skips the loading
 * state, but an error still replaces the shown post with a failure.
 */
package social.postdetail

import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetailResult

class LoadPostDetailAction(private val viewModel: PostDetailViewModel) {
    suspend operator fun invoke() {
        val postId = viewModel.postId
        // Only show loading when no post is displayed yet
        if (viewModel.detailState.value !is PostDetailSuccess) {
            viewModel._detailState.value = DetailUiState.Loading
        }

        when (val result = viewModel.repository.getPostDetail(postId)) {
            is PostDetailResult.Success -> {
                viewModel._detailState.value = PostDetailSuccess(result.data)
                viewModel.repository.setViewsCountLocal(postId, result.data.views)
            }
            is PostDetailResult.Error -> {
                viewModel._detailState.value = PostDetailFailure(result.message)
            }
        }
    }
}
