/*
 * Renders a full-screen vertical reel feed with comment and report sheets, a snackbar and a
 * blocking dialog for reels that are unavailable. The public screen reads its state from
 * ReelsViewModel flows and sends user actions back through its methods. Pager position and
 * view-model playback position are kept in sync in both directions by two effects. Comments come
 * from a paging flow that is cached per post in the view model. One-shot flows for snackbar text,
 * dialog messages and share links each drive their own piece of local UI state.
 */
package app.social.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import app.social.ui4.MessageDialog
import app.ads.NativeAdCache
import app.ads.IndexMath
import app.ads.AdSurface
import app.social.ui.ReportReasonSheet
import app.social.ui.ReportSheetContent
import app.social.ui.reelPage
import app.social.ui4.ShareBottomSheet
import com.syterex.deshichain.SocialHome.domain.model.ReportReason
import app.reel.actions.ReelActionState
import app.reel.actions.ReelsViewModel
import kotlinx.coroutines.flow.collectLatest

private val backgroundColor = Color(0xFF0B0F10)
private val inputBackground = Color(0xFF202729)
private val reelBorderColor = Color(0xFF2E383A)
private val hintColor = Color(0xFF596A6D)

// Matches http(s) links and hashtags inside comment text
private val urlPattern = "https?://\\S*[^\\s.,;:!?)\\]]|#\\w+".toRegex()
private val hashtagColor = Color(0xFF4A9EE8)

/**
 * Builds the annotated text once per distinct comment string, styling links and hashtags. Only
 * links carry a "URL" annotation, so tapping a hashtag does nothing.
 */
@Composable
private fun ExploreCommentTextWithUrls(text: String) {
    val uriHandler = LocalUriHandler.current
    val annotated: AnnotatedString = remember(text) {
        buildAnnotatedString {
            var cursor = 0
            urlPattern.findAll(text).forEach { match ->
                if (match.range.first > cursor) {
                    append(text.substring(cursor, match.range.first))
                }
                val raw = match.value
                // Taken before the styled append, so the annotation covers exactly the link
                // characters that were just appended.
                val start = length
                if (raw.startsWith("#")) {
                    withStyle(SpanStyle(color = hashtagColor, fontWeight = FontWeight.Medium)) {
                        append(raw)
                    }
                } else {
                    withStyle(SpanStyle(color = accentColor, textDecoration = TextDecoration.Underline)) {
                        append(raw)
                    }
                    addStringAnnotation("URL", raw, start, length)
                }
                // Match ranges are inclusive, so the next plain run starts one past the last
                // matched character.
                cursor = match.range.last + 1
            }
            if (cursor < text.length) {
                append(text.substring(cursor))
            }
        }
    }
    // A tap checks for a URL annotation at the touched character and opens its target with the
    // platform URI handler; taps anywhere else are ignored.
    ClickableText(
        text = annotated,
        style = TextStyle(color = textColor, fontSize = 12.sp),
        onClick = { offset ->
            annotated.getStringAnnotations("URL", offset, offset)
                .firstOrNull()
                ?.let { uriHandler.openUri(it.item) }
        }
    )
}

/**
 * One comment row with a cropped circular avatar, falling back to the user drawable while loading
 * or on error, above the author name and linkified body.
 */
@Composable
private fun ExploreReelCommentRow(comment: Comment) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = comment.author.profileImage,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape),
            placeholder = painterResource(R.drawable.user),
            error = painterResource(R.drawable.user),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = comment.author.name,
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
            ExploreCommentTextWithUrls(comment.content)
        }
    }
}

/**
 * Shows the paged comments for one post plus a pending posted comment, with an input row whose
 * send icon calls sendComment.
 */
