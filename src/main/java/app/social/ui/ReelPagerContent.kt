/*
 * Renders one pager page. It asks IndexMath whether the page is an ad slot and shows a native ad
 * there; otherwise it maps the page to a paging index and draws that reel with reelPage. Playback
 * flags come from shared state: only the settled page is active, and isCurrentlyPlaying compares
 * the reel id with activeReelId. Tap handlers are remembered per reel, so recompositions of the
 * same page reuse the same callback objects until their keys change.
 */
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

class ReelPagerContent(
    val pagerState: PagerState,
    val adGap: androidx.compose.runtime.MutableIntState,
    val screenVisible: androidx.compose.runtime.MutableState<Boolean>,
    val selectedReelId: androidx.compose.runtime.MutableState<String?>,
    val commentsOpen: androidx.compose.runtime.MutableState<Boolean>,
    val optionsOpen: androidx.compose.runtime.MutableState<Boolean>,
    val repostOpen: androidx.compose.runtime.MutableState<Boolean>,
    val playbackSpeed: State<ReelSpeed>,
    val activeReelId: State<String?>,
    val reels: LazyPagingItems<Reel>,
    val viewModel: ReelViewModel,
    val adCache: app.ads.NativeAdCache,
    val onAction: (Any?) -> Unit,
    val muted: Boolean,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Ad slot: a native ad page is shown in place of a reel.
        if (IndexMath.isAdSlot(page, adGap.intValue)) {
            // The position given to the ad cache comes from the page number and adGap, not
            // from a reel index.
            val adPos = IndexMath.adSlotIndex(page, adGap.intValue)
            app.components.ReelNativeAdPage(
                adCache = adCache,
                adUnitId = IndexMath.AD_UNIT_ID,
                surface = AdSurface.REELS,
                slot = adPos,
            )
            // Returning here means reels is never read for an ad page.
            return
        }

        val index = IndexMath.itemIndex(page, adGap.intValue)
        // Reading through LazyPagingItems can trigger loading of further data, and the result is
        // null while that item is not loaded yet.
        val item = reels[index]
        // A null item leaves the page empty until the paging data arrives and causes a
        // recomposition.
        if (item != null) {
            // Neighbouring pages composed during a swipe get active = false, and only the page the
            // pager has come to rest on is active.
            val isSettledPage = page == pagerState.settledPage
            // isActive stays true while muted even when screenVisible is false. onSeen uses code
            // 4, which ReelAction sends to its else branch (onReelSeen). Comment, more and repost
            // go through ReelSelectAction with their own sheet holder and codes 0 to 2, remembered
            // with item as the only key.
            reelPage(
                reel = item,
                active = isSettledPage,
                muted = muted,
                isActive = screenVisible.value || muted,
                playbackSpeed = playbackSpeed.value,
                playerPool = viewModel.playerPool,
                isCurrentlyPlaying = activeReelId.value == item.id,
                onAuthorClick = remember(onAction, item) { { onAction(item) } },
                onFollow = remember(viewModel, item) { ReelAction(viewModel, item, 0) },
                onLove = remember(viewModel, item) { ReelAction(viewModel, item, 1) },
                onShare = remember(viewModel, item) { ReelAction(viewModel, item, 2) },
                onSeen = remember(viewModel, item) { ReelAction(viewModel, item, 4) },
                onComment = remember(item) { ReelSelectAction(item, selectedReelId, commentsOpen, 0) },
                onMore = remember(item) { ReelSelectAction(item, selectedReelId, optionsOpen, 1) },
                onRepost = remember(item) { ReelSelectAction(item, selectedReelId, repostOpen, 2) }
            )
        }
    }
}
