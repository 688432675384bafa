package app.social.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReportReason
import com.syterex.deshichain.SocialHome.domain.model.Story
import app.ads.NativeAdCache
import app.feed.FeedViewModel
import app.social.explore.RetryFooterItem
import app.social.explore.ExploreItemContent
import app.social.explore.ExploreItemKey
import app.profile.content.ContentMapper
import app.ads.IndexMath

/**
 * Content of the feed's [LazyListScope]: the paged slots, then the
 * append-state footers and a trailing spacer.
 */
internal class FeedLazyListContent(
    private val pagingItems: LazyPagingItems<Post>,
    private val pageSize: Int,
    private val feedPresenter: NativeAdCache,
    private val onLoadMore: (String) -> Unit,
    private val onRetry: (String) -> Unit,
    private val storyDataSource: FeedViewModel,
    private val onStoryClick: (List<Story>, Int) -> Unit,
    private val onPostClick: (String) -> Unit,
    private val onMenuClick: (Post) -> Unit,
    private val onLoadMoreTrigger: @Composable ColumnScope.() -> Unit,
    private val onReportClick: (String, String, ReportReason?, String) -> Unit,
    private val onSuggestionClick: (String) -> Unit,
    private val refreshState: State<Boolean>,
) : (LazyListScope) -> Unit {

    /**
     * Slot count, key, content type and item content all get the same pageSize, so they map each
     * slot the same way.
     */
    override fun invoke(scope: LazyListScope) {
        val total = pagingItems.itemCount
        // Slots come from the item total and pageSize together, not from itemCount alone.
        val slotCount = IndexMath.slotCount(total, pageSize)

        scope.items(
            count = slotCount,
            key = ExploreItemKey(pageSize = pageSize, pagingItems = pagingItems),
            contentType = ContentMapper(pageSize = pageSize),
            itemContent = ExploreItemContent(
                pageSize = pageSize,
                pagingItems = pagingItems,
                feedPresenter = feedPresenter,
                storyDataSource = storyDataSource,
                onLoadMore = onLoadMore,
                onRetry = onRetry,
                onPostClick = onPostClick,
                onMenuClick = onMenuClick,
                onLoadMoreTrigger = onLoadMoreTrigger,
                onStoryClick = onStoryClick,
                onReportClick = onReportClick,
                onSuggestionClick = onSuggestionClick,
                refreshState = refreshState
            )
        )

        // Append-state footers (loading / error) live outside the slot range.
        if (pagingItems.loadState.append is LoadState.Loading) {
            // append is one LoadState, so at most one of the loader and error footers is shown.
            // Neither has a key; contentType lets each be reused by kind.
            scope.item(contentType = PostType.LOADER) {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
        // The retry footer also gets pagingItems, the same object the slots read.
        if (pagingItems.loadState.append is LoadState.Error) {
            scope.item(contentType = PostType.ERROR) { RetryFooterItem(pagingItems = pagingItems) }
        }
        // Always added last, even with no items, so the final post can scroll 80dp past the bottom
        // edge.
        scope.item(contentType = PostType.SPACER) { Spacer(Modifier.height(80.dp)) }
    }
}