@Composable
private fun ExploreReelCommentsSheet(
    postId: String,
    viewModel: ReelsViewModel,
) {
    var text by remember { mutableStateOf("") }
    // The paging flow is stored per postId in the view model and cached in viewModelScope.
    // Reopening the sheet for the same post reuses the loaded pages instead of starting a new
    // request.
    val comments = viewModel.commentPages.getOrPut(postId) {
        viewModel.repository.comments(postId).cachedIn(viewModel.viewModelScope)
    }.collectAsLazyPagingItems()
    val actionState by viewModel.reelState.collectAsState()
    val postedComment by viewModel.postedComment.collectAsState()
    val focusManager = LocalFocusManager.current

    // Reruns whenever the shared action state changes. On any Success it clears the input, drops
    // keyboard focus and reloads the list so the server copy of the new comment appears.
    LaunchedEffect(actionState) {
        if (actionState is ReelActionState.Success) {
            text = ""
            focusManager.clearFocus()
            comments.refresh()
        }
    }
    // Once a refresh has finished with zero items, handleNoComments is called. postedComment is a
    // key so the check runs again whenever the pending comment changes, not only when the page
    // load changes.
    LaunchedEffect(comments.loadState.refresh, comments.itemCount, postedComment) {
        if (comments.loadState.refresh is LoadState.NotLoading && comments.itemCount == 0) {
            viewModel.handleNoComments()
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(320.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            // The pending comment is drawn above the paged items so it is visible before the
            // refresh returns it.
            postedComment?.let { pending ->
                item { ExploreReelCommentRow(pending) }
            }
            // Paged slots may be null placeholders while loading; those render nothing.
            items(comments.itemCount) { index ->
                comments[index]?.let { comment ->
                    ExploreReelCommentRow(comment)
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .border(width = 1.dp, color = reelBorderColor, shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp))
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
                    .background(inputBackground)
                    .border(1.dp, reelBorderColor, RoundedCornerShape(8.dp))
                    .padding(8.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The hint is drawn underneath the text field in the same Box and is removed as
                // soon as any character is typed.
                if (text.isEmpty()) {
                    Text(
                        text = "Type your comment....",
                        color = hintColor,
                        fontWeight = FontWeight.Normal,
                        fontSize = 12.sp,
                    )
                }
                BasicTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = textColor, fontSize = 12.sp),
                    cursorBrush = SolidColor(accentColor),
                )
            }
            // While a send is in flight the icon is swapped for a spinner, so a second send cannot
            // be tapped. The text stays in the field until the Success effect clears it.
            val isLoading = actionState is ReelActionState.Loading
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = accentColor,
                    strokeWidth = 2.dp,
                )
            } else {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(enabled = !isLoading) {
                            // The raw text is sent as typed, with no trimming or emptiness check
                            // here.
                            viewModel.sendComment(text, postId)
                        },
                    painter = painterResource(R.drawable.ic_sent),
                    contentDescription = "Send",
                    tint = accentColor,
                )
            }
        }
    }
}

/**
 * Back press and outside taps are disabled, so the OK button is the only way to run onDismiss.
 */
@Composable
private fun ReelUnavailableDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "OK", color = accentColor)
            }
        },
        title = {
            Text(
                text = "Reel unavailable",
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
            )
        },
        text = {
            Text(
                text = "This reel is currently unavailable",
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.ibm_plex)),
                    fontWeight = FontWeight(500),
                    color = Color.White,
                ),
            )
        },
        containerColor = inputBackground,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    )
}

