/*
 * Renders one page of the explore pager by choosing between the trending tab and the near-me tab,
 * passing on the paging data, list states and callbacks held by the instance. Most callbacks are
 * method references on one shared FeedViewModel, and both tabs get its nativeAdCache, so follow,
 * reaction, repost and ad handling comes from the same view model. The searchQuery and
 * creatorsState State objects are read inside invoke, so a change to either recomposes the page.
 * Because the class implements the composable pager content type, an instance can be handed
 * straight to the pager as its page lambda.
 */
package app.social.explore

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import app.reel.actions.FeedViewModel
import app.social.ui.EventForwarder

// Page content of the explore HorizontalPager: page 0 is the trending tab, any other page the near-me tab.
class ExplorePagerContent(
    val pagingItems: LazyPagingItems<Any>,
    val posts: List<Any?>,
    val listState: LazyListState,
    val viewModel: FeedViewModel,
    val onItemClick: (Any?) -> Unit,
    val onRetry: (Any?) -> Unit,
    val onAction: (Any?, Any?) -> Unit,
    val bodyContent: (Any?, Any?, Any?, Any?) -> Unit,
    val pagingCreators: LazyPagingItems<Any>,
    val creatorsListState: LazyListState,
    val searchQuery: State<String>,
    val creatorsState: State<List<Any?>>,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Only index 0 is trending; every other index, whatever its value, falls through to the
        // near-me tab.
        if (page == 0) {
            SocialExploreComponents.TrendingTab(pagingItems = pagingItems, posts = posts, listState = listState, nativeAdCache = viewModel.nativeAdCache, onItemClick = onItemClick, onRetry = onRetry, onAction = onAction, onFollow = viewModel::onFollow, onReactionPicked = viewModel::onReactionPicked, onReactionCleared = viewModel::onReactionCleared, onRepost = viewModel::onRepost, onReportPost = viewModel::onReportPost, bodyContent = bodyContent, onSharePost = viewModel::sharePost, searchQuery = searchQuery.value)
        } else {
            // Reading creatorsState.value during composition subscribes this page to the creators
            // list, so a new list recomposes it.
            val creators = creatorsState.value
            // onSeeEvent is remembered with onRetry as its key, so one forwarder instance is kept
            // across recompositions and is rebuilt only when a different onRetry arrives.
            SocialExploreComponents.NearMeTab(
                pagingCreators = pagingCreators,
                creators = creators,
                listState = creatorsListState,
                nativeAdCache = viewModel.nativeAdCache,
                onLoadNearby = viewModel::loadNearbyCreators,
                onFollowCreator = viewModel::onFollowCreator,
                onSeeEvent = remember(onRetry) { EventForwarder(onRetry, 6) },
                onItemClick = onItemClick,
                onRetry = onRetry,
                onFollow = viewModel::onFollow,
                onReactionPicked = viewModel::onReactionPicked,
                onReactionCleared = viewModel::onReactionCleared,
                onRepost = viewModel::onRepost,
                onReportPost = viewModel::onReportPost,
                bodyContent = bodyContent,
                onSharePost = viewModel::sharePost,
                searchQuery = searchQuery.value
            )
        }
    }
}
