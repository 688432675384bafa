/*
 * Shows another user's profile from SocialOtherUserProfileViewModel. SocialOtherUserProfileScreen
 * collects the view model's flows and sends its messages to a snackbar and its share links to a
 * share sheet. On a loaded result it maps the profile with toUi and hands it, with the callbacks
 * and tab states, to ProfileScreenLambda. SocialOtherUserProfileContent lays out a scrolling list
 * of the header, a pinned tab row and one item holding the selected tab's content. Each tab change
 * there picks an ad surface, requests ads for it and watches whether any are available, and
 * ProfilePostList places those ads among the post cards.
 */
package app.social.ui5

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AdSurface
import app.ads.IndexMath
import app.ads.NativeAdCache
import app.components.FeedNativeAdCard
import app.profile.social.SocialOtherUserProfileViewModel
import app.social.ui3.ProfileReelsGrid
import app.social.ui4.FeedPostCard
import app.social.ui4.ShareBottomSheet
import coil.compose.AsyncImage
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfile
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfileResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState

/**
 * Public, and the same value as the followers screen's background.
 */
val surfaceColor = Color(0xFF0B0F10)

/**
 * Public; used for names, header icons and the follow button's text while following.
 */
val textColor = Color(0xFFECF3F5)

/**
 * Private to this file, so it does not clash with the same name in the followers screen.
 */
private val mutedColor = Color(0xFF596A6D)

/**
 * Used for the cover and avatar placeholders, the Following button and the dividers.
 */
private val cardColor = Color(0xFF1C2426)

/**
 * Used for the spinners, the Follow button, Retry, the website and Load more.
 */
private val brandColor = Color(0xFF8CC630)

/**
 * The index order must match the ad-surface mapping in SocialOtherUserProfileContent and the
 * branches of OtherProfileTabContent: 0 posts, 1 reels, 2 reposts, 3 liked.
 */
private val tabTitles = listOf("Posts", "Reels", "Reposts", "Liked")

/**
 * Another user's profile, loaded by the route's username (route SocialOtherUserProfileRoute):
 * header with counts and the follow button, then the posts, reels, reposts and liked tabs.
 */
@Composable
fun SocialOtherUserProfileScreen(
    viewModel: SocialOtherUserProfileViewModel,
    onBackClick: () -> Unit,
    onBlockUser: () -> Unit,
    onReportUser: () -> Unit,
    onNavigateToProfile: (String) -> Unit,
    onNavigateToFollowers: () -> Unit,
    onFollowingClick: () -> Unit,
    onPostPreselectedClick: (String) -> Unit
) {
    // Only the result is unwrapped here; it decides which of the three layouts shows.
    val result by viewModel.result.collectAsState()
    // The tab and refresh states stay as State objects and are handed on as such, so their values
    // are read where they are used.
    val postsState = viewModel.posts.collectAsState()
    val reelsState = viewModel.reels.collectAsState()
    val repostsState = viewModel.reposts.collectAsState()
    val likedState = viewModel.liked.collectAsState()
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    // Held as state here and passed on; nothing in this file writes it.
    val activePostId = remember { mutableStateOf("") }
    // Remembered so queued snackbars survive recomposition; the message effect below and the
    // loaded layout share it.
    val snackbarHostState = remember { SnackbarHostState() }
    var shareUrl by remember { mutableStateOf<String?>(null) }
    // Keyed by Unit, so it starts once and collects for as long as the screen is composed.
    // showSnackbar suspends until its snackbar goes, so each message waits for the one before it.
    LaunchedEffect(Unit) {
        viewModel.messages.collect { snackbarHostState.showSnackbar(it) }
    }
    LaunchedEffect(Unit) {
        // A newer link replaces any sheet still open.
        viewModel.shareUrls.collect { shareUrl = it }
    }
    // The sheet shows while a link is held; dismissing it clears the link.
    shareUrl?.let { url -> ShareBottomSheet(shareUrl = url, onDismiss = { shareUrl = null }) }

    // current is a stable local, so each branch can read its own result type's fields. Loading
    // shows a spinner, and Error shows its message with a Retry that calls refresh. Success maps
    // the profile with toUi and passes it to the function ProfileScreenLambda returns. That call
    // sends profile and user clicks alike to onNavigateToProfile and drops the author id when
    // opening comments.
    when (val current = result) {
        is SocialOtherUserProfileResult.Loading -> Box(
            Modifier.fillMaxSize().background(surfaceColor),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = brandColor)
        }
        is SocialOtherUserProfileResult.Error -> Column(
            Modifier.fillMaxSize().background(surfaceColor),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = current.message, color = mutedColor, fontSize = 14.sp)
            Text(
                text = "Retry",
                modifier = Modifier.clickable(onClick = viewModel::refresh).padding(16.dp),
                color = brandColor,
                fontSize = 14.sp
            )
        }
        is SocialOtherUserProfileResult.Success -> ProfileScreenLambda(
            modifier = Modifier,
            viewModel = viewModel,
            snackbarHostState = snackbarHostState,
            onNavigateBack = onBackClick,
            onOpenFollowers = onNavigateToFollowers,
            onOpenFollowing = onFollowingClick,
            onBlockUser = onBlockUser,
            onReportUser = onReportUser,
            onToggleFollow = viewModel::toggleFollow,
            onRetry = viewModel::refresh,
            onPostClick = onPostPreselectedClick,
            onProfileClick = onNavigateToProfile,
            onUserClick = onNavigateToProfile,
            onOpenComments = { postId, _ -> onPostPreselectedClick(postId) },
            postsState = postsState,
            reelsState = reelsState,
            repostsState = repostsState,
            likedState = likedState,
            activePostId = activePostId,
            isRefreshing = isRefreshing
        ).invoke(current.data.toUi())
    }
}

