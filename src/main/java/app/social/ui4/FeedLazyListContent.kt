package app.social.ui4

import androidx.compose.foundation.layout.Box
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
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import app.ads.NativeAdCache
import app.feed.FeedViewModel
import app.social.explore.RetryFooterItem
import androidx.compose.material3.HorizontalDivider
import app.ads.AdSurface
import app.components.FeedNativeAdCard
import app.profile.content.ContentMapper
import app.ads.IndexMath

/**
 * Content of the feed's [LazyListScope]: the paged slots, then the
 * append-state footers and a trailing spacer.
 */
internal class FeedLazyListContent(
    private val pagingItems: LazyPagingItems<Post>,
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
) : (LazyListScope) -> Unit {

    /**
     * Slot count, key, content type and item content all get the same adGap, so they map each
     * slot the same way.
     */
    override fun invoke(scope: LazyListScope) {
        val total = pagingItems.itemCount
        // Slots come from the item total and adGap together, not from itemCount alone.
        val slotCount = IndexMath.totalWithExtras(total, adGap)

        scope.items(
            count = slotCount,
            // An ad slot is keyed by its ad number, a post by its id (by its position while not
            // loaded).
            key = { index ->
                if (IndexMath.isAdSlot(index, adGap)) "ad_${IndexMath.adSlotIndex(index, adGap)}"
                else pagingItems.peek(IndexMath.itemIndex(index, adGap))?.id ?: "post_$index"
            },
            contentType = ContentMapper(adGap, 6),
            // A native ad every adGap slots; a post, with its divider, everywhere else.
            itemContent = { index ->
                if (IndexMath.isAdSlot(index, adGap)) {
                    FeedNativeAdCard(
                        adCache, "ca-app-pub-0000000000000000/0000000000", AdSurface.HOME_FEED,
                        IndexMath.adSlotIndex(index, adGap), adOverlay = {},
                    )
                } else {
                    pagingItems[IndexMath.itemIndex(index, adGap)]?.let { post ->
                        FeedPostCard(
                            post = post,
                            onCommentClick = { onCommentClick(post) },
                            onRepostClick = { onRepostClick(post) },
                            onShareClick = { feedViewModel.sharePost(post.id) },
                            onReactionSelected = { onReactionSelected(post.id, it) },
                            onReactionRemove = { onReactionRemove(post) },
                            onPostClick = { onPostClick(post) },
                            onReportSubmit = { reason, description -> onReportSubmit(post.id, reason, description) },
                            onAnalyticsClick = { onAnalyticsClick(post.id, post.content, post.type, post.mediaUrl) },
                            onAuthorClick = { onAuthorClick(post) },
                            // Only one's own post offers "Delete post".
                            onDeleteClick = if (post.author.id == myId) { { feedViewModel.deletePost(post.id) } } else null,
                            isDeleting = deletingPostId.value == post.id,
                        )
                        HorizontalDivider(Modifier, 1.dp, ColorBrand)
                    }
                }
            }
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
            scope.item(contentType = PostType.ERROR) { RetryFooterItem(pagingItems = pagingItems, variant = 1) }
        }
        // Always added last, even with no items, so the final post can scroll 80dp past the bottom
        // edge.
        scope.item(contentType = PostType.SPACER) { Spacer(Modifier.height(80.dp)) }
    }
}
