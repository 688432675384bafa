/*
 * Renders SocialOtherUserProfileContent for a loaded profile. It combines the screen-level
 * callbacks given to the constructor with method references on the view model for following
 * authors, reactions, reposts, sharing, reporting, paging per tab and refresh. Every State holder
 * is read with .value inside invoke, so the reads happen during composition. A change to any of
 * them recomposes this content with fresh snapshots. The native ad cache also comes from the view
 * model, so the list and the view model use the same cache instance.
 */
package app.social.ui5

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import app.profile.social.SocialOtherUserProfileViewModel

/** Content of the other user's profile screen once the profile is loaded. */
class ProfileScreenLambda(
    val modifier: Modifier,
    val viewModel: SocialOtherUserProfileViewModel,
    val snackbarHostState: SnackbarHostState,
    val onNavigateBack: () -> Unit,
    val onOpenFollowers: () -> Unit,
    val onOpenFollowing: () -> Unit,
    val onBlockUser: () -> Unit,
    val onReportUser: () -> Unit,
    val onToggleFollow: () -> Unit,
    val onRetry: () -> Unit,
    val onPostClick: (String) -> Unit,
    val onProfileClick: (String) -> Unit,
    val onUserClick: (String) -> Unit,
    val onOpenComments: (String, String) -> Unit,
    val postsState: State<UserContentUiState<Post>>,
    val reelsState: State<UserContentUiState<ProfileReel>>,
    val repostsState: State<UserContentUiState<Post>>,
    val likedState: State<UserContentUiState<Post>>,
    val activePostId: State<String>,
    val isRefreshing: State<Boolean>,
) : @Composable (OtherUserProfileUi) -> Unit {
  @Composable
  override fun invoke(profile: OtherUserProfileUi) {
    // Arguments are positional, so their order must match the parameter list of
    // SocialOtherUserProfileContent. Several slots share one function type, such as the four
    // load-more references or the single-String callbacks. Swapping two of them would still
    // compile but would wire the wrong action, for example loading reels when the posts tab
    // reaches its end.
    SocialOtherUserProfileContent(
        modifier,
        viewModel.nativeAdCache,
        snackbarHostState,
        profile,
        postsState.value,
        reelsState.value,
        repostsState.value,
        likedState.value,
        onNavigateBack,
        onOpenFollowers,
        onOpenFollowing,
        onBlockUser,
        onReportUser,
        onToggleFollow,
        onRetry,
        onPostClick,
        onProfileClick,
        onUserClick,
        onOpenComments,
        viewModel::onFollowAuthor,
        viewModel::onReactionPicked,
        viewModel::onReactionCleared,
        viewModel::onRepost,
        viewModel::sharePost,
        activePostId.value,
        viewModel::onReportPost,
        viewModel::loadMorePosts,
        viewModel::loadMoreReels,
        viewModel::loadMoreReposts,
        viewModel::loadMoreLiked,
        isRefreshing.value,
        viewModel::refresh,
    )
  }
}
