/*
 * Draws a user profile screen: a header with name, bio and counts, a tab row, and one of four tab
 * bodies (posts, reels, reposts or liked posts), with shimmer skeletons shown while data is
 * missing. SocialUserProfileScreen collects state from a SocialProfileViewModel and a
 * ProfileContentViewModel and passes it down to ProfileTabContent, which picks ProfilePostList or
 * ProfileReelsGrid. User actions travel back up as callbacks, most of them bound straight to
 * ProfileContentViewModel methods. Post lists mix native ad cards in with posts through IndexMath.
 * Content loading is keyed on the profile id, and ads are requested for the surface of the current
 * tab before the screen observes whether any are ready.
 */
package app.social.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.FeedNativeAdCard
import app.components.ProfileTabRow
import app.components.tabs
import app.components.ShimmerBox
import app.components.ShimmerCircle
import app.components.ShimmerText
import app.components.shimmer
import app.scroll.rememberScrollVisibility
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity
import app.social.ui4.MessageDialog
import app.social.ui4.FeedPostCard
import app.profile.content.ProfileContentViewModel
import app.profile.content.SocialProfileViewModel
import app.ads.AdSurface
import app.ads.NativeAdCache
import app.ads.IndexMath

/**
 * Colors shared by every composable below, given as packed ARGB Long values to the Color
 * constructor. Changing one restyles the screen, the skeletons and the dividers together.
 */
private val backgroundColor = Color(4278914832L)

private val placeholderColor = Color(4280297257L)

private val secondaryColor = Color(4281219130L)

private val textColor = Color(4293719029L)

private val mutedColor = Color(4284050029L)

private val secondaryTextColor = Color(4287415856L)

/**
 * Used as the ad interval when ads are off and as the item count for an empty list. An interval of
 * zero makes ProfilePostList show posts with no ad positions at all.
 */
private const val zero = 0

/**
 * Centered muted placeholder text, shown by the post list and the reels grid when loading has
 * finished and no items came back.
 */
@Composable
fun EmptyRow(text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        contentAlignment = Alignment.Center,
        content = {
            Text(
                text = text,
                color = mutedColor,
                fontSize = 14.sp
            )
        }
    )
}

/**
 * Footer row for paged lists. The click is disabled while isLoadingMore is true, so extra taps
 * during a load never call onLoadMore again. A small spinner replaces the label until the flag
 * clears.
 */
@Composable
fun LoadMoreRow(isLoadingMore: Boolean, onLoadMore: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = !isLoadingMore,
                onClick = onLoadMore
            )
            .padding(16.dp),
        contentAlignment = Alignment.Center,
        content = {
            if (isLoadingMore) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = secondaryTextColor,
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = "Load more",
                    color = secondaryTextColor,
                    fontSize = 12.sp
                )
            }
        }
    )
}