/** Display form of a loaded profile: counts as text, missing texts empty. */
internal fun SocialOtherUserProfile.toUi() = OtherUserProfileUi(
    name = name,
    username = username,
    level = "Level $level",
    bio = bio.orEmpty(),
    website = website,
    location = listOfNotNull(city, country).filter { it.isNotBlank() }.joinToString(", "),
    relationshipStatus = relationshipStatus.orEmpty(),
    followerCount = followersCount.toString(),
    followingCount = followingCount.toString(),
    postsCount = postsCount.toString(),
    coverImage = coverImage,
    profileImage = profileImage,
    isFollowing = isFollowing
)

/**
 * The loaded profile: header, tab row and the selected tab's list, under pull-to-refresh.
 * [onBlockUser] and [onReportUser] are the header menu's entries, [onToggleFollow] the follow
 * button, [onRetry] reloads the profile (as [onRefresh] does, without the pull); [onOpenComments]
 * gets a post's id and its author's id.
 */
@Composable
fun SocialOtherUserProfileContent(
    modifier: Modifier,
    nativeAdCache: NativeAdCache,
    snackbarHostState: SnackbarHostState,
    profile: OtherUserProfileUi,
    postsState: UserContentUiState<Post>,
    reelsState: UserContentUiState<ProfileReel>,
    repostsState: UserContentUiState<Post>,
    likedState: UserContentUiState<Post>,
    onNavigateBack: () -> Unit,
    onOpenFollowers: () -> Unit,
    onOpenFollowing: () -> Unit,
    onBlockUser: () -> Unit,
    onReportUser: () -> Unit,
    onToggleFollow: () -> Unit,
    onRetry: () -> Unit,
    onPostClick: (String) -> Unit,
    onProfileClick: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onOpenComments: (String, String) -> Unit,
    onFollowAuthor: (String) -> Unit,
    onReactionPicked: (String, ReactionType) -> Unit,
    onReactionCleared: (String) -> Unit,
    onRepost: (String) -> Unit,
    onSharePost: (String) -> Unit,
    activePostId: String,
    onReportPost: (String, String, String) -> Unit,
    onLoadMorePosts: () -> Unit,
    onLoadMoreReels: () -> Unit,
    onLoadMoreReposts: () -> Unit,
    onLoadMoreLiked: () -> Unit,
    isRefreshing: Boolean,
    onRefresh: () -> Unit
) {
    // remember, not rememberSaveable, so the Posts tab returns whenever this leaves and re-enters
    // composition or the activity is recreated.
    var selectedTab by remember { mutableIntStateOf(0) }
    // Example: tab 1 gives PROFILE_REELS; 3, and any larger index, give PROFILE_LIKED.
    val feedType = when (selectedTab) {
        0 -> AdSurface.PROFILE_POSTS
        1 -> AdSurface.PROFILE_REELS
        2 -> AdSurface.PROFILE_REPOSTS
        else -> AdSurface.PROFILE_LIKED
    }
    // Runs again on every tab change, including a return to a tab already visited.
    LaunchedEffect(feedType) { nativeAdCache.requestAds(IndexMath.AD_UNIT_ID, feedType) }
    // Keyed so that a new flow is taken only when the cache or surface changes; collectAsState
    // without an initial value means observeHasAds gives a StateFlow.
    val showAds by remember(nativeAdCache, feedType) {
        nativeAdCache.observeHasAds(IndexMath.AD_UNIT_ID, feedType)
    }.collectAsState()
    // A pull calls onRefresh, and the caller's isRefreshing drives the indicator.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize().background(surfaceColor)
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The header is an ordinary item, so it scrolls away.
            item {
                ProfileHeader(profile, onNavigateBack, onOpenFollowers, onOpenFollowing, onBlockUser, onReportUser, onToggleFollow)
            }
            // The tab row stays pinned once the header has scrolled off; its background hides the
            // content passing under it.
            stickyHeader {
                Row(modifier = Modifier.fillMaxWidth().background(surfaceColor)) {
                    tabTitles.forEachIndexed { index, title ->
                        Box(modifier = Modifier.weight(1f)) {
                            // FollowTab comes from the followers screen in the same package.
                            FollowTab(title, selectedTab == index) { selectedTab = index }
                        }
                    }
                }
            }
            // The whole tab's content is one item, so all of its cards are composed together
            // rather than one by one as they scroll in.
            item {
                OtherProfileTabContent(
                    selectedTab, nativeAdCache, showAds, postsState, reelsState, repostsState, likedState,
                    onPostClick, onProfileClick, onUserClick, onOpenComments, onFollowAuthor, onReactionPicked,
                    onReactionCleared, onRepost, onSharePost, activePostId, onReportPost,
                    onLoadMorePosts, onLoadMoreReels, onLoadMoreReposts, onLoadMoreLiked
                )
            }
        }
        // Aligned to the bottom of the refresh box, over the list.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
