/*
 * Fills a LazyListScope with three entries in a fixed order: a header item built from the profile
 * and its navigation callbacks, a sticky tab row, and one item that holds the whole tab pager with
 * its four content states and their callbacks. The tab row and the pager get the same pagerState,
 * so they share one page position. Each entry is wrapped by composableLambdaInstance with its own
 * fixed integer key and tracking turned on.
 */
package app.social.ui5

import app.ads.NativeAdCache
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import app.social.ui4.SocialScreenLambda
import kc.c0_2
import tabs.ProfileTabsLambda

/** LazyColumn content of the profile: header, sticky tab row and the tab pager. */
class LazyColumnContentLambda(
    val profile: OtherUserProfileUi,
    val onNavigateBack: () -> Unit,
    val onOpenFollowers: () -> Unit,
    val onOpenFollowing: () -> Unit,
    val onOpenSettings: () -> Unit,
    val onOpenMedia: () -> Unit,
    val onOpenChat: () -> Unit,
    val pagerState: PagerState,
    val tabsState: c0_2,
    val nativeAdCache: NativeAdCache,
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
    val isRefreshingState: State<Boolean>,
) : (LazyListScope) -> Unit {
  /**
   * Called each time the LazyColumn rebuilds its content. The call order sets the indices: header
   * at 0, tabs at 1, pager at 2. Moving the stickyHeader call would change which content pins to
   * the top.
   */
  override fun invoke(scope: LazyListScope) {
    scope.item(
        content = composableLambdaInstance(
            -437142370,
            true,
            SocialScreenLambda(profile, onNavigateBack, onOpenFollowers, onOpenFollowing, onOpenSettings, onOpenMedia, onOpenChat, 2),
        ) as @Composable LazyItemScope.() -> Unit,
    )
    // stickyHeader passes the item index to its content, so this lambda is cast to the
    // LazyItemScope.(Int) type instead of the plain item type. Once the header item scrolls away,
    // this row stays pinned at the top of the list.
    scope.stickyHeader(
        content = composableLambdaInstance(
            182846482,
            true,
            ProfileTabsLambda(1, pagerState, tabsState),
        ) as @Composable LazyItemScope.(Int) -> Unit,
    )
    // The pager is one list item. Its pages are not lazy children of this list, so paging for each
    // tab depends on the onLoadMore callbacks passed in here. The refreshing state is passed as a
    // State rather than a value, so reading it inside the pager does not rebuild this builder.
    scope.item(
        content = composableLambdaInstance(
            -945002809,
            true,
            PagerContentLambda(
                pagerState,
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
            ),
        ) as @Composable LazyItemScope.() -> Unit,
    )
  }
}
