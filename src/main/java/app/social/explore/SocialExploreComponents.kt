/*
 * Builds the Explore screen in Jetpack Compose: a search entry, a two-tab pill switcher and a
 * horizontal pager with a Trending feed and a Near Me feed, both fed by Paging data from
 * FeedViewModel. SocialExploreScreen collects the view model's flows, keeps one saved
 * LazyListState per tab, maps trending reels to grid items and passes callbacks down to
 * TrendingTab and NearMeTab. Each tab wraps a LazyColumn in pull-to-refresh and shows loaded posts
 * as FeedPostCard and unloaded slots as skeletons. After a refresh finishes, each tab appends
 * native ad slots, a paging footer from addAppendState and an empty-state row. The header shows or
 * hides with the scroll of the tab on screen, and share links emitted by the view model open a
 * bottom sheet.
 */
package app.social.explore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.ads.AdSurface
import app.ads.IndexMath
import app.ads.NativeAdCache
import app.common.rememberHeaderVisibility
import app.components.ShimmerBox
import app.components.ShimmerCircle
import app.components.ShimmerText
import app.reel.actions.FeedViewModel
import app.social.ui4.FeedPostCard
import app.social.ui4.ShareBottomSheet
import coil.compose.AsyncImage
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialExplore.domain.model.NearbyCreator
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import kotlinx.coroutines.launch

val zeroIndex: Int = 0
val screenBackground = Color(0xFF0B0F10)
val borderColor = Color(0xFF202729)
val textColor = Color(0xFFECF3F5)
val mutedTextColor = Color(0xFF596A6D)
val accentColor = Color(0xFF8CC630)
/**
 * Trims the extra line-height space above the first line and below the last line and centres the
 * glyphs, so small labels such as the creator name and Follow text sit tight in their boxes.
 */
val compactLabelStyle =
    TextStyle(lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))

/**
 * Centred, padded placeholder text that both tabs use when a finished refresh returns no posts.
 */
@Composable
fun EmptyRow(text: String) {
    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(text = text, color = mutedTextColor, fontSize = 14.sp)
    }
}

/**
 * Pill-shaped segmented control. Each tab gets weight 1f, so all tabs share the width equally. Tab
 * i draws icons[i], so tabs may hold at most as many entries as the icons list, which is two here.
 */
@Composable
@Suppress("DEPRECATION")
fun ExploreFilterTabs(tabs: List<String>, selectedIndex: Int, onTabSelected: (Int) -> Unit) {
    val icons = listOf(R.drawable.ic_tradeup, R.drawable.ic_locationsearch)
    // The gradient runs from (0,0) to (100,100) in pixels. Past that point the default clamp mode
    // repeats the end colour, so wide pills are mostly the second stop.
    val brush =
        Brush.linearGradient(
            colorStops = *arrayOf(0f to Color(0xFF8CC630), 1f to Color(0xFFD0FEA2)),
            start = Offset(0f, 0f),
            end = Offset(100f, 100f),
        )
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)
                .border(1.dp, borderColor, RoundedCornerShape(99.dp))
                .clip(RoundedCornerShape(99.dp))
                .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection is driven only by selectedIndex, so the caller owns the state and this row
        // just reports taps through onTabSelected.
        tabs.forEachIndexed { index, title ->
            val isSelected = index == selectedIndex
            // The same tint colours both the icon and the label, so a selected tab switches both
            // together.
            val iconTint = if (isSelected) Color(0xFF0B0F10) else mutedTextColor
            Row(
                modifier =
                    Modifier
                        .let { base ->
                            if (isSelected) {
                                // The clip comes before background and border, so the gradient and
                                // outline follow the 99dp rounded shape instead of a rectangle.
                                base
                                    .weight(1f)
                                    .clip(RoundedCornerShape(99.dp))
                                    .background(brush)
                                    .border(1.dp, accentColor, RoundedCornerShape(99.dp))
                            } else {
                                // Unselected tabs still clip, so the ripple from clickable below
                                // stays inside the pill.
                                base.weight(1f).clip(RoundedCornerShape(99.dp))
                            }
                        }.clickable { onTabSelected(index) }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(icons[index]),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(iconTint),
                )
                Text(
                    text = title,
                    color = iconTint,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 14.sp,
                    style =
                        TextStyle(
                            lineHeightStyle =
                                LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.Both,
                                ),
                        ),
                )
            }
        }
    }
}

/**
 * Looks like a search field but holds no text input. The whole row is one click target that hands
 * off to onClick, for example to open a separate search screen.
 */
