package app.social.ui4

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.paging.compose.LazyPagingItems
import app.feed.FeedViewModel
import app.social.ui2.MultiTaskAction

suspend fun PostListEffect(
    mode: Int,
    threshold: Int,
    listState: LazyListState,
    items: LazyPagingItems<*>,
    viewModel: FeedViewModel
) {
    if (mode == 0) {
        // Ids of the posts in view, read inside snapshotFlow so that scrolling emits anew.
        val visiblePostIds = MultiTaskAction(listState, items, threshold)
        snapshotFlow { visiblePostIds.invoke() }.collect(ResultCollector(0, viewModel))
    } else {
        // In refresh mode the threshold acts as a trigger, so zero or negative does nothing.
        if (threshold <= 0) return
        scrollToTop(listState)
        items.refresh()
        viewModel.loadStories()
        // The running impressions report stops before the seen ids are cleared, since the whole
        // list is reloading.
        viewModel.reactionFetchJob?.cancel()
        viewModel.postIdsSeen.clear()
    }
}
