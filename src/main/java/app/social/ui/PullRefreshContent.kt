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

/**
 * Box content that fills the box with a vertical reel pager. Every constructor value is handed
 * unchanged to ReelPagerContent.
 */
class PullRefreshContent(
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
    operator fun invoke(scope: BoxScope) {
        // fillMaxSize makes the pager take the whole box, so each page spans the full screen area
        // given to it.
        val modifier = Modifier.fillMaxSize()
        val pagerState = pagerState
        // A new ReelPagerContent is built every time this runs, and the pager uses it as its page
        // content.
        VerticalPager(
            state = pagerState,
            modifier = modifier,
            userScrollEnabled = true,
            pageContent = { page ->
                ReelPagerContent(
                    pagerState = pagerState,
                    selectedPage = selectedPage,
                    isActive = isActive,
                    lastOpened = lastOpened,
                    liked = liked,
                    bookmarked = bookmarked,
                    shared = shared,
                    playbackSpeed = playbackSpeed,
                    activeReelId = activeReelId,
                    reels = reels,
                    viewModel = viewModel,
                    reelsState = reelsState,
                    onAction = onAction,
                    muted = muted,
                ).invoke(this, page)
            }
        )
    }
}