private fun ProfileHeader(
    profile: OtherUserProfileUi,
    onNavigateBack: () -> Unit,
    onOpenFollowers: () -> Unit,
    onOpenFollowing: () -> Unit,
    onBlockUser: () -> Unit,
    onReportUser: () -> Unit,
    onToggleFollow: () -> Unit
) {
    // Local to the header; each menu entry closes the menu before running its callback.
    var menuOpen by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // The avatar overlaps the cover: the box is 200dp tall and the avatar 80dp at its bottom,
        // so the avatar spans 120dp to 200dp and covers the lower 38dp of the 158dp cover.
        Box(modifier = Modifier.fillMaxWidth().height(200.dp)) {
            AsyncImage(
                model = profile.coverImage,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(158.dp).background(cardColor),
                contentScale = ContentScale.Crop,
                // Logs the cover failure without rethrowing, so the screen keeps rendering.
                onError = { Log.e("SocialOtherUserProfile", "Cover image failed to load: ${profile.coverImage}", it.result.throwable) }
            )
            // Back and the menu sit over the top of the cover, one at each end.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                IconButton(onClick = onNavigateBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = textColor)
                }
                Box {
                    IconButton(onClick = { menuOpen = true }) {
                        Icon(Icons.Default.MoreVert, contentDescription = "More", tint = textColor)
                    }
                    DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                        DropdownMenuItem(text = { Text("Block") }, onClick = { menuOpen = false; onBlockUser() })
                        DropdownMenuItem(text = { Text("Report") }, onClick = { menuOpen = false; onReportUser() })
                    }
                }
            }
            // Drawn after the cover and the row, so it lies above the cover; it is offset 16dp
            // from the left edge.
            AsyncImage(
                model = profile.profileImage,
                contentDescription = profile.name,
                modifier = Modifier.align(Alignment.BottomStart).offset(x = 16.dp).size(80.dp).clip(CircleShape).background(cardColor),
                contentScale = ContentScale.Crop
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = profile.name, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    // The level already holds its Level prefix from toUi, so this reads, for
                    // example, @name · Level 3.
                    Text(text = "@${profile.username} · ${profile.level}", color = mutedColor, fontSize = 12.sp)
                }
                // The look follows profile.isFollowing from the last loaded profile; the tap only
                // calls onToggleFollow and changes nothing here.
                Text(
                    text = if (profile.isFollowing) "Following" else "Follow",
                    modifier = Modifier.clip(CircleShape).background(if (profile.isFollowing) cardColor else brandColor)
                        .clickable(onClick = onToggleFollow).padding(horizontal = 16.dp, vertical = 8.dp),
                    color = if (profile.isFollowing) textColor else surfaceColor,
                    fontSize = 12.sp
                )
            }
            // toUi turns a missing bio, location or relationship status into an empty string, so
            // blank checks hide them. The website stays nullable, so it is checked for both null
            // and blank.
            if (profile.bio.isNotBlank()) Text(text = profile.bio, color = textColor, fontSize = 12.sp)
            profile.website?.takeIf { it.isNotBlank() }?.let { Text(text = it, color = brandColor, fontSize = 12.sp) }
            if (profile.location.isNotBlank()) Text(text = profile.location, color = mutedColor, fontSize = 12.sp)
            if (profile.relationshipStatus.isNotBlank()) Text(text = profile.relationshipStatus, color = mutedColor, fontSize = 12.sp)
            // Only the follower and following counts can be tapped; the posts count cannot.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                StatText(profile.postsCount, "Posts")
                StatText(profile.followerCount, "Followers", Modifier.clickable(onClick = onOpenFollowers))
                StatText(profile.followingCount, "Following", Modifier.clickable(onClick = onOpenFollowing))
            }
        }
        // Separates the header from the pinned tabs.
        HorizontalDivider(thickness = 1.dp, color = cardColor)
    }
}

