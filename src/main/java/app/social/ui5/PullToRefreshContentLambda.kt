/*
 * Lays out the inside of the refresh box. A full-size LazyColumn is drawn first, and its content
 * builder is a LazyColumnContentLambda kept by remember. A SnackbarHost is then anchored to the
 * bottom of the box. The constructor takes the profile actions in the order media, chat, settings.
 * LazyColumnContentLambda expects settings, media, chat, so the builder call reorders them.
 * snackbarHostState is used only by the host, so it is not one of the list's remember keys.
 */
package app.social.ui5

import app.ads.NativeAdCache
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import kc.c0_2

/**
 * Content of the pull-to-refresh box: the profile list with the snackbar host
 * anchored at the bottom above the navigation bar.
 */
class PullToRefreshContentLambda(
    val profile: OtherUserProfileUi,
    val onNavigateBack: () -> Unit,
    val onOpenFollowers: () -> Unit,
    val onOpenFollowing: () -> Unit,
    val onOpenMedia: () -> Unit,
    val onOpenChat: () -> Unit,
    val onOpenSettings: () -> Unit,
    val pagerState: PagerState,
    val tabsState: c0_2,
    val nativeAdCache: NativeAdCache,
    val isRefreshingState: State<Boolean>,
    val postsState: UserContentUiState<Post>,
    val reelsState: UserContentUiState<ProfileReel>,
    val repostsState: UserContentUiState<Post>,
    val likedState: UserContentUiState<Post>,
    val onPostClick: (String) -> Unit,
    val onProfileClick: (String) -> Unit,
    val onUserClick: (String) -> Unit,
    val onReactionSelect: (String, String) -> Unit,
    val onFollowAuthor: (String) -> Unit,
    val onReactionPicked: (String, ReactionType) -> Unit,
    val onReactionCleared: (String) -> Unit,
    val onRepost: (String) -> Unit,
    val onSharePost: (String) -> Unit,
    val reportReason: String,
    val onReportPost: (String, String, String) -> Unit,
    val onLoadMorePosts: () -> Unit,
    val onLoadMoreReels: () -> Unit,
    val onLoadMoreReposts: () -> Unit,
    val onLoadMoreLiked: () -> Unit,
    val snackbarHostState: SnackbarHostState,
) : @Composable (BoxScope) -> Unit {
  @Composable
  override fun invoke(scope: BoxScope) {
    // The background colour sits behind the list items, so any area the items do not cover shows
    // it.
    val modifier = Modifier
        .fillMaxSize()
        .background(BackgroundColor)
    // The builder object is reused across recompositions until a key stops being equal to its
    // previous value. Every value captured by LazyColumnContentLambda is also a key. If one were
    // left out, the list would keep calling a stale callback or reading an outdated content state
    // after that value changed.
    LazyColumn(
        modifier = modifier,
        content = remember(
            profile, onNavigateBack, onOpenFollowers, onOpenFollowing, onOpenMedia, onOpenChat, onOpenSettings,
            pagerState, tabsState, nativeAdCache, isRefreshingState, postsState, reelsState, repostsState, likedState,
            onPostClick, onProfileClick, onUserClick, onReactionSelect, onFollowAuthor, onReactionPicked,
            onReactionCleared, onRepost, onSharePost, reportReason, onReportPost, onLoadMorePosts, onLoadMoreReels,
            onLoadMoreReposts, onLoadMoreLiked,
        ) {
          // Settings is passed before media and chat here, unlike the constructor order, because
          // LazyColumnContentLambda declares them in that order. All three are () -> Unit, so a
          // mismatch would compile silently.
          LazyColumnContentLambda(
              profile,
              onNavigateBack,
              onOpenFollowers,
              onOpenFollowing,
              onOpenSettings,
              onOpenMedia,
              onOpenChat,
              pagerState,
              tabsState,
              nativeAdCache,
              postsState,
              reelsState,
              repostsState,
              likedState,
              onPostClick,
              onProfileClick,
              onUserClick,
              onReactionSelect,
              onFollowAuthor,
              onReactionPicked,
              onReactionCleared,
              onRepost,
              onSharePost,
              reportReason,
              onReportPost,
              onLoadMorePosts,
              onLoadMoreReels,
              onLoadMoreReposts,
              onLoadMoreLiked,
              isRefreshingState,
          )
        },
    )
    // align is a BoxScope extension, so it needs the scope as receiver. The insets padding is
    // applied before the fixed padding, so the two add up. With a 48 dp navigation bar, the
    // snackbar's bottom edge sits 72 dp above the screen bottom.
    val snackbarModifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
        .windowInsetsPadding(WindowInsets.navigationBars)
        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
    // The host is composed after the LazyColumn inside the same box, so a shown snackbar is drawn
    // on top of the list. ProfileComposableSingletons.snackbar renders each snackbar that
    // snackbarHostState shows.
    SnackbarHost(snackbarHostState, snackbarModifier, ProfileComposableSingletons.snackbar)
  }
}