@Composable
fun ExploreSearchBar(modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first, so padding passed in lands outside the border and clip.
    Row(
        modifier =
            modifier
                .clip(RoundedCornerShape(99.dp))
                .border(1.dp, mutedTextColor, RoundedCornerShape(99.dp))
                .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "Search",
            modifier = Modifier.padding(start = 14.dp).size(18.dp),
            tint = mutedTextColor,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Search topics...",
            color = mutedTextColor,
            fontSize = 14.sp,
            modifier = Modifier.padding(vertical = 12.dp),
        )
    }
}

/**
 * Lays the reel thumbnails out in rows of three under a "Reels" heading. For example, 5 items give
 * rows of 3 and 2, and the second row gets one trailing spacer.
 */
@Composable
fun ExploreVideoGrid(items: List<ExploreVideoItem>, onItemClick: (String, String) -> Unit) {
    // chunked(3) keeps the input order, filling each row left to right, and only the last row can
    // be short.
    val rows = items.chunked(3)
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Reels",
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 5.dp),
        )
        rows.forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                rowItems.forEach { item ->
                    ExploreVideoThumbnail(item = item, modifier = Modifier.weight(1f), onItemClick = onItemClick)
                }
                // Pad the last row so every thumbnail keeps the same width.
                repeat(3 - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * A clickable thumbnail for one reel. It reports the item id and the author id, passing an empty
 * string when authorId is null.
 */
@Composable
fun ExploreVideoThumbnail(item: ExploreVideoItem, modifier: Modifier, onItemClick: (String, String) -> Unit) {
    // aspectRatio(0.65f) sets height to width divided by 0.65, so a 100dp-wide cell is about 154dp
    // tall.
    Box(
        modifier =
            modifier
                .aspectRatio(0.65f)
                .clip(RoundedCornerShape(10.dp))
                .clickable { onItemClick(item.id, item.authorId.orEmpty()) },
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model = item.thumbnailUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )

        // Overlay drawn after the image, so it sits on top, pinned to the bottom-left corner.
        Row(
            modifier =
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_play),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
            )
            // viewCount is already a display string such as "4.6k", built by SocialExploreScreen,
            // so it is not formatted here.
            Text(text = "${item.viewCount} Views", color = textColor, fontSize = 9.sp)
        }
    }
}

/**
 * Shimmer placeholder shaped roughly like a FeedPostCard: an avatar with two name lines, a text
 * line, a content bar and four action chips. It fills slots whose paged post has not loaded yet.
 */
@Composable
fun FeedPostCardSkeleton() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ShimmerCircle(40.dp)
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                ShimmerText(96.dp, 12.dp)
                ShimmerText(140.dp, 8.dp)
            }
        }
        ShimmerText(220.dp, 12.dp)
        ShimmerBox(height = 36.dp, radius = 8.dp, fillMaxWidth = true)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            repeat(4) {
                ShimmerBox(width = 40.dp, height = 16.dp, radius = 8.dp)
            }
        }
    }
}