/**
 * Draws one post tab from a UserContentUiState. A skeleton comes first while the initial load
 * runs, then the empty text, and otherwise a Column with posts and ad cards mixed in, followed by
 * a load-more row if hasMore is set. The Column lays out every post at once inside the caller's
 * single lazy item. Every card action is routed through the given callbacks with the post id (and
 * author or content where a callback needs it), so the caller decides what each action does.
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
    onVideoClick: (String) -> Unit,
    onFollowAuthor: (String) -> Unit,
    onReactionPicked: (String, ReactionType) -> Unit,
    onReactionCleared: (String) -> Unit,
    onRepost: (String) -> Unit,
    onReportPost: (String, String, String) -> Unit,
    onLoadMore: () -> Unit,
    onOpenComments: (String, String, String, String) -> Unit,
    onShare: (String) -> Unit,
    currentUserId: String?
) {
    // The initial-loading check comes before the empty check, so a list that is empty only because
    // it has not loaded yet shows the skeleton and not the empty text.
    if (state.isInitialLoading) {
        ProfilePostListSkeleton()
    } else if (state.items.isEmpty()) {
        EmptyRow(emptyText)
    } else {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            content = {
                // One ad slot after every 5 posts, at most 2 slots
                val interval = if (showAds) {
                    // The interval only becomes nonzero when the caller's showAds is true, which
                    // SocialUserProfileScreen takes from the ad cache's hasAds state for the
                    // current surface.
                    5
                } else {
                    zero
                }
                val items = state.items
                val size = items.size
                val count = if (size <= 0) {
                    zero
                } else if (interval > 0) {
                    // Total positions are the posts plus one extra position per full group of
                    // interval posts after the first, capped at two extras. For example, with 12
                    // posts and interval 5: (12 - 1) / 5 = 2, so count is 14. With 4 posts: 3 / 5
                    // = 0, so no ad positions are added.
                    size + minOf((size - 1) / interval, 2)
                } else {
                    size
                }
                for (index in 0 until count) {
                    val currentIndex = index
                    // IndexMath decides whether a position is an ad slot and which ad slot it is.
                    // The extra check that adSlotIndex is below 2 keeps this branch within the two
                    // positions that count reserved. Any other position falls through to the post
                    // branch.
                    if (IndexMath.isAdSlot(currentIndex, interval) && IndexMath.adSlotIndex(
                            currentIndex,
                            interval
                        ) < 2
                    ) {
                        // feedSlot tells the card which of the reserved ad positions it fills. The
                        // same 1 dp divider that follows each post is passed in as adOverlay.
                        FeedNativeAdCard(
                            adCache = adCache,
                            adUnitId = IndexMath.AD_UNIT_ID,
                            surface = feedType,
                            feedSlot = IndexMath.adSlotIndex(currentIndex, interval),
                            adOverlay = {
                                HorizontalDivider(
                                    thickness = 1.dp,
                                    color = placeholderColor
                                )
                            }
                        )
                    } else {
                        // Skip the ad slots placed before this position
                        val postIndex = if (interval > 0) {
                            // Subtracts one for each full block of interval + 1 positions up to
                            // and including this one, capped at two, which maps a list position
                            // back to a post index. For example, with interval 5: position 6 gives
                            // 6 - min(7 / 6, 2) = 5, position 13 gives 13 - min(14 / 6, 2) = 11,
                            // and with 12 posts that last position reaches the last post.
                            currentIndex - minOf((currentIndex + 1) / (interval + 1), 2)
                        } else {
                            // With ads off, list positions and post indexes are the same.
                            currentIndex
                        }
                        val post = items[postIndex]
                        // The post type is matched without regard to case. Only "video" posts go
                        // to onVideoClick, and every other type opens through onPostClick.
                        val isVideo = post.type.equals("video", ignoreCase = true)
                        // The card has no analytics action here and shows no deleting state.
                        FeedPostCard(
                            post = post,
                            onPostClick = {
                                if (isVideo) {
                                    onVideoClick(post.id)
                                } else {
                                    onPostClick(post.id)
                                }
                            },
                            onCommentClick = {
                                onOpenComments(post.id, post.author.id, post.author.name, post.content)
                            },
                            onFollowClick = { onFollowAuthor(post.author.id) },
                            onReactionSelected = { reaction -> onReactionPicked(post.id, reaction) },
                            onReactionRemove = { onReactionCleared(post.id) },
                            onRepostClick = { onRepost(post.id) },
                            onReportSubmit = { reason, details -> onReportPost(post.id, reason, details) },
                            onAuthorClick = { onAuthorClick(post.author.id) },
                            onAnalyticsClick = {},
                            onShareClick = { onShare(post.id) },
                            isDeleting = false
                        )
                        // This divider follows each post card, so every post in the list is
                        // separated by a 1 dp line in the placeholder color.
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = placeholderColor
                        )
                    }
                }
                if (state.hasMore) {
                    // The load-more row is added after all posts and ad cards. It appears only
                    // when the state reports more pages, and it receives that state's
                    // isLoadingMore flag.
                    LoadMoreRow(state.isLoadingMore, onLoadMore)
                }
            }
        )
    }
}

/**
 * Placeholder for a post list, shaped like a post card. Each of the count blocks has an avatar
 * circle, two name lines, a text line, a full-width body bar and four small action boxes, followed
 * by the same divider the real list uses.
 */