/** The list of the selected tab: 0 posts, 1 the reels grid, 2 reposts, any other liked posts. */
@Composable
fun OtherProfileTabContent(
    tabIndex: Int,
    adCache: NativeAdCache,
    showAds: Boolean,
    postsState: UserContentUiState<Post>,
    reelsState: UserContentUiState<ProfileReel>,
    repostsState: UserContentUiState<Post>,
    likedState: UserContentUiState<Post>,
    onPostClick: (String) -> Unit,
    onProfileClick: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onOpenComments: (String, String) -> Unit,
    onFollowAuthor: (String) -> Unit,
    onReactionPicked: (String, ReactionType) -> Unit,
    onReactionCleared: (String) -> Unit,
    onRepost: (String) -> Unit,
    onSharePost: (String) -> Unit,
    activePostId: String,
    onReportPost: (String, String, String) -> Unit,
    onLoadMorePosts: () -> Unit,
    onLoadMoreReels: () -> Unit,
    onLoadMoreReposts: () -> Unit,
    onLoadMoreLiked: () -> Unit
) {
    when (tabIndex) {
        // The posts tab sends author taps to onProfileClick, and the reposts and liked tabs send
        // them to onUserClick.
        0 -> ProfilePostList(
            postsState, "No posts yet", adCache, AdSurface.PROFILE_POSTS, showAds, onPostClick, onProfileClick,
            onOpenComments, onFollowAuthor, onReactionPicked, onReactionCleared, onRepost, onSharePost, activePostId,
            onReportPost, onLoadMorePosts
        )
        // Reels get no ads; a tap opens the reel's id through onPostClick.
        1 -> ProfileReelsGrid(
            state = reelsState,
            onReelClick = { reels, index -> onPostClick(reels[index].id) },
            onLoadMore = onLoadMoreReels
        )
        2 -> ProfilePostList(
            repostsState, "No reposts yet", adCache, AdSurface.PROFILE_REPOSTS, showAds, onPostClick, onUserClick,
            onOpenComments, onFollowAuthor, onReactionPicked, onReactionCleared, onRepost, onSharePost, activePostId,
            onReportPost, onLoadMoreReposts
        )
        else -> ProfilePostList(
            likedState, "No liked posts yet", adCache, AdSurface.PROFILE_LIKED, showAds, onPostClick, onUserClick,
            onOpenComments, onFollowAuthor, onReactionPicked, onReactionCleared, onRepost, onSharePost, activePostId,
            onReportPost, onLoadMoreLiked
        )
    }
}

