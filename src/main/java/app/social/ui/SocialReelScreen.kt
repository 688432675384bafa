/*
 * Draws the reels tab with Jetpack Compose: a paged reel feed shown in a vertical pager, and
 * bottom sheets for comments, reposting, playback options and reporting. socialReelScreen collects
 * the paging data and the view model's state and event flows. It keeps in local state which sheets
 * are open and which reel they act on, and passes the pager state to the content drawn inside the
 * pull-to-refresh box. reelPage passes its active flag, speed and mute flag to reelVideoPlayer,
 * which borrows a player from the shared pool while composed. Captions and comment bodies both go
 * through reelCaptionText, which styles hashtags and links and opens a tapped link through the URI
 * handler.
 */
package app.social.ui

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.ads.AdSurface
import app.components.ShimmerCircle
import app.components.ShimmerText
import coil.compose.AsyncImage
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.ReportReason
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import com.syterex.deshichain.SocialReels.data.player.ReelPlayerPool
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.syterex.deshichain.SocialReels.domain.model.ReelSpeed
import kotlinx.coroutines.flow.collectLatest
import reel.actions.ReelViewModel

/**
 * Main colour for text and icons: author names, counts, captions, typed comment text, and
 * unselected speed chips.
 */
val primaryTextColor = Color(0xFFECF3F5)
/**
 * Muted colour for the input placeholder, the repost subtitles, the playback speed heading and the
 * empty-feed message.
 */
val secondaryTextColor = Color(0xFF596A6D)
/**
 * Fill for the sheet handle, the comment input box and the unselected speed chips.
 */
val trackColor = Color(0xFF202729)
val dividerColor = Color(0xFF2E383A)
/**
 * Accent used for hashtag and link spans, the text cursor, the send icon, the Follow outline, the
 * buffering spinner and the selected speed chip.
 */
val linkColor = Color(0xFF8CC630)
/**
 * Background of the screen, each reel page and every sheet; it is also the text colour on the
 * selected speed chip, which sits on the accent fill.
 */
val overlayColor = Color(0xFF0B0F10)

/** Hashtags and http(s) links inside captions and comments. */
@JvmField
val hashtagOrUrlPattern = Regex("https?://\\S*[^\\s.,;:!?)\\]]|#\\w+")

/** One native ad page follows every this many reels. */
private const val REEL_AD_GAP = 5

/** Caption or comment text whose links open in the browser and whose hashtags are highlighted. */
@Composable
fun reelCaptionText(text: String, color: Color = primaryTextColor) {
    // Read during composition so the click lambda below can open links without looking up the
    // composition local again.
    val uriHandler = LocalUriHandler.current
    // Keyed on text, so the styled string is rebuilt only when the text changes, not on every
    // recomposition.
    val annotated: AnnotatedString = remember(text) {
        buildAnnotatedString {
            // cursor is the index in text just after the last match copied, so plain text between
            // matches is appended unstyled. Example: for "Hi #fun!" the match "#fun" spans 3..6;
            // "Hi " is appended, then "#fun" styled, cursor becomes 7, and the final "!" is
            // appended after the loop.
            var cursor = 0
            // The pattern's last character class excludes whitespace and . , ; : ! ? ) ], so a
            // link at the end of a sentence or inside brackets does not take the trailing
            // punctuation.
            hashtagOrUrlPattern.findAll(text).forEach { match ->
                if (match.range.first > cursor) append(text.substring(cursor, match.range.first))
                // Taken before the styled append, so start..length spans exactly the appended link
                // text for the annotation below.
                val start = length
                // Hashtags are only styled: they get no annotation, so tapping one does nothing in
                // this composable.
                if (match.value.startsWith("#")) {
                    withStyle(SpanStyle(color = linkColor, fontWeight = FontWeight.Medium)) { append(match.value) }
                } else {
                    withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(match.value) }
                    // Only links carry a "URL" annotation; its item is the matched text, which the
                    // click handler passes to the URI handler.
                    addStringAnnotation("URL", match.value, start, length)
                }
                // range.last is inclusive, so the next plain run starts one character past the
                // match.
                cursor = match.range.last + 1
            }
            if (cursor < text.length) append(text.substring(cursor))
        }
    }
    // A tap looks up "URL" annotations covering the tapped offset; offsets outside any link find
    // none and nothing opens.
    ClickableText(
        text = annotated,
        style = TextStyle(color = color, fontSize = 12.sp),
        onClick = { offset ->
            annotated.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { uriHandler.openUri(it.item) }
        },
    )
}

