/*
 * Shows a full-screen vertical pager and hands every page to a freshly built ReelPagerContent,
 * passing along the same fourteen constructor values unchanged. The state holders are passed as
 * objects rather than read values, so all pages share one pager, ad gap, visibility flag,
 * selection and set of sheet flags, and a change to a holder reaches every page that reads it. The
 * class keeps no state of its own, and invoke is its only entry point.
 */
package app.social.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.syterex.deshichain.SocialReels.domain.model.ReelSpeed
import reel.actions.ReelViewModel

class PullRefreshContent(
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
    operator fun invoke(scope: BoxScope) {
        val modifier = Modifier.fillMaxSize()
        // Page count and scroll position come from pagerState alone. A new ReelPagerContent is
        // built on each page composition, which costs little because it only stores references.
        VerticalPager(
            state = pagerState,
            modifier = modifier,
            userScrollEnabled = true,
            pageContent = { page ->
                ReelPagerContent(
                    pagerState = pagerState,
                    adGap = adGap,
                    screenVisible = screenVisible,
                    selectedReelId = selectedReelId,
                    commentsOpen = commentsOpen,
                    optionsOpen = optionsOpen,
                    repostOpen = repostOpen,
                    playbackSpeed = playbackSpeed,
                    activeReelId = activeReelId,
                    reels = reels,
                    viewModel = viewModel,
                    adCache = adCache,
                    onAction = onAction,
                    muted = muted,
                ).invoke(this, page)
            }
        )
    }
}
