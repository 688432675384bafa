package app.feed

import app.post.ActionRunner
import com.syterex.deshichain.SocialHome.domain.model.CreateStoryResult

class CreateStoryTask(private val viewModel: FeedViewModel, private val content: String, private val category: String) {
    suspend fun run(onComplete: ActionRunner) {
        val result = viewModel.storyRepository.createStory(content, category)
        // onComplete runs only on Success, after the confirmation event is emitted. An Error emits
        // its message and never calls it.
        when (result) {
            is CreateStoryResult.Success -> {
                viewModel.storyEventFlow.emit("Story posted")
                onComplete.invoke()
            }
            is CreateStoryResult.Error -> viewModel.storyEventFlow.emit(result.message)
        }
    }
}
