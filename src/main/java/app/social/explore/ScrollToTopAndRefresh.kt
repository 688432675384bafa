/*
 * Scrolls the visible pager page's list to the top with an animation, then refreshes that page's
 * paging data. When `selectedTab` is 0 or negative, or the page is neither 0 nor 1, it does
 * nothing.
 */
package app.social.explore

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.paging.compose.LazyPagingItems
import app.reel.actions.FeedViewModel

/**
 * Scrolls the list of the current page back to the top and reloads it.
 */
internal suspend fun scrollToTopAndRefresh(
    selectedTab: Int,
    pagerState: PagerState,
    exploreListState: LazyListState,
    exploreItems: LazyPagingItems<FeedItem>,
    reelsListState: LazyListState,
    reelsItems: LazyPagingItems<FeedItem>,
    viewModel: FeedViewModel
) {
    if (selectedTab > 0) {
        when (pagerState.currentPage) {
            0 -> {
                // This suspends until the animation finishes, so the refresh starts only after the
                // list reaches the top.
                exploreListState.animateScrollToItem(0)
                exploreItems.refresh()
            }
            1 -> {
                reelsListState.animateScrollToItem(0)
                reelsItems.refresh()
                // Only the trending page also asks the view model to reload its trending data.
                viewModel.refreshTrending()
            }
        }
    }
}
