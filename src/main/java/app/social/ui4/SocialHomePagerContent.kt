/*
 * Supplies the content for each pager page, each one a post feed built by feedContent. Page 0 uses
 * the main paging items and list state, and page 1 uses the alternate ones. Both pages share the
 * same click handlers, analytics callback, user id and view model. The view model's reaction,
 * repost and report methods are passed as callbacks.
 */
package app.social.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.feed.FeedViewModel
import com.syterex.deshichain.SocialHome.domain.model.Post

/**
 * Implements the composable page lambda type directly, so an instance can be passed to a pager as
 * its content. Each page gets its own LazyListState, so scrolling one feed leaves the other's
 * position unchanged.
 */
class SocialHomePagerContent(
    val pagingItems: LazyPagingItems<Post>,
    val listState: LazyListState,
    val onCommentClick: (Post) -> Unit,
    val onAuthorClick: (Post) -> Unit,
    val viewModel: FeedViewModel,
    val onAnalyticsClick: (String, String, String, String?) -> Unit,
    val alternatePagingItems: LazyPagingItems<Post>,
    val alternateListState: LazyListState,
    val myId: String?,
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A page index other than 0 or 1 matches no branch and leaves the column empty.
            when (page) {
                0 -> feedContent(
                    pagingItems = pagingItems,
                    listState = listState,
                    onCommentClick = onCommentClick,
                    onAuthorClick = onAuthorClick,
                    onReactionChange = viewModel::onReactionPicked,
                    onReactionClear = viewModel::onReactionCleared,
                    onRepost = viewModel::repostWithoutThought,
                    onReport = viewModel::reportPost,
                    viewModel = viewModel,
                    onAnalyticsClick = onAnalyticsClick,
                    myId = myId,
                )
                // Passes the same callbacks as page 0, so a callback change must be made in both
                // branches to keep the two feeds consistent.
                1 -> feedContent(
                    pagingItems = alternatePagingItems,
                    listState = alternateListState,
                    onCommentClick = onCommentClick,
                    onAuthorClick = onAuthorClick,
                    onReactionChange = viewModel::onReactionPicked,
                    onReactionClear = viewModel::onReactionCleared,
                    onRepost = viewModel::repostWithoutThought,
                    onReport = viewModel::reportPost,
                    viewModel = viewModel,
                    onAnalyticsClick = onAnalyticsClick,
                    myId = myId,
                )
            }
        }
    }
}
