/*
 * Performs one story, notification or share action on targetId, chosen by variant.
 */
package app.feed

class StoryActionTask(private val viewModel: FeedViewModel, private val targetId: String, private val variant: Int) {
    suspend fun run() {
        when (variant) {
            // Views are stored only if targetId is still the current story when the fetch returns;
            // a null result changes nothing.
            0 -> viewModel.storyRepository.getStoryViews(targetId)?.let { views -> if (viewModel.currentStoryId == targetId) viewModel.storyViews.value = views }
            1 -> viewModel.storyRepository.markAuthorSeen(targetId)
            2 -> {
                viewModel.notificationRepository.markRead(targetId)
                viewModel._unreadCount.value = (viewModel._unreadCount.value - 1).coerceAtLeast(0) }
            3 -> viewModel.storyRepository.getSingleStory(targetId)
            else -> {
                val result = viewModel.feedRepository.sharePost(targetId)
                // Cleared even when sharing fails; only a non-null result emits its URL.
                viewModel.sharingPostId.value = null
                result?.let { viewModel.shareUrlFlow.emit(it.shareUrl) }
            }
        }
    }
}
