/*
 * Fills the home feed's lazy column when invoked with its LazyListScope, using the same row order
 * as the explore variant. That order is an optional header, a top row, then placeholders, an
 * empty-state row or the paged feed, then a bottom row. The header here is built by
 * ComposeContentLambda from a two-argument header callback. The paged rows pass 1 to
 * FeedItemKeyFactory and FeedItemContent and 4 to ContentMapper, where the explore variant passes
 * 0, 0 and 3. The feed-prefixed ActionIdleState rows are used throughout.
 */
package app.social.explore

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems
import app.ads.AdSurface
import app.ads.IndexMath
import app.ads.NativeAdCache
import app.profile.content.ContentMapper
import app.social.ui.ComposeContentLambda

class FeedLazyColumnContent(
    private val items: List<*>,
    private val hasMore: Boolean,
    private val pagingItems: LazyPagingItems<*>,
    private val columns: Int,
    private val headerContent: (Any?, Any?) -> Any?,
    private val feedState: NativeAdCache,
    private val cardContent: (Any?) -> Any?,
    private val actionContent: (Any?) -> Any?,
    private val avatarContent: (Any?) -> Any?,
    private val menuContent: (Any?, Any?) -> Any?,
    private val commentContent: (Any?) -> Any?,
    private val shareContent: (Any?) -> Any?,
    private val itemContent: (Any?, Any?, Any?) -> Any?,
    private val spanContent: (Any?, Any?, Any?, Any?) -> Any?,
    private val footerContent: (Any?) -> Any?,
    private val sourceTag: String
) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        val screenType = AdSurface.HOME_FEED
        // A non-LazyListScope argument fails this cast with ClassCastException.
        val lazyListScope = it as LazyListScope
        val headerItems = items

        // An empty items list means no header row, so the top row becomes the first row.
        if (headerItems.isNotEmpty()) {
            lazyListScope.item(
                null,
                null,
                composableLambdaInstance(560153824, true, ComposeContentLambda(8, headerItems, headerContent))
            )
        }

        lazyListScope.item(null, null, ActionIdleState.feedTopItem)

        val pagingItems = this.pagingItems
        // Zero loaded items yields four placeholder rows while hasMore is true. When hasMore is
        // false, it yields a single empty-state row.
        if (hasMore && pagingItems.itemCount == 0) {
            lazyListScope.items(4, itemContent = ActionIdleState.feedPlaceholderItem)
        } else if (pagingItems.itemCount == 0) {
            lazyListScope.item(null, null, ActionIdleState.feedEmptyItem)
        } else {
            // The list's item count is IndexMath.offsetForPage(itemCount, columns) rather than
            // itemCount itself. The key, content-type and row-content builders below share that
            // same columns value.
            val offsetCount = IndexMath.offsetForPage(pagingItems.itemCount, columns)
            val keyGenerator = FeedItemKeyFactory(columns, pagingItems, 1)
            val contentKeyGenerator = ContentMapper(columns, 4)

            lazyListScope.items(
                count = offsetCount,
                key = keyGenerator,
                contentType = contentKeyGenerator,
                itemContent = composableLambdaInstance(
                    1654604265,
                    true,
                    FeedItemContent(
                        fallbackCount = columns,
                        feedState = feedState,
                        pagingItems = pagingItems,
                        cardContent = cardContent,
                        actionContent = actionContent,
                        avatarContent = avatarContent,
                        menuContent = menuContent,
                        commentContent = commentContent,
                        shareContent = shareContent,
                        itemContent = itemContent,
                        spanContent = spanContent,
                        footerContent = footerContent,
                        sourceTag = sourceTag,
                        layoutId = 1
                    )
                )
            )
            // Only the populated branch gets append-state rows, placed after the feed rows.
            SocialExploreComponents.addAppendState(lazyListScope, pagingItems)
        }

        // Every branch ends with the bottom row.
        lazyListScope.item(null, null, ActionIdleState.feedBottomItem)
        return Unit
    }
}