/**
 * Entry screen for the reel feed. onAction handles both back and dismissal of the unavailable
 * dialog, and onItemClick receives an author id and username.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialExploreReelScreen(
    modifier: Modifier = Modifier,
    viewModel: ReelsViewModel,
    onAction: () -> Unit,
    onItemClick: (String, String) -> Unit,
) {
    val reels by viewModel.reels.collectAsState()
    val playbackPosition by viewModel.playbackPosition.collectAsState()
    val speed by viewModel.speed.collectAsState()
    val selectedReel by viewModel.selectedReel.collectAsState()
    val loadError by viewModel.error.collectAsState()
    val isReelUnavailable by viewModel.restricted.collectAsState()
    // Runs once on first composition to start loading the reel the view model is set up for.
    LaunchedEffect(Unit) { viewModel.loadReelById() }

    val feedAdCache: NativeAdCache = viewModel.nativeAdCache
    LaunchedEffect(Unit) {
        // Ad requests and the hasAds observation use the same unit id and surface, so the observed
        // flag reflects the request made here.
        feedAdCache.requestAds(IndexMath.AD_UNIT_ID, AdSurface.EXPLORE_REELS)
    }
    val hasAds by feedAdCache
        .observeHasAds(IndexMath.AD_UNIT_ID, AdSurface.EXPLORE_REELS)
        .collectAsState()

    var adSlotCount by remember { mutableIntStateOf(0) }
    // The page count is read through a lambda, so changes to reels or adSlotCount resize the pager
    // without recreating its state. Pages at index reels.size or above render nothing because
    // getOrNull returns null for them.
    val pagerState = rememberPagerState(pageCount = { reels.size + adSlotCount })

    // Keeps adSlotCount at 0 whenever no ads are available, so the page count falls back to the
    // reel count alone.
    LaunchedEffect(hasAds, pagerState) {
        if (!hasAds) {
            adSlotCount = 0
        }
    }

    val snackbarHostState = remember { SnackbarHostState() }
    var isCommentsSheetVisible by remember { mutableStateOf(false) }
    var isReportSheetVisible by remember { mutableStateOf(false) }
    var selectedPostId by remember { mutableStateOf<String?>(null) }
    val postSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed. collectLatest cancels that wait
        // when a new event arrives, so the newest message replaces the one on screen.
        viewModel.uiEvents.collectLatest {
            snackbarHostState.showSnackbar(
                message = it,
                withDismissAction = true,
                duration = SnackbarDuration.Long,
            )
        }
    }
    var reportReasonMessage by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        viewModel.messages.collectLatest { message ->
            reportReasonMessage = message
        }
    }

    var shareUrl by remember { mutableStateOf<String?>(null) }
    // Each emitted URL opens the share sheet. Dismissing it sets shareUrl back to null, which
    // removes the sheet.
    LaunchedEffect(Unit) { viewModel.shareUrls.collect { url -> shareUrl = url } }
    shareUrl?.let { url -> ShareBottomSheet(shareUrl = url, onDismiss = { shareUrl = null }) }

    reportReasonMessage?.let { message ->
        MessageDialog(message) {
            reportReasonMessage = null
        }
    }

    // Keyed on the combined flag, so it runs each time a sheet opens or closes. It only acts on
    // opening, clearing any snackbar so it does not sit over the sheet.
    LaunchedEffect(isCommentsSheetVisible || isReportSheetVisible) {
        if (isCommentsSheetVisible || isReportSheetVisible) {
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }

    // Moves the pager to the view model's playback position only when that index is a real reel
    // and differs from the current page. With 5 reels and a position of 7 nothing happens. Because
    // reels.size is a key, the scroll is retried once enough reels have loaded.
    LaunchedEffect(playbackPosition, reels.size, adSlotCount) {
        if (playbackPosition in reels.indices && pagerState.currentPage != playbackPosition) {
            pagerState.scrollToPage(playbackPosition)
        }
    }

    // Reports every page change to the view model with a position of 0. The effect is keyed on
    // reels.size so that it restarts with the current list and getOrNull looks up the latest
    // reels. Ad or empty pages report nothing.
    LaunchedEffect(pagerState, reels.size, adSlotCount) {
        snapshotFlow { pagerState.currentPage }
            .collectLatest { currentPage ->
                reels.getOrNull(currentPage)?.let { currentReel ->
                    viewModel.onReelPlaybackPositionChanged(currentReel.id, 0L)
                }
            }
    }

    // An unavailable reel replaces the whole screen with the blocking dialog. The effects above
    // are already launched at this point and keep running.
    if (isReelUnavailable) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart,
        ) {
            ReelUnavailableDialog(onDismiss = onAction)
        }
        return
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        when {
            // The error text is shown only while no reels are loaded. Once any reel exists, the
            // pager is shown even if an error is also set.
            reels.isEmpty() && loadError != null -> {
                Text(
                    text = loadError ?: "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 32.dp),
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 14.sp,
                )
            }

            reels.isNotEmpty() -> {
                // Only the settled page is marked active, so a page that is partly scrolled into
                // view is not. Opening either sheet sets isActive to false on every page.
                VerticalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                ) { page ->
                    reels.getOrNull(page)?.let { reel ->
                        reelPage(
                            reel = reel,
                            active = pagerState.settledPage == page,
                            muted = false,
                            isActive = !isCommentsSheetVisible && !isReportSheetVisible,
                            playbackSpeed = speed,
                            playerPool = viewModel.playerPool,
                            isCurrentlyPlaying = selectedReel?.id == reel.id,
                            onAuthorClick = { onItemClick(reel.authorId.orEmpty(), reel.authorUsername.orEmpty()) },
                            onFollow = { reel.authorId?.let { viewModel.followAuthor(it) } },
                            onLove = { viewModel.likeReel(reel.id) },
                            onShare = { viewModel.shareReel(reel.id) },
                            onSeen = {},
                            onComment = {
                                selectedPostId = reel.id
                                isCommentsSheetVisible = true
                            },
                            onMore = {
                                selectedPostId = reel.id
                                isReportSheetVisible = true
                            },
                            onRepost = { viewModel.repostReel(reel.id) },
                        )
                    }
                }
            }

            else -> {
                // Shown while reels is empty and there is no error, which covers the initial load.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = accentColor,
                    strokeWidth = 2.dp,
                )
            }
        }

        // Drawn after the content inside the Box, so it sits above the pager and stays tappable.
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "Back",
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .size(24.dp)
                .clickable { onAction() },
            tint = textColor,
        )

        // Both the visibility flag and a selected post are required. The id is copied to a local
        // so the sheet content sees a non-null value.
        if (isCommentsSheetVisible && selectedPostId != null) {
            val postId = selectedPostId!!
            // Uses the hoisted sheet state with partial expansion skipped, so the comments sheet
            // opens fully expanded.
            ModalBottomSheet(
                onDismissRequest = { isCommentsSheetVisible = false },
                sheetState = postSheetState,
                containerColor = backgroundColor,
                tonalElevation = 0.dp,
            ) {
                // The comments sheet runs its own effects against the shared view model state
                // while it is open.
                ExploreReelCommentsSheet(
                    postId = postId,
                    viewModel = viewModel,
                )
            }
        }

        // Built from scratch each time it opens with the default sheet state, so its reason step
        // starts over on every open.
        if (isReportSheetVisible && selectedPostId != null) {
            val postId = selectedPostId!!
            ModalBottomSheet(
                onDismissRequest = { isReportSheetVisible = false },
                containerColor = backgroundColor,
                tonalElevation = 0.dp,
            ) {
                // Submitting a report calls onDismiss, which hides the sheet the same way a
                // drag-down dismissal does.
                ReportBottomSheet(
                    postId = postId,
                    reelsViewModel = viewModel,
                    onDismiss = { isReportSheetVisible = false },
                )
            }
        }

        // Placed last in the Box so snackbars are drawn above the pager and back icon, and lifted
        // clear of the navigation bar.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(start = 16.dp, end = 16.dp, bottom = 85.dp),
            snackbar = { data -> Snackbar(snackbarData = data) },
        )
    }
}

/** Picks a reason, then takes optional details and reports the reel. */
@Composable
private fun ColumnScope.ReportBottomSheet(
    postId: String,
    reelsViewModel: ReelsViewModel,
    onDismiss: () -> Unit,
) {
    // Step state lives only in this composable. Closing the sheet removes it from composition, so
    // the next open starts again at reason selection.
    var reason by remember { mutableStateOf<ReportReason?>(null) }
    val description = remember { mutableStateOf("") }
    // A local copy of the reason lets it be used as non-null inside the submit lambda below.
    val selected = reason
    if (selected == null) {
        // The sheet helpers return ColumnScope content, which is invoked here with this column as
        // the receiver. Choosing a reason moves the sheet to the details step.
        ReportReasonSheet({ reason = it as ReportReason }, 0).invoke(this)
    } else {
        // The description state is handed to the details sheet so it can edit the text. On submit
        // the reason's apiValue and the entered details go to reportReel before the sheet is
        // closed.
        ReportSheetContent(0, description) { details ->
            reelsViewModel.reportReel(postId, selected.apiValue, details)
            onDismiss()
        }.invoke(this)
    }
}