/** The small bar at the top of the reel sheets. */
@Composable
fun reelSheetHandle() {
    // Corners of 99 percent round the 48 by 4 dp bar into a pill.
    Box(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 4.dp)
            .width(48.dp)
            .height(4.dp)
            .clip(RoundedCornerShape(percent = 99))
            .background(trackColor)
    )
}

/**
 * One loaded comment: the author's avatar, falling back to the user drawable while loading or on
 * error, then the name and the body with linked hashtags and URLs.
 */
@Composable
fun reelCommentRow(comment: Comment) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = comment.author.profileImage,
            contentDescription = null,
            modifier = Modifier.size(36.dp).clip(CircleShape),
            placeholder = painterResource(R.drawable.user),
            error = painterResource(R.drawable.user),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(text = comment.author.name, color = primaryTextColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            reelCaptionText(comment.content)
        }
    }
}

/**
 * Placeholder row sized like reelCommentRow: a 36 dp shimmer circle in place of the avatar and two
 * shimmer bars for the name and the body.
 */
@Composable
fun reelCommentSkeletonRow() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ShimmerCircle(36.dp)
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            ShimmerText(96.dp, 10.dp)
            ShimmerText(180.dp, 8.dp)
        }
    }
}

/** Comment list and input for one reel; a sent comment shows at once above the loaded ones. */
@Composable
fun reelCommentsSheetContent(reelId: String, viewModel: ReelViewModel) {
    // The paging flow is remembered per reelId, so recompositions keep collecting the same flow
    // and a different reel gets its own.
    val comments = remember(reelId) { viewModel.comments(reelId) }.collectAsLazyPagingItems()
    // The comment just sent, which the view model holds until the loaded list contains it.
    val pendingComment = viewModel.pendingComment.collectAsState()
    // Draft text lives only in this composable, so it resets when the sheet leaves composition.
    var text by remember { mutableStateOf("") }
    // Once the loaded list holds the sent comment, it no longer shows apart above the list.
    LaunchedEffect(comments.itemCount, comments.loadState.refresh, pendingComment.value) {
        // Restarts whenever the item count, the refresh state or the pending comment changes.
        // Example: pending id c9 with the list refreshed to hold c9 at index 0 clears it; during a
        // refresh the check waits, and peek reads items without starting a page load.
        val pending = pendingComment.value
        if (pending != null && comments.loadState.refresh !is LoadState.Loading &&
            (0 until comments.itemCount).any { comments.peek(it)?.id == pending.id }
        ) viewModel.clearPendingComment()
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().height(360.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            content = commentListContent(comments, pendingComment),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(trackColor)
                    .border(1.dp, dividerColor, RoundedCornerShape(8.dp))
                    .padding(8.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Drawn before the text field in the same Box, so the hint sits underneath and
                // disappears as soon as the draft is non-empty.
                if (text.isEmpty()) Text(text = "Type your comment....", color = secondaryTextColor, fontSize = 12.sp)
                BasicTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = primaryTextColor, fontSize = 12.sp),
                    cursorBrush = SolidColor(linkColor),
                )
            }
            Icon(
                painter = painterResource(R.drawable.ic_sent),
                contentDescription = "Send",
                tint = linkColor,
                modifier = Modifier.size(24.dp).clickable(enabled = text.isNotBlank()) {
                    // Clickable only while the draft has non-blank text; the sent text is trimmed,
                    // then the field is cleared for the next comment.
                    viewModel.addComment(reelId, text.trim())
                    text = ""
                },
            )
        }
    }
}

