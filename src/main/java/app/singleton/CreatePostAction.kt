/*
 * Publishes CreatePostLoading, suspends on repository.createPost, then sets either
 * CreatePostSuccess or an ErrorEvent carrying the repository's message. Observers of
 * viewModel.eventState see that sequence.
 */
package app.singleton

import com.syterex.deshichain.SocialCreatePost.domain.model.CreatePostResult

suspend fun CreatePostAction(
    viewModel: CreatePostViewModel,
    caption: String,
    tags: List<String>,
    mediaUri: String?,
) {
    viewModel.eventState.value = CreatePostLoading
    
    when (val result = viewModel.repository.createPost(caption, tags, mediaUri)) {
        is CreatePostResult.Success -> {
            viewModel.eventState.value = CreatePostSuccess
        }
        is CreatePostResult.Error -> {
            viewModel.eventState.value = ErrorEvent(result.message)
        }
    }
}
