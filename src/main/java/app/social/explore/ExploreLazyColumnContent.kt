/*
 * Builds the rows of the explore screen's lazy column when invoked with its LazyListScope: an
 * optional header row, a fixed top row, then four placeholder rows, an empty-state row or the
 * paged feed, and a fixed bottom row. The paged branch ties three helpers to one column count:
 * FeedItemKeyFactory for keys, ContentMapper for content types and FeedItemContent for each row.
 * Each of them is built with variant 0 or layout id 0.
 */
package app.social.explore

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems
import app.ads.AdSurface
import app.ads.IndexMath
import app.ads.NativeAdCache
import app.profile.content.ContentMapper

class ExploreLazyColumnContent(
    private val items: List<*>,
    private val hasMore: Boolean,
    private val pagingItems: LazyPagingItems<*>,
    private val columns: Int,
    private val headerContent: (Any?) -> Any?,
    private val bannerContent: (Any?) -> Any?,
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
        // The cast assumes the caller passes the lazy column's LazyListScope; any other argument
        // throws ClassCastException.
        val lazyListScope = it as LazyListScope
        val headerItems = items

        // With an empty items list the header row is left out, and the top row becomes the first
        // row.
        if (headerItems.isNotEmpty()) {
            lazyListScope.item(
                null,
                null,
                composableLambdaInstance(-315444173, true, a_2(headerItems, headerContent, bannerContent, 5))
            )
        }

        lazyListScope.item(null, null, ActionIdleState.exploreTopItem)

        val pagingItems = this.pagingItems
        // The first two branches differ only on hasMore. With zero loaded items and more expected,
        // four placeholder rows show. With zero items and hasMore false, one empty-state row shows
        // instead.
        if (hasMore && pagingItems.itemCount == 0) {
            lazyListScope.items(4, itemContent = ActionIdleState.explorePlaceholderItem)
        } else if (pagingItems.itemCount == 0) {
            lazyListScope.item(null, null, ActionIdleState.exploreEmptyItem)
        } else {
            // The row count comes from IndexMath.offsetForPage over the loaded item count and
            // columns, so it may differ from pagingItems.itemCount. The key factory, content-type
            // mapper and FeedItemContent all receive the same columns value.
            val offsetCount = IndexMath.offsetForPage(pagingItems.itemCount, columns)
            val keyGenerator = FeedItemKeyFactory(columns, pagingItems, 0)
            val contentKeyGenerator = ContentMapper(columns, 3)

            lazyListScope.items(
                count = offsetCount,
                key = keyGenerator,
                contentType = contentKeyGenerator,
                itemContent = composableLambdaInstance(
                    323412220,
                    true,
                    FeedItemContent(
                        columns,
                        feedState,
                        pagingItems,
                        cardContent,
                        actionContent,
                        avatarContent,
                        menuContent,
                        commentContent,
                        shareContent,
                        itemContent,
                        spanContent,
                        footerContent,
                        sourceTag,
                        0
                    )
                )
            )
            // Append-state rows go after the feed rows and are added only when paged items exist.
            SocialExploreComponents.addAppendState(lazyListScope, pagingItems)
        }

        // The bottom row is added in all three branches, so it always ends the list.
        lazyListScope.item(null, null, ActionIdleState.exploreBottomItem)
        return Unit
    }
}
