package app.feed

class StoryActionTask(private val viewModel: FeedViewModel, private val storyId: String, private val variant: Int) {
    suspend fun run() {
        when (variant) {
            // Views are dropped if the repository returns null or the current story changed while
            // the request was in flight.
            0 -> viewModel.storyRepository.getStoryViews(storyId)?.let { views -> if (viewModel.currentStoryId == storyId) viewModel.storyViews.value = views }
            1 -> viewModel.storyRepository.markAuthorSeen(storyId)
            2 -> {
                viewModel.notificationRepository.markRead(storyId)
                // The decrement is clamped, so repeated reads at 0 stay 0.
                viewModel._unreadCount.value = (viewModel._unreadCount.value - 1).coerceAtLeast(0) }
            3 -> viewModel.storyRepository.getSingleStory(storyId)
            else -> {
                val result = viewModel.feedRepository.sharePost(storyId)
                // Cleared whether or not the share succeeded.
                viewModel.postIdState.value = null
                result?.let { viewModel.refreshFlow.emit(it.shareUrl) }
            }
        }
    }
}
