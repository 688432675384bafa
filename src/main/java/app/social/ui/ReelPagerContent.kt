package app.social.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import app.ads.AdSurface
import app.ads.IndexMath
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.syterex.deshichain.SocialReels.domain.model.ReelSpeed
import reel.actions.ReelViewModel

/**
 * Page content for the vertical reel pager. Ad pages take page numbers too, so a page number is
 * not an index into reels.
 */
class ReelPagerContent(
    val pagerState: PagerState,
    val selectedPage: androidx.compose.runtime.MutableIntState,
    val isActive: androidx.compose.runtime.MutableState<Boolean>,
    val lastOpened: androidx.compose.runtime.MutableState<String?>,
    val liked: androidx.compose.runtime.MutableState<Boolean>,
    val bookmarked: androidx.compose.runtime.MutableState<Boolean>,
    val shared: androidx.compose.runtime.MutableState<Boolean>,
    val playbackSpeed: State<ReelSpeed>,
    val activeReelId: State<String?>,
    val reels: LazyPagingItems<Reel>,
    val viewModel: ReelViewModel,
    val reelsState: app.ads.NativeAdCache,
    val onAction: (Any?) -> Unit,
    val muted: Boolean,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        val pos = page
        // Ad slot: a native ad page is shown in place of a reel.
        if (IndexMath.isAdSlot(pos, selectedPage.intValue)) {
            // The position given to the ad cache comes from the page number and selectedPage, not
            // from a reel index.
            val adPos = IndexMath.adSlotIndex(pos, selectedPage.intValue)
            app.components.ReelNativeAdPage(
                adCache = reelsState,
                adUnitId = IndexMath.AD_UNIT_ID,
                surface = AdSurface.REELS,
                slot = adPos,
            )
            // Returning here keeps an ad page from also drawing a reel.
            return
        }

        // Reel pages reach reels only through IndexMath, because ad slots sit among the page
        // numbers.
        val index = IndexMath.itemIndex(page, selectedPage.intValue)
        val item = reels[index]
        // A null item is a paging placeholder for an index not loaded yet, and draws nothing for
        // this page.
        if (item != null) {
            var it = item
            // Only the settled page counts as active, so a page partly in view during a swipe is
            // not active.
            val isActiverel = pos == pagerState.settledPage
            reelPage(
                reel = it,
                active = isActiverel,
                muted = muted,
                isActive = isActive.value || muted,
                playbackSpeed = playbackSpeed.value,
                playerPool = viewModel.playerPool,
                isCurrentlyPlaying = activeReelId.value == it.id,
                onAuthorClick = remember(onAction, it) { { onAction(it) } },
                onFollow = remember(viewModel, it) { ReelAction(viewModel, it, 0) },
                onLove = remember(viewModel, it) { ReelAction(viewModel, it, 1) },
                onShare = remember(viewModel, it) { ReelAction(viewModel, it, 2) },
                onSeen = remember(viewModel, it) { ReelAction(viewModel, it, 4) },
                onComment = remember(it) { ReelSelectAction(it, lastOpened, liked, 0) },
                onMore = remember(it) { ReelSelectAction(it, lastOpened, bookmarked, 1) },
                onRepost = remember(it) { ReelSelectAction(it, lastOpened, shared, 2) }
            )
        }
    }
}
