/*
 * Chooses what the feed's pull-to-refresh area shows from the refresh flag, the passed load state
 * and the paged item count. The first matching branch wins: refreshing shows the skeleton, an
 * error with no items shows a message with a tap-to-retry link, a finished load with no items
 * shows an empty message, and anything else renders a LazyColumn. That list's content is built by
 * FeedLazyListContent from the same callbacks and state. The class holds no state of its own; each
 * call to invoke reads only the values given to the constructor.
 */
package app.social.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import app.ads.NativeAdCache
import app.feed.FeedViewModel

/**
 * Content of the feed's pull-to-refresh box: a skeleton while refreshing, an
 * error or empty message when nothing is loaded, otherwise the paged list.
 */
internal class FeedPullToRefreshContent(
    private val isRefreshing: Boolean,
    private val loadState: LoadState,
    private val pagingItems: LazyPagingItems<Post>,
    private val listState: LazyListState,
    private val adGap: Int,
    private val adCache: NativeAdCache,
    private val onCommentClick: (Post) -> Unit,
    private val onRepostClick: (Post) -> Unit,
    private val onReactionRemove: (Post) -> Unit,
    private val onPostClick: (Post) -> Unit,
    private val onAuthorClick: (Post) -> Unit,
    private val feedViewModel: FeedViewModel,
    private val onReactionSelected: (String, ReactionType) -> Unit,
    private val onReportSubmit: (String, String, String) -> Unit,
    private val onAnalyticsClick: (String, String, String, String?) -> Unit,
    private val deletingPostId: State<String?>,
    private val myId: String?,
) {
    @Composable operator fun invoke(scope: BoxScope) {
        when {
            // Refreshing takes priority: the skeleton shows even when items are already loaded or
            // the last load failed.
            isRefreshing -> feedSkeleton()
            // An error replaces the list only when nothing is loaded; with items present, the else
            // branch keeps showing the list.
            loadState is LoadState.Error && pagingItems.itemCount == 0 -> {
                // Feed-level empty error — fills the content area.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Couldn't load your feed.",
                        color = ColorText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(Modifier.height(8.dp))
                    // Tapping asks the paging items to retry the failed load.
                    Text(
                        text = "Retry",
                        color = AccentColor,
                        fontSize = 12.sp,
                        modifier = Modifier.clickable { pagingItems.retry() },
                    )
                }
            }
            // NotLoading with zero items means the load ended with nothing; while still Loading
            // with zero items, the else branch renders the list instead.
            loadState is LoadState.NotLoading && pagingItems.itemCount == 0 -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "No posts yet.",
                        color = ColorMuted,
                        fontSize = 14.sp,
                    )
                }
            }
            else -> {
                // listState comes from the caller, so the scroll position is not reset when this
                // branch is shown again.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = listState,
                    content = FeedLazyListContent(
                        pagingItems, adGap, adCache, onCommentClick, onRepostClick,
                        onReactionRemove, onPostClick, onAuthorClick, feedViewModel,
                        onReactionSelected, onReportSubmit, onAnalyticsClick, deletingPostId, myId
                    )
                )
            }
        }
    }
}