@Composable
fun ProfilePostListSkeleton(count: Int = 3) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        content = {
            repeat(count) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                ShimmerCircle(
                                    size = 40.dp,
                                    enabled = false
                                )
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(6.dp),
                                    content = {
                                        ShimmerText(
                                            width = 96.dp,
                                            height = 12.dp
                                        )
                                        ShimmerText(
                                            width = 140.dp,
                                            height = 8.dp
                                        )
                                    }
                                )
                            }
                        )
                        ShimmerText(
                            width = 220.dp,
                            height = 12.dp
                        )
                        ShimmerBox(
                            height = 36.dp,
                            radius = 8.dp,
                            fillMaxWidth = true
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.Top,
                            content = {
                                repeat(4) {
                                    ShimmerBox(
                                        width = 40.dp,
                                        height = 16.dp,
                                        radius = 8.dp
                                    )
                                }
                            }
                        )
                    }
                )
                HorizontalDivider(
                    thickness = 1.dp,
                    color = placeholderColor
                )
            }
        }
    )
}

/**
 * Three-column grid of reel thumbnails built from plain Rows, not a lazy grid. The list is split
 * with chunked(3), so every row except the last holds exactly three reels. Each cell shows the
 * cropped thumbnail, a centered play icon and a view count in its bottom-left corner.
 */
@Composable
fun ProfileReelsGrid(
    state: UserContentUiState<ProfileReel>,
    onReelClick: (List<ProfileReel>, Int) -> Unit,
    onLoadMore: () -> Unit
) {
    // Uses the same state order as ProfilePostList: the skeleton while the initial load runs, then
    // the empty text, then the content.
    if (state.isInitialLoading) {
        ProfileReelsGridSkeleton()
    } else if (state.items.isEmpty()) {
        EmptyRow("No reels yet")
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp),
            content = {
                state.items.chunked(3).forEach { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        content = {
                            row.forEach { reel ->
                                val index = state.items.indexOf(reel)
                                // Each cell takes an equal weight of the row, and the aspect ratio
                                // of 0.66 makes it taller than it is wide. Tapping a cell passes
                                // the full items list together with that reel's index, so the
                                // receiver can open the whole set starting at the tapped reel.
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .aspectRatio(0.66f)
                                        .padding(1.dp)
                                        .background(placeholderColor)
                                        .clickable { onReelClick(state.items, index) },
                                    contentAlignment = Alignment.TopStart,
                                    content = {
                                        coil.compose.AsyncImage(
                                            model = reel.thumbnailUrl,
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.Crop
                                        )
                                        androidx.compose.material3.Icon(
                                            painter = painterResource(R.drawable.ic_play_circle),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .align(Alignment.Center)
                                                .size(28.dp),
                                            tint = textColor.copy(alpha = 0.9f)
                                        )
                                        Row(
                                            modifier = Modifier
                                                .align(Alignment.BottomStart)
                                                .padding(6.dp),
                                            horizontalArrangement = Arrangement.spacedBy(3.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                            content = {
                                                androidx.compose.material3.Icon(
                                                    painter = painterResource(R.drawable.ic_play),
                                                    contentDescription = null,
                                                    modifier = Modifier.size(10.dp),
                                                    tint = textColor
                                                )
                                                Text(
                                                    text = "${reel.views} Views",
                                                    color = textColor,
                                                    fontSize = 9.sp
                                                )
                                            }
                                        )
                                    }
                                )
                            }
                            // Fill the last row up to three cells
                            repeat(3 - row.size) {
                                // Empty weighted boxes pad a short last row so its cells keep the
                                // same width as full rows. For example, 7 reels give rows of 3, 3
                                // and 1, and the last row gets 2 blank boxes.
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .aspectRatio(0.66f)
                                        .padding(1.dp)
                                )
                            }
                        }
                    )
                }
                if (state.hasMore) {
                    LoadMoreRow(state.isLoadingMore, onLoadMore)
                }
            }
        )
    }
}

