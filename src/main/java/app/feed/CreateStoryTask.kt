/*
 * Creates a story from content and category, then reports the outcome as a message on the story
 * event stream.
 */
package app.feed

import com.syterex.deshichain.SocialHome.domain.model.CreateStoryResult

class CreateStoryTask(private val viewModel: FeedViewModel, private val content: String, private val category: String) {
    suspend fun run(onComplete: () -> Unit) {
        val result = viewModel.storyRepository.createStory(content, category)
        when (result) {
            is CreateStoryResult.Success -> {
                viewModel._storyEvents.emit("Story posted")
                // Runs only on success, after the confirmation event is emitted; an error only
                // emits its message.
                onComplete.invoke()
            }
            is CreateStoryResult.Error -> viewModel._storyEvents.emit(result.message)
        }
    }
}