/**
 * Near Me feed: an optional nearby-creators rail, then paged posts, then ad slots, a paging footer
 * and an empty message. Pull-to-refresh reloads the paging data and also calls onRefresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NearMeTab(
    items: LazyPagingItems<Post>,
    nearbyCreators: List<NearbyCreator>,
    listState: LazyListState,
    nativeAdCache: NativeAdCache,
    onRefresh: () -> Unit,
    onFollowCreator: (NearbyCreator) -> Unit,
    onCreatorClick: (NearbyCreator) -> Unit,
    onItemClick: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onReactionPicked: (String, ReactionType) -> Unit,
    onReactionCleared: (String) -> Unit,
    onFollow: (String) -> Unit,
    onRepost: (String) -> Unit,
    onShare: (String) -> Unit,
    onReport: (String, String, String) -> Unit,
    itemContent: @Composable (NativeAdCache, Int) -> Unit,
    emptyMessage: String,
) {
    val feedType = AdSurface.EXPLORE_NEAR_ME
    // True while Paging's refresh load is running, whether a pull or the screen's own refresh()
    // call started it.
    val isRefreshing = items.loadState.refresh is LoadState.Loading
    val pullRefreshState = rememberPullToRefreshState()
    // Ads are requested once per surface key, and hasAds then decides whether any ad slots are
    // shown.
    LaunchedEffect(feedType) { nativeAdCache.requestAds(IndexMath.AD_UNIT_ID, feedType) }
    val hasAds by nativeAdCache.observeHasAds(IndexMath.AD_UNIT_ID, feedType).collectAsState()
    // With ads there are always exactly five slots, indexes 0 to 4, handed to itemContent.
    val adCount = if (hasAds) 5 else 0
    // The indicator only turns on from a user pull, so programmatic refreshes do not show the
    // spinner. It turns off once Paging reports that refresh is no longer loading.
    var showRefreshIndicator by remember { mutableStateOf(false) }
    LaunchedEffect(isRefreshing) {
        if (!isRefreshing) showRefreshIndicator = false
    }
    PullToRefreshBox(
        isRefreshing = showRefreshIndicator,
        onRefresh = {
            showRefreshIndicator = true
            items.refresh()
            onRefresh()
        },
        modifier = Modifier.fillMaxSize(),
        state = pullRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullRefreshState,
                isRefreshing = showRefreshIndicator,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        },
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            contentPadding = PaddingValues(top = 8.dp, bottom = 100.dp),
        ) {
            if (nearbyCreators.isNotEmpty()) {
                // A fixed key keeps the rail's identity stable as the post items below it shift.
                item(key = "explore_nearby_creators") {
                    NearbyCreatorsRail(
                        creators = nearbyCreators,
                        onFollowClick = onFollowCreator,
                        onCreatorClick = onCreatorClick,
                    )
                }
            }
            // Keys combine state and index. When a placeholder at index 3 loads, its key changes
            // from near_me_placeholder_3 to near_me_post_3, so the skeleton is swapped out rather
            // than reused. peek reads without triggering a page load, while items[index] below
            // does trigger one.
            items(
                count = items.itemCount,
                key = { index ->
                    when (items.peek(index)) {
                        null -> "near_me_placeholder_$index"
                        else -> "near_me_post_$index"
                    }
                },
            ) { index ->
                val item = items[index]
                when (item) {
                    // A null entry means the page holding this index is not loaded yet, so a
                    // skeleton stands in.
                    null -> FeedPostCardSkeleton()
                    else ->
                        FeedPostCard(
                            post = item,
                            onCommentClick = { onItemClick(item.id) },
                            onRepostClick = { onRepost(item.id) },
                            onShareClick = { onShare(item.id) },
                            onReactionSelected = { reaction -> onReactionPicked(item.id, reaction) },
                            onReactionRemove = { onReactionCleared(item.id) },
                            onPostClick = { onItemClick(item.id) },
                            onReportSubmit = { reason, details -> onReport(item.id, reason, details) },
                            onFollowClick = { onFollow(item.author.id) },
                            onAnalyticsClick = {},
                            onAuthorClick = { onUserClick(item.author.id) },
                            isDeleting = false,
                        )
                }
            }
            // During a refresh the tail (ads, footer, empty row) is left out, so stale ads and an
            // early empty message do not flash under the loading list.
            if (!isRefreshing) {
                if (adCount > 0) {
                    // Ad slots come after every loaded post rather than between posts, and their
                    // keys have their own prefix so they never clash with post keys.
                    items(count = adCount, key = { index -> "near_me_ad_$index" }) { index ->
                        itemContent(nativeAdCache, index)
                    }
                }
                addAppendState(items)
                // The empty row needs both no items and a finished refresh that did not fail, so
                // an error or an in-progress load never shows it.
                if (items.itemCount == 0 && items.loadState.refresh is LoadState.NotLoading) {
                    item { EmptyRow(emptyMessage) }
                }
            }
        }
    }
}

/**
 * One cell in the creators rail: a ringed avatar, a short name, and either a Follow button or a
 * static Following label.
 */