/** Borrows a player for [url] from the pool while composed and plays it while [isActive]. */
@Composable
fun reelVideoPlayer(
    url: String,
    thumbnailUrl: String?,
    isActive: Boolean,
    muted: Boolean,
    speed: ReelSpeed,
    pool: ReelPlayerPool,
    modifier: Modifier,
) {
    // Both states are remembered per url, so a page that switches to another video starts with no
    // player and no spinner.
    val isBuffering = remember(url) { mutableStateOf(false) }
    val playerState = remember(url) { mutableStateOf<Any?>(null) }
    // Keyed on url: when the url changes or the composable leaves, the returned result's dispose
    // step runs before a new player is acquired.
    DisposableEffect(url) {
        val acquired = pool.acquire(url)
        // Reset here because an acquired player may be one that was buffering for an earlier page.
        isBuffering.value = false
        playerState.value = acquired
        val listener = ReelPlayerListener(url, acquired, isBuffering)
        acquired.addListener(listener)
        // DisposableEffect must end with a DisposableEffectResult; the acquired player and its
        // listener are handed to it here.
        PlayerDisposable(acquired, listener, url, pool, url, playerState)
    }
    // Null until the effect above has stored a player, so the first frame shows only the
    // thumbnail.
    val player = playerState.value as ExoPlayer?
    LaunchedEffect(player, isActive, muted, speed) {
        player?.let {
            // Reapplied whenever the player, isActive, muted or speed change; isActive false keeps
            // the player prepared but not playing.
            it.playWhenReady = isActive
            // Volume is all or nothing: 0 when muted, full volume otherwise.
            it.volume = if (muted) 0f else 1f
            it.setPlaybackSpeed(speed.value)
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Drawn first in the Box, so the thumbnail stays under the player view and the spinner.
        AsyncImage(model = thumbnailUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        if (player != null) {
            // factory creates the view once per player slot; update runs on later recompositions
            // with the current player.
            AndroidView(
                factory = { context -> ReelPlayerViewBinder(url, player).invoke(context) as PlayerView },
                modifier = Modifier.fillMaxSize(),
                update = { view -> ReelPlayerViewBinder(player, url).invoke(view) },
            )
        }
        // The spinner shows only while isBuffering is true; that state is reset to false above
        // whenever a player is acquired.
        if (isBuffering.value) CircularProgressIndicator(modifier = Modifier.size(32.dp), color = linkColor, strokeWidth = 2.dp)
    }
}

/**
 * One column of the action rail: a 28 dp icon over its label, with the whole column as the tap
 * target.
 */
@Composable
fun reelActionItem(iconRes: Int, label: String, description: String, tint: Color = primaryTextColor, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = description, modifier = Modifier.size(28.dp), tint = tint)
        Text(text = label, color = primaryTextColor, fontSize = 12.sp)
    }
}

