/*
 * Holds the list state, paging data, tab data, UI state and every click, header, footer and
 * refresh callback for the tab, and when composed forwards all of them into the lazy column it
 * builds. listState goes to the LazyColumn itself; the rest go to ExploreLazyColumnContent.
 */
package app.social.explore

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

/**
 * Body of the "Near Me" tab inside the pull-to-refresh box: a full-size
 * lazy column whose rows are built by [ExploreLazyColumnContent].
 */
internal class NearMeTabContent(
    private val listState: LazyListState,
    private val items: List<app.social.explore.NearbyItem>,
    private val onItemClick: (String) -> Unit,
    private val onRetry: (String) -> Unit,
    private val showNearby: Boolean,
    private val pagingItems: LazyPagingItems<app.repositories.ExplorePublicPost>,
    private val tabIndex: Int, private val uiState: ExploreUiState,
    private val onUserClick: (String) -> Unit,
    private val onFollowClick: (String) -> Unit,
    private val onMessageClick: (String) -> Unit,
    private val onAction: (String, String) -> Unit,
    private val onReport: (String) -> Unit,
    private val onShare: (String) -> Unit,
    private val header: (PaddingValues, Int, Int) -> Unit,
    private val footer: (PaddingValues, Int, Int, Int) -> Unit,
    private val onRefresh: (Boolean) -> Unit,
    private val query: String
) {
    /**
     * Being a BoxScope extension, this can only be called inside a Box content block, although it
     * uses no BoxScope members.
     */
    @Composable
    fun BoxScope.invoke() {

        // Arguments reach ExploreLazyColumnContent positionally in an order that differs from the
        // constructor's, and several share the type (String) -> Unit, so a swapped pair would
        // still compile. A fresh content builder is created on every call.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            content = ExploreLazyColumnContent(
                items,
                showNearby,
                pagingItems,
                tabIndex,
                onItemClick,
                onRetry,
                uiState,
                onUserClick,
                onFollowClick,
                onMessageClick,
                onAction,
                onReport,
                onShare,
                header,
                footer,
                onRefresh,
                query
            )
        )
    }
}