@Composable
fun NearbyCreatorItem(
    creator: NearbyCreator,
    onFollowClick: (NearbyCreator) -> Unit,
    onCreatorClick: (NearbyCreator) -> Unit,
) {
    Column(
        modifier = Modifier.width(64.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clip, then border, then 2dp padding draws the ring on the outer edge and keeps the image
        // inside it. Because clickable comes after the padding, only the inner 44dp circle
        // responds to taps.
        Box(
            modifier =
                Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .border(2.dp, accentColor, CircleShape)
                    .padding(2.dp)
                    .clickable { onCreatorClick(creator) },
            contentAlignment = Alignment.TopStart,
        ) {
            AsyncImage(
                model = creator.profileImage,
                contentDescription = creator.name,
                modifier = Modifier.fillMaxSize().clip(CircleShape),
                placeholder = painterResource(R.drawable.user),
                error = painterResource(R.drawable.user),
                contentScale = ContentScale.Crop,
            )
        }
        // Show only the first word of the creator's name.
        val displayName =
            creator.name.trim().split(' ', '_', '\t', '\n').firstOrNull { it.isNotBlank() } ?: creator.name
        Text(
            text = displayName,
            modifier = Modifier.clickable { onCreatorClick(creator) },
            color = textColor,
            fontSize = 14.sp,
            lineHeight = 14.sp,
            maxLines = 1,
            style = compactLabelStyle,
        )
        // Only unfollowed creators get a tappable button. The Following label has no click
        // handler.
        if (!creator.isFollowing) {
            Box(
                modifier =
                    Modifier
                        .border(1.dp, accentColor, RoundedCornerShape(99.dp))
                        .clickable { onFollowClick(creator) }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "Follow",
                    color = textColor,
                    fontSize = 10.sp,
                    lineHeight = 10.sp,
                    style = compactLabelStyle,
                )
            }
        } else {
            Text(
                text = "Following",
                color = accentColor,
                fontSize = 10.sp,
                lineHeight = 10.sp,
                style = compactLabelStyle,
            )
        }
    }
}

/**
 * Titled horizontal list of nearby creators. Items carry no keys, so they are identified by
 * position.
 */
@Composable
fun NearbyCreatorsRail(
    creators: List<NearbyCreator>,
    onFollowClick: (NearbyCreator) -> Unit,
    onCreatorClick: (NearbyCreator) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Nearby Creators",
            color = mutedTextColor,
            fontSize = 12.sp,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            items(creators) { creator ->
                NearbyCreatorItem(creator = creator, onFollowClick = onFollowClick, onCreatorClick = onCreatorClick)
            }
        }
    }
}

/**
 * Screen entry point that wires FeedViewModel flows into the two tabs. It keeps per-tab scroll
 * state and handles the share sheet and the collapsing header.
 */