/** One page of the reels pager: the player, the author row and caption, and the action column. */
@Composable
fun reelPage(
    reel: Reel,
    active: Boolean,
    muted: Boolean,
    isActive: Boolean,
    playbackSpeed: ReelSpeed,
    playerPool: ReelPlayerPool,
    isCurrentlyPlaying: Boolean,
    onAuthorClick: () -> Unit,
    onFollow: () -> Unit,
    onLove: () -> Unit,
    onShare: () -> Unit,
    onSeen: () -> Unit,
    onComment: () -> Unit,
    onMore: () -> Unit,
    onRepost: () -> Unit,
) {
    // Keyed on reel.id and active, so onSeen fires each time this page becomes active, not on
    // every recomposition.
    LaunchedEffect(reel.id, active) { if (active) onSeen() }
    // viewerReaction maps through ReactionType.from; only LOVE counts as loved for the tint and
    // the tap guards.
    val loved = ReactionType.from(reel.viewerReaction) == ReactionType.LOVE
    // A double tap anywhere on the page loves the reel only if it is not already loved; nothing
    // here removes a love.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(overlayColor)
            .pointerInput(reel.id, loved) { detectTapGestures(onDoubleTap = { if (!loved) onLove() }) },
    ) {
        val url = reel.mediaUrl
        // A reel with no mediaUrl gets no player, so only the overlay background and the controls
        // show.
        if (url != null) {
            // The video plays only when this page is the active one and the caller also passes
            // isActive as true.
            reelVideoPlayer(
                url = url,
                thumbnailUrl = reel.thumbnailUrl,
                isActive = active && isActive,
                muted = muted,
                speed = playbackSpeed,
                pool = playerPool,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The speed badge shows only on the active page, while playing, and only when the speed is
        // not NORMAL.
        AnimatedVisibility(visible = active && isCurrentlyPlaying && playbackSpeed != ReelSpeed.NORMAL, modifier = Modifier.align(Alignment.TopCenter).padding(top = 16.dp)) {
            Text(
                text = playbackSpeed.label,
                color = primaryTextColor,
                fontSize = 12.sp,
                modifier = Modifier.clip(RoundedCornerShape(99.dp)).background(Color.Black.copy(alpha = 0.45f)).padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }
        // Action rail at the bottom right, raised 96 dp from the bottom edge.
        Column(
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 12.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The love count is tinted with its own colour while loved, and tapping it again does
            // nothing then.
            reelActionItem(R.drawable.ic_reaction_love, reel.reactionsCount.toString(), "Love", if (loved) Color(0xFFE8424A) else primaryTextColor) { if (!loved) onLove() }
            reelActionItem(R.drawable.ic_comment, reel.commentsCount.toString(), "Comments", onClick = onComment)
            reelActionItem(R.drawable.ic_repost, reel.repostsCount.toString(), "Repost", onClick = onRepost)
            reelActionItem(R.drawable.ic_share, reel.sharesCount.toString(), "Share", onClick = onShare)
            // The More item has an empty label, so only its icon shows.
            reelActionItem(R.drawable.ic_more_vertical, "", "More", onClick = onMore)
        }
        // Author row and caption take three quarters of the width at the bottom left, at the same
        // 96 dp height as the action rail.
        Column(
            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth(0.75f).padding(start = 16.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AsyncImage(
                    model = reel.authorProfileImage,
                    contentDescription = reel.authorName,
                    modifier = Modifier.size(32.dp).clip(CircleShape).clickable(onClick = onAuthorClick),
                    placeholder = painterResource(R.drawable.user),
                    error = painterResource(R.drawable.user),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = reel.authorName,
                    color = primaryTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.clickable(onClick = onAuthorClick),
                )
                // The Follow pill shows only while the viewer does not follow the author.
                if (!reel.isFollowing) {
                    Text(
                        text = "Follow",
                        color = primaryTextColor,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .border(1.dp, linkColor, RoundedCornerShape(99.dp))
                            .clickable(onClick = onFollow)
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                    )
                }
            }
            // Null or blank captions draw nothing.
            reel.caption?.takeIf { it.isNotBlank() }?.let { reelCaptionText(it) }
        }
    }
}

/**
 * One choice in the repost sheet: an icon beside a title and a smaller subtitle, with the whole
 * row tappable.
 */
@Composable
fun reelRepostOptionRow(iconRes: Int, title: String, subtitle: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp), tint = primaryTextColor)
        Column {
            Text(text = title, color = primaryTextColor, fontSize = 14.sp)
            Text(text = subtitle, color = secondaryTextColor, fontSize = 10.sp)
        }
    }
}

/** Options of the "more" sheet: playback speed and report. */
@Composable
fun ColumnScope.reelOptionsSheetContent(speed: ReelSpeed, onSpeed: (ReelSpeed) -> Unit, onReport: () -> Unit) {
    // One chip per ReelSpeed entry; the selected chip swaps to the accent fill with
    // overlay-coloured text.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(text = "Playback speed", color = secondaryTextColor, fontSize = 12.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tapping a chip reports that option, including the one already selected; the caller
            // decides what to do with it.
            for (option in ReelSpeed.entries) {
                Text(
                    text = option.label,
                    color = if (option == speed) overlayColor else primaryTextColor,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .clip(RoundedCornerShape(99.dp))
                        .background(if (option == speed) linkColor else trackColor)
                        .clickable { onSpeed(option) }
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                )
            }
        }
    }
    // Invoked in this ColumnScope with onReport, so it is placed below the speed row.
    BottomSheetContent(onReport, 0).invoke(this)
}

