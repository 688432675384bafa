/*
 * Builds the trending tab's content as a Box-scoped composable lambda that fills the box with a
 * `LazyColumn` driven by `listState`. The list's item-building lambda comes from
 * `FeedLazyColumnContent` and is kept with `remember`, keyed on every input except `listState`. It
 * is rebuilt only when one of those inputs changes, and a new lambda instance passed as a callback
 * also counts as a change. `listState` goes straight to the `LazyColumn`, so the scroll position
 * does not depend on that cache.
 */
package app.social.explore

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.social.feed.FeedUiState

/**
 * Content of the trending tab's pull-to-refresh box: a full-size lazy column
 * whose items are built by [FeedLazyColumnContent].
 */
internal fun trendingTabContent(
    listState: LazyListState,
    items: List<FeedItem>,
    onItemSelected: (String, String) -> Unit,
    enabled: Boolean,
    pagingItems: LazyPagingItems<FeedItem>,
    columnCount: Int,
    uiState: FeedUiState,
    onLoadMore: (Int) -> Unit,
    onRefresh: (String) -> Unit,
    onFollow: (String) -> Unit,
    onLike: (FeedItem, Boolean) -> Unit,
    onShare: (FeedItem) -> Unit,
    onComment: (FeedItem) -> Unit,
    header: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.(FeedItem) -> Unit,
    onRetry: (String) -> Unit,
    query: String
): @Composable BoxScope.() -> Unit = {
    val content = remember(
        items,
        onItemSelected,
        enabled,
        pagingItems,
        columnCount,
        uiState,
        onLoadMore,
        onRefresh,
        onFollow,
        onLike,
        onShare,
        onComment,
        header,
        footer,
        onRetry,
        query
    ) {
        // The argument order here differs from this function's: `onItemSelected` goes after
        // `columnCount`, so keep positions aligned when editing.
        FeedLazyColumnContent(
            items,
            enabled,
            pagingItems,
            columnCount,
            onItemSelected,
            uiState,
            onLoadMore,
            onRefresh,
            onFollow,
            onLike,
            onShare,
            onComment,
            header,
            footer,
            onRetry,
            query,
        )
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, content = content)
}