@Composable
fun SocialExploreScreen(
    modifier: Modifier = Modifier,
    viewModel: FeedViewModel,
    initialTabIndex: Int,
    onBottomBarVisible: (Boolean) -> Unit,
    onItemClick: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onVideoClick: (String, String) -> Unit,
    onSearchClick: () -> Unit,
    nativeAdContent: @Composable (NativeAdCache, Int) -> Unit,
) {
    // Tab order matters: page 0 is Trending and page 1 is Near Me, matching the pager branches and
    // the initialTabIndex check below.
    val tabs = listOf("Trending", "Near Me")
    // The pager starts at page 0 and the LaunchedEffect below moves it to initialTabIndex after
    // first composition.
    val pagerState = rememberPagerState(initialPage = 0) { tabs.size }
    val coroutineScope = rememberCoroutineScope()
    // Each tab keeps its own saved scroll position, so swiping between pages, or recreating the
    // screen, does not reset or share the offset.
    val trendingListState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
    val nearMeListState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
    // The header visibility below tracks only the list on the visible page.
    val activeListState =
        when (pagerState.currentPage) {
            1 -> nearMeListState
            else -> trendingListState
        }
    // The returned state drives the AnimatedVisibility header further down. The bottom-bar
    // callback is passed straight through to it.
    val showScrollToTop = rememberHeaderVisibility(activeListState, onBottomBarVisible)
    val trendingPosts = viewModel.trendingPosts.collectAsLazyPagingItems()
    val nearMePosts = viewModel.nearMePosts.collectAsLazyPagingItems()
    val nearbyCreators by viewModel.nearbyCreators.collectAsState()
    // Runs again whenever initialTabIndex changes. It jumps to that tab, scrolls its list to the
    // top and forces a fresh paging load. Only 1 selects Near Me, and any other value refreshes
    // Trending.
    LaunchedEffect(initialTabIndex) {
        pagerState.scrollToPage(initialTabIndex)
        if (initialTabIndex == 1) {
            nearMeListState.scrollToItem(0)
            nearMePosts.refresh()
        } else {
            trendingListState.scrollToItem(0)
            trendingPosts.refresh()
        }
    }
    val reelPosts by viewModel.trendingReels.collectAsState()
    // Recomputed only when the reels list changes. Posts without a thumbnail are dropped, and the
    // first six survivors fill two grid rows of three.
    val exploreReelItems =
        remember(reelPosts) {
            reelPosts
                .filter { !it.thumbnailUrl.isNullOrBlank() }
                .take(6)
                .map { post ->
                    ExploreVideoItem(
                        id = post._id,
                        authorId = post.author._id,
                        thumbnailUrl = post.thumbnailUrl!!,
                        viewCount =
                            when {
                                // For example, 1,234,567 views gives "1.2M", 4,560 gives "4.6k"
                                // and 999 stays "999". The format uses the default locale, so the
                                // decimal separator can differ.
                                post.views >= 1000000 -> "%.1f".format(post.views / 1000000.0) + "M"
                                post.views >= 1000 -> "%.1f".format(post.views / 1000.0) + "k"
                                else -> post.views.toString()
                            },
                    )
                }
        }
    // Holds the link for the open share sheet, or null when the sheet is closed.
    var shareSheetSlug by remember { mutableStateOf<String?>(null) }

    // Collects for as long as the screen is composed. Each emitted string opens the sheet, and
    // dismissing it clears the value.
    LaunchedEffect(Unit) {
        viewModel.snackbarEvents.collect { slug -> shareSheetSlug = slug }
    }
    shareSheetSlug?.let { slug ->
        ShareBottomSheet(shareUrl = slug, onDismiss = { shareSheetSlug = null })
    }

    // Repost and share are ignored for the post whose ID matches this value, as in the onRepost
    // and onShare lambdas below.
    val repostingPostId by viewModel.repostingPostId.collectAsState()

    Column(
        modifier = modifier.fillMaxSize().background(screenBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The search bar and tabs collapse vertically together, and the pager below takes the
        // freed space through weight(1f).
        AnimatedVisibility(
            visible = showScrollToTop.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            Column {
                ExploreSearchBar(modifier = Modifier.fillMaxWidth().padding(10.dp), onClick = onSearchClick)
                ExploreFilterTabs(
                    tabs = tabs,
                    selectedIndex = pagerState.currentPage,
                    onTabSelected = { index -> coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                )
            }
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().weight(1f),
            userScrollEnabled = true,
        ) { page ->
            when (page) {
                // Both tabs share the view model's ad cache, but each requests ads under its own
                // surface key.
                0 ->
                    TrendingTab(
                        items = trendingPosts,
                        videoItems = exploreReelItems,
                        listState = trendingListState,
                        nativeAdCache = viewModel.nativeAdCache,
                        onItemClick = onItemClick,
                        onUserClick = onUserClick,
                        onVideoClick = onVideoClick,
                        onReactionPicked = { postId, reaction -> viewModel.onReactionPicked(postId, reaction) },
                        onReactionCleared = { postId -> viewModel.onReactionCleared(postId) },
                        onFollow = { userId -> viewModel.followUser(userId) },
                        onRepost = { postId -> if (repostingPostId != postId) viewModel.repost(postId) },
                        onShare = { postId -> if (repostingPostId != postId) viewModel.sharePost(postId) },
                        onReport = { postId, reason, details -> viewModel.reportPost(postId, reason, details) },
                        itemContent = nativeAdContent,
                        emptyMessage = "No trending posts right now.",
                    )
                else ->
                    NearMeTab(
                        items = nearMePosts,
                        nearbyCreators = nearbyCreators,
                        listState = nearMeListState,
                        nativeAdCache = viewModel.nativeAdCache,
                        onRefresh = { viewModel.loadNearbyCreators() },
                        onFollowCreator = { creator -> viewModel.followCreator(creator.id) },
                        onCreatorClick = { creator -> onUserClick(creator.id) },
                        onItemClick = onItemClick,
                        onUserClick = onUserClick,
                        onReactionPicked = { postId, reaction -> viewModel.onReactionPicked(postId, reaction) },
                        onReactionCleared = { postId -> viewModel.onReactionCleared(postId) },
                        onFollow = { userId -> viewModel.followUser(userId) },
                        onRepost = { postId -> if (repostingPostId != postId) viewModel.repost(postId) },
                        onShare = { postId -> if (repostingPostId != postId) viewModel.sharePost(postId) },
                        onReport = { postId, reason, details -> viewModel.reportPost(postId, reason, details) },
                        itemContent = nativeAdContent,
                        emptyMessage = "Enable location to discover nearby posts.",
                    )
            }
        }
    }
}

/**
 * Trending feed with the same structure as NearMeTab, but with a reels grid header instead of the
 * creators rail. Its pull-to-refresh only refreshes the paging data.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrendingTab(
    items: LazyPagingItems<Post>,
    videoItems: List<ExploreVideoItem>,
    listState: LazyListState,
    nativeAdCache: NativeAdCache,
    onItemClick: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onVideoClick: (String, String) -> Unit,
    onReactionPicked: (String, ReactionType) -> Unit,
    onReactionCleared: (String) -> Unit,
    onFollow: (String) -> Unit,
    onRepost: (String) -> Unit,
    onShare: (String) -> Unit,
    onReport: (String, String, String) -> Unit,
    itemContent: @Composable (NativeAdCache, Int) -> Unit,
    emptyMessage: String,
) {
    val feedType = AdSurface.EXPLORE_TRENDING
    val isRefreshing = items.loadState.refresh is LoadState.Loading
    val pullRefreshState = rememberPullToRefreshState()
    LaunchedEffect(feedType) { nativeAdCache.requestAds(IndexMath.AD_UNIT_ID, feedType) }
    val hasAds by nativeAdCache.observeHasAds(IndexMath.AD_UNIT_ID, feedType).collectAsState()
    // Same rule as the Near Me tab: five ad slots when the cache reports ads, otherwise none.
    val adCount = if (hasAds) 5 else 0
    // Set only by a user pull and cleared when the paging refresh stops loading, so the screen's
    // own refresh calls run without the spinner.
    var showRefreshIndicator by remember { mutableStateOf(false) }
    LaunchedEffect(isRefreshing) {
        if (!isRefreshing) showRefreshIndicator = false
    }
    PullToRefreshBox(
        isRefreshing = showRefreshIndicator,
        onRefresh = {
            showRefreshIndicator = true
            items.refresh()
        },
        modifier = Modifier.fillMaxSize(),
        state = pullRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullRefreshState,
                isRefreshing = showRefreshIndicator,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        },
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            contentPadding = PaddingValues(top = 8.dp, bottom = 100.dp),
        ) {
            if (videoItems.isNotEmpty()) {
                // Fixed key so the grid keeps its identity while paged post items load below it.
                item(key = "explore_reels") {
                    ExploreVideoGrid(items = videoItems, onItemClick = onVideoClick)
                }
            }
            // Keys carry a trending_ prefix and switch from placeholder to post when an index
            // loads, so skeletons are replaced rather than reused.
            items(
                count = items.itemCount,
                key = { index ->
                    when (items.peek(index)) {
                        null -> "trending_placeholder_$index"
                        else -> "trending_post_$index"
                    }
                },
            ) { index ->
                val item = items[index]
                when (item) {
                    null -> FeedPostCardSkeleton()
                    else ->
                        FeedPostCard(
                            post = item,
                            onCommentClick = { onItemClick(item.id) },
                            onRepostClick = { onRepost(item.id) },
                            onShareClick = { onShare(item.id) },
                            onReactionSelected = { reaction -> onReactionPicked(item.id, reaction) },
                            onReactionRemove = { onReactionCleared(item.id) },
                            onPostClick = { onItemClick(item.id) },
                            onReportSubmit = { reason, details -> onReport(item.id, reason, details) },
                            onFollowClick = { onFollow(item.author.id) },
                            onAnalyticsClick = {},
                            onAuthorClick = { onUserClick(item.author.id) },
                            isDeleting = false,
                        )
                }
            }
            // Leaving the tail out during refresh avoids showing old ads or an early empty
            // message.
            if (!isRefreshing) {
                if (adCount > 0) {
                    items(count = adCount, key = { index -> "trending_ad_$index" }) { index ->
                        itemContent(nativeAdCache, index)
                    }
                }
                addAppendState(items)
                // Shown only after a refresh that completed without error and returned nothing.
                if (items.itemCount == 0 && items.loadState.refresh is LoadState.NotLoading) {
                    item { EmptyRow(emptyMessage) }
                }
            }
        }
    }
}

/**
 * Adds at most one footer item to the caller's LazyColumn based on the append state. A spinner
 * shows while the next page loads, a retry button shows after a failed load, and nothing is added
 * otherwise.
 */
fun LazyListScope.addAppendState(items: LazyPagingItems<Post>) {
    when (items.loadState.append) {
        is LoadState.Loading ->
            item {
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = accentColor)
                }
            }
        is LoadState.Error ->
            item {
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    // retry() asks Paging to rerun the failed load, and the footer changes back to
                    // the spinner once append reports Loading.
                    IconButton(onClick = { items.retry() }) {
                        Icon(imageVector = Icons.Default.Refresh, contentDescription = null, tint = mutedTextColor)
                    }
                }
            }
        else -> Unit
    }
}