/**
 * Post cards of one tab with one ad after every fifth post (at most two), and a load-more row
 * while the server has more.
 */
@Composable
fun ProfilePostList(
    state: UserContentUiState<Post>,
    emptyText: String,
    adCache: NativeAdCache,
    feedType: AdSurface,
    showAds: Boolean,
    onPostClick: (String) -> Unit,
    onAuthorClick: (String) -> Unit,
    onOpenComments: (String, String) -> Unit,
    onFollowAuthor: (String) -> Unit,
    onReactionPicked: (String, ReactionType) -> Unit,
    onReactionCleared: (String) -> Unit,
    onRepost: (String) -> Unit,
    onSharePost: (String) -> Unit,
    activePostId: String,
    onReportPost: (String, String, String) -> Unit,
    onLoadMore: () -> Unit
) {
    // Initial loading comes first, then the error or empty text, then the cards.
    when {
        state.isInitialLoading -> LoadingRow()
        state.items.isEmpty() -> EmptyRow(state.errorMessage ?: emptyText)
        else -> Column(modifier = Modifier.fillMaxWidth()) {
            // Each card's callbacks attach the post's own id; comments also carry the author's id,
            // and author taps pass the username.
            state.items.forEachIndexed { index, post ->
                FeedPostCard(
                    post = post,
                    onCommentClick = { onOpenComments(post.id, post.author.id) },
                    onRepostClick = { onRepost(post.id) },
                    onShareClick = { onSharePost(post.id) },
                    onReactionSelected = { onReactionPicked(post.id, it) },
                    onReactionRemove = { onReactionCleared(post.id) },
                    onPostClick = { onPostClick(post.id) },
                    onReportSubmit = { reason, details -> onReportPost(post.id, reason, details) },
                    onFollowClick = { onFollowAuthor(post.author.id) },
                    onAnalyticsClick = {},
                    onAuthorClick = { onAuthorClick(post.author.username) },
                    isDeleting = false
                )
                HorizontalDivider(thickness = 1.dp, color = cardColor)
                // Example: index 4 is the fifth post, so slot = 5 / 5 - 1 = 0; index 9 gives slot
                // 1, and index 14 gives slot 2, which the check below excludes.
                val slot = (index + 1) / 5 - 1
                // An ad needs ads to be available, a post count that is a multiple of five, one of
                // the first two slots and at least one post after it. With 10 posts the ad after
                // index 4 shows, but index 9 is the last, so none follows it; 12 posts get both
                // ads.
                if (showAds && (index + 1) % 5 == 0 && slot < 2 && index < state.items.lastIndex) {
                    FeedNativeAdCard(adCache, IndexMath.AD_UNIT_ID, feedType, slot) {
                        HorizontalDivider(thickness = 1.dp, color = cardColor)
                    }
                }
            }
            // The row appears only while the state reports more; taps are ignored while a page
            // loads.
            if (state.hasMore) {
                Box(
                    modifier = Modifier.fillMaxWidth().clickable(enabled = !state.isLoadingMore, onClick = onLoadMore).padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner takes the label's place during the load.
                    if (state.isLoadingMore) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = brandColor, strokeWidth = 2.dp)
                    } else {
                        Text(text = "Load more", color = brandColor, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

/**
 * The count in the text colour, then a space and the muted label, for example 120 Followers; the
 * modifier carries any click.
 */
@Composable
fun StatText(first: String, second: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = buildAnnotatedString {
            append(first)
            append(" ")
            withStyle(SpanStyle(color = mutedColor)) { append(second) }
        },
        color = textColor,
        fontSize = 12.sp
    )
}

@Composable
fun EmptyRow(text: String) {
    // Full width with padding rather than full size, since these rows sit in a lazy list item
    // whose height is unbounded.
    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(text = text, color = mutedColor, fontSize = 14.sp)
    }
}

@Composable
fun LoadingRow() {
    // Same frame as EmptyRow, with a spinner in place of the text.
    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = brandColor)
    }
}