/**
 * The reels tab: a vertical pager over the reels feed with native ad pages between them, and the
 * comments, repost, options and report sheets. [refreshKey] changes when the tab is selected
 * again, which scrolls back to the first reel and reloads the feed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun socialReelScreen(
    modifier: Modifier?,
    viewModel: ReelViewModel,
    refreshKey: Int,
    onBottomBarVisible: (Boolean) -> Unit,
    onHashtagClick: (String) -> Unit,
    onAuthorClick: (String) -> Unit,
    onUserClick: (String, String) -> Unit,
    onCreateReel: () -> Unit,
    onQuoteRepost: (String, String, String, String) -> Unit,
) {
    // Paging items for the feed; their count and load states drive the pager size, the refresh
    // indicator and the empty message.
    val reels = viewModel.pagedReels.collectAsLazyPagingItems()
    val speed = viewModel.speedState.collectAsState()
    val activeReelId = viewModel.activeReelId.collectAsState()
    // Gap between ad pages that the pager count uses; held in state so the count lambda reads its
    // current value.
    val adGap = remember { mutableIntStateOf(REEL_AD_GAP) }
    // The ad flow is remembered once, so recompositions keep observing the same flow for the reels
    // surface.
    val hasAds by remember { viewModel.nativeAdCache.observeHasAds(app.ads.IndexMath.AD_UNIT_ID, AdSurface.REELS) }.collectAsState()
    // With no ads available the gap becomes 0; otherwise REEL_AD_GAP, which the constant's doc
    // describes as one ad page per that many reels.
    if (!hasAds) adGap.intValue = 0 else adGap.intValue = REEL_AD_GAP
    // The count lambda reads the loaded reel count and the gap, so the page count follows as more
    // reels load or ads appear.
    val pagerState = rememberPagerState { app.ads.IndexMath.totalWithExtras(reels.itemCount, adGap.intValue) }
    // The reel the sheets act on; every sheet below also needs it non-null to show.
    val selectedReelId = remember { mutableStateOf<String?>(null) }
    val commentsOpen = remember { mutableStateOf(false) }
    val optionsOpen = remember { mutableStateOf(false) }
    val repostOpen = remember { mutableStateOf(false) }
    val screenVisible = remember { mutableStateOf(true) }
    var reportOpen by remember { mutableStateOf(false) }
    var reportReason by remember { mutableStateOf<ReportReason?>(null) }
    val reportDescription = remember { mutableStateOf("") }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // The pull-to-refresh indicator spins for as long as the feed's refresh load is in progress.
    val isRefreshing = reels.loadState.refresh is LoadState.Loading

    // Ads for the reels surface are requested once each time the screen enters composition.
    LaunchedEffect(Unit) { viewModel.nativeAdCache.requestAds(app.ads.IndexMath.AD_UNIT_ID, AdSurface.REELS) }
    // refreshKey 0 is the first selection, so nothing happens then; each later change, e.g. 0 to
    // 1, scrolls to page 0 first and then reloads the feed.
    LaunchedEffect(refreshKey) {
        if (refreshKey > 0) {
            pagerState.scrollToPage(0)
            reels.refresh()
        }
    }
    // showSnackbar suspends until the snackbar is dismissed, and collectLatest cancels that wait
    // when a newer message arrives, so the newer one replaces it.
    LaunchedEffect(Unit) { viewModel.messageEventsFlow.collectLatest { snackbarHostState.showSnackbar(it) } }
    LaunchedEffect(Unit) { viewModel.errorEventsFlow.collectLatest { snackbarHostState.showSnackbar(it) } }
    // Each share link opens the system chooser for plain text; FLAG_ACTIVITY_NEW_TASK lets
    // startActivity work even if the context is not an Activity.
    LaunchedEffect(Unit) {
        viewModel.shareEvents.collectLatest { link ->
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
    // The bottom bar is hidden while any of the four sheets is open and shown again once all are
    // closed.
    val anySheetOpen = commentsOpen.value || optionsOpen.value || repostOpen.value || reportOpen
    LaunchedEffect(anySheetOpen) { onBottomBarVisible(!anySheetOpen) }
    // Every pooled player is paused when the screen leaves composition.
    DisposableEffect(Unit) { onDispose { viewModel.playerPool.pauseAll() } }

    // A null modifier falls back to a plain Modifier before the full-size background is added.
    Box(modifier = (modifier ?: Modifier).fillMaxSize().background(overlayColor)) {
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { reels.refresh() },
            state = rememberPullToRefreshState(),
            modifier = Modifier.fillMaxSize(),
        ) {
            // The author callback casts the item to Reel and forwards its authorId, skipping reels
            // that have none.
            PullRefreshContent(
                pagerState = pagerState,
                adGap = adGap,
                screenVisible = screenVisible,
                selectedReelId = selectedReelId,
                commentsOpen = commentsOpen,
                optionsOpen = optionsOpen,
                repostOpen = repostOpen,
                playbackSpeed = speed,
                activeReelId = activeReelId,
                reels = reels,
                viewModel = viewModel,
                adCache = viewModel.nativeAdCache,
                onAction = { reel -> (reel as Reel).authorId?.let(onAuthorClick) },
                muted = false,
            ).invoke(this)
        }
        // The empty message shows only when a refresh has finished with no items; while loading or
        // after a refresh error it stays hidden.
        if (reels.itemCount == 0 && reels.loadState.refresh is LoadState.NotLoading) {
            Text(text = "No reels yet", color = secondaryTextColor, fontSize = 14.sp, modifier = Modifier.align(Alignment.Center))
        }
        Icon(
            painter = painterResource(R.drawable.ic_reel_add),
            contentDescription = "Create reel",
            tint = primaryTextColor,
            modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).size(28.dp).clickable(onClick = onCreateReel),
        )
        // Raised 85 dp from the bottom edge.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 85.dp))
    }

    // Read once per composition so that all four sheets use the same reel.
    val reelId = selectedReelId.value
    if (commentsOpen.value && reelId != null) {
        ModalBottomSheet(onDismissRequest = { commentsOpen.value = false }, containerColor = overlayColor, dragHandle = ReelComposableSingletons.lambda1) {
            reelCommentsSheetContent(reelId, viewModel)
        }
    }
    if (repostOpen.value && reelId != null) {
        ModalBottomSheet(onDismissRequest = { repostOpen.value = false }, containerColor = overlayColor, dragHandle = ReelComposableSingletons.lambda2) {
            Column(modifier = Modifier.fillMaxWidth().windowInsetsPadding(WindowInsets.navigationBars).padding(bottom = 16.dp)) {
                // Looks up the reel among the loaded items; if it is not loaded, the sheet still
                // closes but no quote repost starts. A missing thumbnail or caption is passed on
                // as an empty string.
                reelRepostOptionRow(R.drawable.ic_repost_quote, "Repost and share your thoughts.", "Add a comment and share this reel with your followers.") {
                    repostOpen.value = false
                    reels.itemSnapshotList.items.find { it.id == reelId }?.let { reel ->
                        onQuoteRepost(reel.id, reel.authorName, reel.thumbnailUrl.orEmpty(), reel.caption.orEmpty())
                    }
                }
                // A plain repost closes the sheet first, then asks the view model to repost the
                // reel by id.
                reelRepostOptionRow(R.drawable.ic_repost_plain, "Repost", "Share this reel quickly with others in their feeds.") {
                    repostOpen.value = false
                    viewModel.repostReel(reelId)
                }
            }
        }
    }
    if (optionsOpen.value && reelId != null) {
        ModalBottomSheet(onDismissRequest = { optionsOpen.value = false }, containerColor = overlayColor, dragHandle = ReelComposableSingletons.lambda3) {
            Column {
                // A speed tap goes straight to the view model and leaves the sheet open. Report
                // clears the previous reason and swaps this sheet for the report sheet, so that
                // sheet starts at the reason step.
                reelOptionsSheetContent(
                    speed = speed.value,
                    onSpeed = { viewModel.setSpeed(it) },
                    onReport = {
                        optionsOpen.value = false
                        reportReason = null
                        reportOpen = true
                    },
                )
            }
        }
    }
    // Two steps in one sheet: with no reason yet it shows the reason picker; choosing a reason
    // sets reportReason and the next composition shows the details form.
    if (reportOpen && reelId != null) {
        ModalBottomSheet(onDismissRequest = { reportOpen = false }, containerColor = overlayColor, dragHandle = ReelComposableSingletons.lambda4) {
            if (reportReason == null) {
                ReportReasonSheet({ reportReason = it as ReportReason }, 0).invoke(this)
            } else {
                ReportSheetContent(0, reportDescription) { details ->
                    reportOpen = false
                    // The reason's apiValue is sent with the details, and the description is
                    // cleared only after a submit, so a draft remains if the sheet is dismissed.
                    viewModel.reportReel(reelId, reportReason!!.apiValue, details)
                    reportDescription.value = ""
                }.invoke(this)
            }
        }
    }
}