/**
 * Placeholder grid with the reels grid's cell shape: rows of three weighted 0.66-ratio boxes with
 * the shimmer modifier and the placeholder background.
 */
@Composable
fun ProfileReelsGridSkeleton(rows: Int = 3) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp),
        verticalArrangement = Arrangement.Top,
        content = {
            repeat(rows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    content = {
                        repeat(3) {
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .aspectRatio(0.66f)
                                    .padding(1.dp)
                                    .background(placeholderColor)
                                    .shimmer()
                            )
                        }
                    }
                )
            }
        }
    )
}

/**
 * Picks the body for the selected tab and wires it to the view model. The three post lists share
 * every action handler and differ only in their state, empty text, ad surface and load-more
 * method. The reels grid has its own load-more method.
 */
@Composable
fun ProfileTabContent(
    tabIndex: Int,
    adCache: NativeAdCache,
    showAds: Boolean,
    postsState: UserContentUiState<Post>,
    reelsState: UserContentUiState<ProfileReel>,
    repostsState: UserContentUiState<Post>,
    likedState: UserContentUiState<Post>,
    profileId: String?,
    onPostClick: (String) -> Unit,
    onAuthorClick: (String) -> Unit,
    onVideoClick: (String) -> Unit,
    onReelClick: (String?, List<ProfileReel>, Int) -> Unit,
    onOpenComments: (String, String, String, String) -> Unit,
    viewModel: ProfileContentViewModel,
    currentUserId: String?
) {
    // Index 0 shows posts, 1 shows the reels grid, and 2 shows reposts from repostsState. Any
    // other index falls through to liked posts.
    when (tabIndex) {
        // Each post list gets its own AdSurface, so the ad cache can track ads separately for
        // posts, reposts and liked posts.
        0 -> ProfilePostList(
            state = postsState,
            emptyText = "No posts yet",
            adCache = adCache,
            feedType = AdSurface.PROFILE_POSTS,
            showAds = showAds,
            onPostClick = onPostClick,
            onAuthorClick = onAuthorClick,
            onVideoClick = onVideoClick,
            onFollowAuthor = viewModel::followAuthor,
            onReactionPicked = viewModel::addReaction,
            onReactionCleared = viewModel::removeReaction,
            onRepost = viewModel::repost,
            onReportPost = viewModel::reportPost,
            onLoadMore = viewModel::loadMorePosts,
            onOpenComments = onOpenComments,
            onShare = viewModel::sharePost,
            currentUserId = currentUserId
        )
        // The reel callback from the grid has no profile id, so this wrapper adds profileId as the
        // first argument before calling the screen-level handler.
        1 -> ProfileReelsGrid(
            state = reelsState,
            onReelClick = { reels, index -> onReelClick(profileId, reels, index) },
            onLoadMore = viewModel::loadMoreReels
        )
        2 -> ProfilePostList(
            state = repostsState,
            emptyText = "No reposts yet",
            adCache = adCache,
            feedType = AdSurface.PROFILE_REPOSTS,
            showAds = showAds,
            onPostClick = onPostClick,
            onAuthorClick = onAuthorClick,
            onVideoClick = onVideoClick,
            onFollowAuthor = viewModel::followAuthor,
            onReactionPicked = viewModel::addReaction,
            onReactionCleared = viewModel::removeReaction,
            onRepost = viewModel::repost,
            onReportPost = viewModel::reportPost,
            onLoadMore = viewModel::loadMoreReposts,
            onOpenComments = onOpenComments,
            onShare = viewModel::sharePost,
            currentUserId = currentUserId
        )
        else -> ProfilePostList(
            state = likedState,
            emptyText = "No liked posts yet",
            adCache = adCache,
            feedType = AdSurface.PROFILE_LIKED,
            showAds = showAds,
            onPostClick = onPostClick,
            onAuthorClick = onAuthorClick,
            onVideoClick = onVideoClick,
            onFollowAuthor = viewModel::followAuthor,
            onReactionPicked = viewModel::addReaction,
            onReactionCleared = viewModel::removeReaction,
            onRepost = viewModel::repost,
            onReportPost = viewModel::reportPost,
            onLoadMore = viewModel::loadMoreLiked,
            onOpenComments = onOpenComments,
            onShare = viewModel::sharePost,
            currentUserId = currentUserId
        )
    }
}

/**
 * Root profile composable. It collects every state flow, starts loading content once a profile id
 * is known, requests and observes ads for the current tab's surface, and reacts to external
 * refresh triggers. It shows the profile skeleton until a profile is available, and otherwise
 * shows a LazyColumn with two items, the header and the tab body, inside a pull-to-refresh box
 * with a snackbar host and an optional message dialog.
 */
@Composable
fun SocialUserProfileScreen(
    modifier: Modifier = Modifier,
    refreshTrigger: Int,
    onScrollDirectionChange: (Boolean) -> Unit,
    onMenu: () -> Unit,
    onEdit: () -> Unit,
    onFollowers: () -> Unit,
    onFollowing: () -> Unit,
    onShare: () -> Unit,
    onPostClick: (String) -> Unit,
    onAuthorClick: (String) -> Unit,
    onVideoClick: (String) -> Unit,
    onReelClick: (String?, List<ProfileReel>, Int) -> Unit,
    profileViewModel: SocialProfileViewModel = viewModel(),
    contentViewModel: ProfileContentViewModel = viewModel(),
    onOpenComments: (String, String, String, String) -> Unit
) {
    // The selected tab is kept with remember, so it lasts across recompositions but starts again
    // at 0 (posts) whenever this composable leaves and re-enters the composition.
    var selectedTab by remember { mutableIntStateOf(0) }
    val profileState by profileViewModel.profileFlow.collectAsState()
    val postsState by contentViewModel.postsFlow.collectAsState()
    val reelsState by contentViewModel.reelsFlow.collectAsState()
    val repostsState by contentViewModel.repostsFlow.collectAsState()
    val likedState by contentViewModel.likedFlow.collectAsState()
    val busyState by contentViewModel.busyFlow.collectAsState()
    // A null profile means the profile has not arrived yet. Both the skeleton choice and the
    // content-load key below depend on it.
    val profile: SocialProfileEntity? = profileState
    val profileId = profile?.id
    // The effect is keyed on profileId, so loadMore runs once on first composition (when the id
    // may still be null) and again each time the id changes.
    LaunchedEffect(profileId) {
        contentViewModel.loadMore(profileId)
    }
    val adCache = contentViewModel.nativeAdCache
    // Maps the selected tab to an ad surface. Index 0 maps to posts and 2 to reposts, and every
    // other index, including the reels tab at 1, maps to the liked surface.
    val tab = when (selectedTab) {
        0 -> AdSurface.PROFILE_POSTS
        2 -> AdSurface.PROFILE_REPOSTS
        else -> AdSurface.PROFILE_LIKED
    }
    // Ads are requested again each time the surface changes, so the cache is asked for ads for the
    // tab now shown.
    LaunchedEffect(tab) {
        adCache.requestAds(IndexMath.AD_UNIT_ID, tab)
    }
    // The observation flow is remembered with adCache and tab as keys, so it is created again only
    // when either one changes rather than on every recomposition. Its latest value turns ad slots
    // on or off in the post lists.
    val hasAds by remember(adCache, tab) { adCache.observeHasAds(IndexMath.AD_UNIT_ID, tab) }.collectAsState()
    val listState = rememberLazyListState()
    // The effect restarts each time refreshTrigger changes value, but the initial 0 and any value
    // of 0 or less are ignored. A positive value scrolls the list back to the top and then reloads
    // the profile and followers in order. Sending the same value twice in a row does not fire
    // again.
    LaunchedEffect(refreshTrigger) {
        if (refreshTrigger > 0) {
            listState.animateScrollToItem(0)
            profileViewModel.loadProfile()
            contentViewModel.refreshFollowers()
        }
    }
    // Receives the same listState that the LazyColumn uses, together with the direction callback
    // supplied by the caller.
    val scrollVisibility = rememberScrollVisibility(listState, onScrollDirectionChange)
    val snackbarHostState = remember { SnackbarHostState() }
    // The collector runs for as long as this composable stays in the composition. showSnackbar
    // suspends until the current snackbar is dismissed or times out, so reaction events are shown
    // one after another.
    LaunchedEffect(Unit) {
        contentViewModel.reactionEventsFlow.collect { snackbarHostState.showSnackbar(it) }
    }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Each navigation event replaces the held message, so only the latest one is shown. The dialog
    // below stays open while the message is non-null, and dismissing it clears the message.
    LaunchedEffect(Unit) {
        contentViewModel.navigationEventsFlow.collect { errorMessage = it }
    }
    val message = errorMessage
    if (message != null) {
        MessageDialog(
            message = message,
            onDismiss = { errorMessage = null }
        )
    }
    val activePostId by contentViewModel.pendingPostFlow.collectAsState()
    val pullToRefreshState = rememberPullToRefreshState()
    val scope = rememberCoroutineScope()
    // The refreshing state and the indicator both follow the content view model's busy flow, not
    // local state, so the spinner stays up until that flow reports the work is finished. A pull
    // reloads the profile and followers, but unlike refreshTrigger it does not scroll the list.
    PullToRefreshBox(
        isRefreshing = busyState,
        onRefresh = {
            profileViewModel.loadProfile()
            contentViewModel.refreshFollowers()
        },
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = busyState,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = placeholderColor,
                color = secondaryTextColor
            )
        },
        content = {
            if (profile == null) {
                // The skeleton keeps a working menu icon, so onMenu can still be reached while the
                // profile loads.
                SocialUserProfileSkeleton(onMenu = onMenu)
            } else {
                // The header and the tab row share the first item. The whole tab body is the
                // second item, so switching tabs swaps the content of that one item.
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The header (name, counts opening the follow lists, edit and share) and the tab row.
                    item {
                        // The top row holds the menu icon, the name and handle in a weighted
                        // column that takes the free width, and the edit and share actions.
                        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                                androidx.compose.material3.Icon(Icons.Default.Menu, contentDescription = "Menu", modifier = Modifier.size(24.dp).clickable(onClick = onMenu), tint = mutedColor)
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(text = profile.name, color = textColor, fontSize = 16.sp)
                                    Text(text = "@" + profile.username, color = mutedColor, fontSize = 14.sp)
                                }
                                Text(text = "Edit profile", color = textColor, fontSize = 12.sp, modifier = Modifier.clickable(onClick = onEdit))
                                Text(text = "Share", color = textColor, fontSize = 12.sp, modifier = Modifier.clickable(onClick = onShare))
                            }
                            // The bio line is left out when the bio is null, empty or only
                            // whitespace.
                            if (!profile.bio.isNullOrBlank()) Text(text = profile.bio, color = textColor, fontSize = 14.sp)
                            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                                // The followers and following counts open their lists when tapped.
                                // The posts count has no click handler.
                                StatText(profile.followersCount.toString(), "Followers", Modifier.clickable(onClick = onFollowers))
                                StatText(profile.followingCount.toString(), "Following", Modifier.clickable(onClick = onFollowing))
                                StatText(profile.postsCount.toString(), "Posts")
                            }
                        }
                        // Choosing a tab only updates selectedTab. That change then drives both
                        // the body shown in ProfileTabContent and the ad surface chosen above.
                        ProfileTabRow(tabs = tabs, selectedIndex = selectedTab, onTabSelected = { selectedTab = it })
                    }
                    item {
                        ProfileTabContent(
                            tabIndex = selectedTab,
                            adCache = adCache,
                            showAds = hasAds,
                            postsState = postsState,
                            reelsState = reelsState,
                            repostsState = repostsState,
                            likedState = likedState,
                            profileId = profileId,
                            onPostClick = onPostClick,
                            onAuthorClick = onAuthorClick,
                            onVideoClick = onVideoClick,
                            onReelClick = onReelClick,
                            onOpenComments = onOpenComments,
                            viewModel = contentViewModel,
                            currentUserId = activePostId
                        )
                    }
                }
            }
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    )
}

@Composable
fun SocialUserProfileSkeleton(onMenu: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    androidx.compose.material3.Icon(
                        imageVector = Icons.Default.Menu,
                        contentDescription = "Menu",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(onClick = onMenu),
                        tint = mutedColor
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                        content = {
                            ShimmerBox(
                                width = 24.dp,
                                height = 24.dp,
                                radius = 6.dp
                            )
                            ShimmerBox(
                                width = 24.dp,
                                height = 24.dp,
                                radius = 6.dp
                            )
                        }
                    )
                }
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.TopStart,
                content = {
                    ShimmerBox(
                        height = 158.dp,
                        radius = 0.dp,
                        fillMaxWidth = true
                    )
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 16.dp),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            ShimmerCircle(
                                size = 80.dp,
                                enabled = false
                            )
                        }
                    )
                }
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = {
                    ShimmerText(
                        width = 160.dp,
                        height = 16.dp
                    )
                    ShimmerText(
                        width = 120.dp,
                        height = 12.dp
                    )
                    ShimmerText(
                        width = 240.dp,
                        height = 12.dp
                    )
                    ShimmerText(
                        width = 200.dp,
                        height = 12.dp
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                        content = {
                            ShimmerText(
                                width = 72.dp,
                                height = 12.dp
                            )
                            ShimmerText(
                                width = 72.dp,
                                height = 12.dp
                            )
                            ShimmerText(
                                width = 56.dp,
                                height = 12.dp
                            )
                        }
                    )
                    ShimmerBox(
                        height = 56.dp,
                        radius = 16.dp,
                        fillMaxWidth = true
                    )
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                        content = {
                            ShimmerBox(
                                width = 16.dp,
                                height = 16.dp,
                                radius = 4.dp
                            )
                            ShimmerText(
                                width = 32.dp,
                                height = 12.dp
                            )
                        }
                    )
                    repeat(3) {
                        // Three more square shimmer boxes follow the first labeled box, so the
                        // placeholder row shows four tab-like entries spread across the width.
                        ShimmerBox(
                            width = 16.dp,
                            height = 16.dp,
                            radius = 4.dp
                        )
                    }
                }
            )
            androidx.compose.material3.HorizontalDivider(
                thickness = 1.dp,
                modifier = Modifier,
                color = placeholderColor
            )
            ProfilePostListSkeleton()
        }
    )
}

/**
 * Shows a count and its label as one Text. The first string uses the base text color, and the
 * second uses the muted color through a span style.
 */
@Composable
fun StatText(first: String, second: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = buildAnnotatedString {
            // The pieces are joined with a single space. For example, first "120" and second
            // "Followers" give "120 Followers", with only "Followers" muted.
            append(first)
            append(" ")
            withStyle(SpanStyle(color = mutedColor), {
                append(second)
            })
        },
        color = textColor,
        fontSize = 12.sp
    )
}
