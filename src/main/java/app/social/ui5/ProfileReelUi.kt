/*
 * Renders a profile's reels as a full-screen vertical pager, with bottom sheets for comments,
 * reporting and sharing, all driven by a ReelsViewModel. SocialProfileReelScreen collects the view
 * model's flows for reels, saved index, autoplay, speed and ad availability. It scrolls the pager
 * to the saved index and reports each newly settled page back through onPageChanged. Tapping
 * comment or more on a page records the reel id and opens the matching sheet. The comment sheet
 * reads a paged comment flow cached per post and reacts to the view model's send state, and
 * comment bodies are shown with tappable links and coloured hashtags.
 */
package app.social.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import app.ads.IndexMath
import app.ads.AdSurface
import app.profile.social.CommentSending
import app.profile.social.ReelsViewModel
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.snapshotFlow
import app.social.ui.reelPage
import app.social.ui.ReportReasonSheet
import app.social.ui.commentListContent
import app.social.ui.ReportSheetContent
import com.syterex.deshichain.SocialHome.domain.model.ReportReason
import androidx.paging.LoadState
import app.profile.social.CommentSent
import app.social.ui4.ShareBottomSheet
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.drop
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment

val colorBackground = Color(0xFF0B0F10)

val colorChipBackground = Color(0xFF202729)

val colorBorder = Color(0xFF2E383A)

val colorTextPrimary = Color(0xFFECF3F5)

val colorTextSecondary = Color(0xFF596A6D)

/**
 * Used for link text, the text cursor, the send icon and both progress spinners.
 */
val colorAccent = Color(0xFF8CC630)

/**
 * A URL runs to the next whitespace but leaves out trailing punctuation and closing brackets.
 * #\w+ stops at the first non-word character.
 */
val urlOrHashtagPattern = Regex("https?://\\S*[^\\s.,;:!?)\\]]|#\\w+")

val colorHashtag = Color(0xFF4A9EE8)

/**
 * Splits text into plain runs and pattern matches and rebuilds it as one annotated string; only
 * URLs get a "URL" annotation, so hashtags are coloured but do nothing on tap. For "hi #a b" the
 * match covers indices 3..4, "hi " is copied first, "#a" is styled, lastIndex becomes 5 and " b"
 * is appended by the tail step.
 */
@Composable
fun ProfileCommentTextWithUrls(text: String) {
    val uriHandler = LocalUriHandler.current
    // Keyed on text, so the string is rebuilt only when the comment changes and onClick always
    // looks up the same string that is drawn.
    val annotatedText = remember(text) {
        buildAnnotatedString {
            var lastIndex = 0

            urlOrHashtagPattern.findAll(text).forEach { match ->
                if (match.range.first > lastIndex) {
                    append(text.substring(lastIndex, match.range.first))
                }
                val matchedText = match.value
                // Every character of text is appended, so builder offsets equal text offsets and
                // this start pairs with the length after the append to span exactly the URL.
                val start = length

                if (matchedText.startsWith("#")) {
                    // Hashtag
                    withStyle(
                        SpanStyle(color = colorHashtag, fontWeight = FontWeight.Medium)
                    ) {
                        append(matchedText)
                    }
                } else {
                    // URL
                    withStyle(
                        SpanStyle(color = colorAccent, textDecoration = TextDecoration.Underline)
                    ) {
                        append(matchedText)
                    }
                    addStringAnnotation(
                        tag = "URL",
                        annotation = matchedText,
                        start = start,
                        end = length
                    )
                }
                // range.last is inclusive, hence the plus one to resume just after the match.
                lastIndex = match.range.last + 1
            }
            // Copies whatever follows the last match, or the whole text when nothing matched.
            if (lastIndex < text.length) {
                append(text.substring(lastIndex))
            }
        }
    }
    // A tap asks for "URL" annotations covering the tapped character; taps on plain text or
    // hashtags find none and are ignored.
    ClickableText(
        text = annotatedText,
        style = TextStyle(color = colorTextPrimary, fontSize = 12.sp),
        onClick = { offset ->
            annotatedText.getStringAnnotations("URL", offset, offset)
                .firstOrNull()
                ?.let { uriHandler.openUri(it.item) }
        }
    )
}

/**
 * Shows one comment as a cropped circular avatar, using the user drawable while loading and on
 * error, beside the author name and the linkified body.
 */
@Composable
fun ProfileReelCommentRow(
    comment: Comment
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    )
    {
        AsyncImage(
            model = comment.author.profileImage,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape),
            placeholder = painterResource(R.drawable.user),
            error = painterResource(R.drawable.user),
            contentScale = ContentScale.Crop
        )


        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = comment.author.name,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorTextPrimary
            )
            ProfileCommentTextWithUrls(comment.content)

        }


    }
}

/**
 * Shows a fixed-height list of a post's comments above an input row and sends new comments through
 * the view model. The send state in viewModel.state chooses between the send icon and a spinner,
 * and a CommentSent state clears the input and refreshes the list.
 */
@Composable
fun ProfileReelCommentsSheet(
    postId: String,
    viewModel: ReelsViewModel,
)
{
    var inputText by remember { mutableStateOf("") }
    // The paged flow is stored in reactionCache under postId and cached in viewModelScope, so
    // reopening the sheet for the same post reuses the loaded pages instead of creating a new flow
    // on each composition.
    val pagingFlow = viewModel.reactionCache.getOrPut(postId) {
        viewModel.reelRepository.comments(postId).cachedIn(viewModel.viewModelScope)
    }
    val comments = pagingFlow.collectAsLazyPagingItems()
    val commentSheet by viewModel.state.collectAsState()
    // The State object itself goes to commentListContent, while the delegated value below is used
    // only as an effect key.
    val commentSendState = viewModel.activeItem.collectAsState()
    val commentSend by commentSendState
    val commentsFocusManager = LocalFocusManager.current
    val commentsCoroutineScope = rememberCoroutineScope()

    LaunchedEffect(commentSheet) {
        // A sent comment clears the input, dismisses the keyboard and reloads the list.
        if (commentSheet is CommentSent) {
            inputText = ""
            commentsFocusManager.clearFocus()
            comments.refresh()
        }
    }
    // Keyed on refresh state, item count and send state, so the check reruns whenever any of them
    // changes.
    LaunchedEffect(comments.loadState.refresh, comments.itemCount, commentSend) {
        // An empty list after a finished refresh ends the last send's state.
        if (comments.loadState.refresh is LoadState.NotLoading && comments.itemCount == 0) {
            viewModel.resetCommentState()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(320.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            content = commentListContent(comments, commentSendState)
        )

        // Read on each recomposition from the same state that the CommentSent effect watches.
        val isSending = commentSheet is CommentSending

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorBackground)
                .border(1.dp, colorBorder, RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp))
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(16.dp)
            ,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorChipBackground)
                    .border(1.dp, colorBorder, RoundedCornerShape(8.dp))
                    .padding(8.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The hint is drawn under the field in the same Box and vanishes as soon as any
                // character is typed.
                if (inputText.isEmpty()) {
                    Text(
                        text = "Type your comment....",
                        color = colorTextSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                BasicTextField(
                    value = inputText,
                    onValueChange = { inputText = it },
                    textStyle = TextStyle(
                        color = colorTextPrimary,
                        fontSize = 12.sp
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    cursorBrush = SolidColor(colorAccent)
                )
            }


            // While a send is in progress the icon is replaced by a spinner, so there is nothing
            // to tap until the state moves on.
            if (isSending) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = colorAccent,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_sent),
                    contentDescription = "Send",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(enabled = !isSending) {
                            // The current input is passed unchanged, empty or blank text included;
                            // clearing it happens only in the CommentSent effect.
                            viewModel.sendComment(postId, inputText)
                        },
                    tint = colorAccent
                )
            }
        }
    }
}

/**
 * Hosts the reel pager, back button and the three sheets. Page changes flow to the view model
 * through onPageChanged, and the saved index flows back to scroll the pager. Sheet visibility and
 * the selected reel id are local remembered state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialProfileReelScreen(
    modifier: Modifier = Modifier,
    viewModel: ReelsViewModel,
    onBack: () -> Unit,
    onUserClick: (String, String) -> Unit
) {
    val reels by viewModel.reels.collectAsState()
    val autoPlayState by viewModel.autoPlay.collectAsState()
    val savedIndex by viewModel.currentIndex.collectAsState()
    val playbackSpeed by viewModel.playbackSpeed.collectAsState()
    val selectedReel by viewModel.selectedReel.collectAsState()
    val nativeAdRepository = viewModel.nativeAdCache
    // Keyed on Unit, so ads for this surface are requested once each time the screen enters
    // composition.
    LaunchedEffect(Unit) {
        nativeAdRepository.requestAds(IndexMath.AD_UNIT_ID, AdSurface.PROFILE_REELS)
    }
    val adsList by nativeAdRepository
        .observeHasAds(IndexMath.AD_UNIT_ID, AdSurface.PROFILE_REELS)
        .collectAsState()

    // The pager has exactly one page per reel, so page numbers index reels directly.
    val actualPageCount = reels.size
    // Holds the ad step used when mapping the saved index to a pager page; a value of zero means
    // no shift.
    val initialPageIndex = remember { mutableIntStateOf(0) }
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { actualPageCount }
    )
    LaunchedEffect(adsList, pagerState) {
        // Without ads there is no ad step between reels.
        if (!adsList) initialPageIndex.intValue = 0
    }

    var isCommentSheetOpen by remember { mutableStateOf(false) }
    var isReportSheetOpen by remember { mutableStateOf(false) }
    var selectedReelForSheet by remember { mutableStateOf<String?>(null) }
    // Opens the comment sheet straight to full height; the report sheet uses the default sheet
    // state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Keyed on index, reel count and step so the pager is repositioned when any of them changes;
    // the range check keeps an empty or shorter list from scrolling to a missing index.
    LaunchedEffect(
            savedIndex, reels.size, initialPageIndex.intValue
        ) {
            // Every full ad step before the saved index shifts the target page by one.
            if (savedIndex in reels.indices) {
                val step = initialPageIndex.intValue
                // With step 4 and saved index 9, 9 / 4 gives 2 ad steps, so the pager goes to page
                // 11; with step 0 it goes to page 9.
                pagerState.scrollToPage(if (step > 0) savedIndex + savedIndex / step else savedIndex)
            }
        }

    var isShareSheetOpen by remember { mutableStateOf(false) }
    LaunchedEffect(reels.size, savedIndex) {
        // Opened with openComments: the saved reel's comment sheet opens once, when it is loaded.
        val reel = reels.getOrNull(savedIndex)
        // The flag is set before the sheet opens, so later changes of reel count or index do not
        // reopen it after the user dismisses it.
        if (viewModel.openComments && !isShareSheetOpen && reel != null) {
            isShareSheetOpen = true
            selectedReelForSheet = reel.id
            isCommentSheetOpen = true
        }
    }
    var shareUrl by remember { mutableStateOf<String?>(null) }
    // Restarted when the reel count or step changes, and each restart drops its own first settled
    // page again.
    LaunchedEffect(pagerState, reels.size, initialPageIndex.intValue) {
        // The page at launch is skipped, so a restart doesn't overwrite the saved index before
        // the pager has scrolled to it.
        snapshotFlow { pagerState.settledPage }.drop(1).collect { viewModel.onPageChanged(it) }
    }
    // Each emitted command is kept as a share URL; a non-null value shows the share sheet until it
    // is dismissed.
    LaunchedEffect(Unit) {
        viewModel.commands.collect { shareUrl = it }
    }
    if (shareUrl != null) {
        ShareBottomSheet(
            shareUrl = shareUrl!!,
            onDismiss = { shareUrl = null }
        )
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // The spinner appears only while autoplay is on and the list is still empty; with autoplay
        // off an empty list shows "No reels" instead.
        if (autoPlayState && reels.isEmpty()) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorAccent,
                strokeWidth = 2.dp
            )
        } else {
            if (reels.isNotEmpty()) {
                // Only the settled page is marked active and playing, and playback is paused on
                // every page while the comment or report sheet is open.
                VerticalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    pageContent = { page ->
                        val reel = reels[page]
                        reelPage(
                            reel = reel,
                            active = pagerState.settledPage == page,
                            muted = false,
                            isActive = !isCommentSheetOpen && !isReportSheetOpen,
                            playbackSpeed = playbackSpeed,
                            playerPool = viewModel.playerPool,
                            isCurrentlyPlaying = pagerState.settledPage == page,
                            onAuthorClick = { onUserClick(reel.authorId.orEmpty(), reel.authorUsername.orEmpty()) },
                            onFollow = ReelActionLambda(viewModel, reel, 0),
                            onLove = ReelActionLambda(viewModel, reel, 1),
                            onShare = ReelActionLambda(viewModel, reel, 4),
                            onSeen = {},
                            onComment = {
                                selectedReelForSheet = reel.id
                                isCommentSheetOpen = true
                            },
                            onMore = {
                                selectedReelForSheet = reel.id
                                isReportSheetOpen = true
                            },
                            onRepost = { viewModel.repost(reel.id) },
                        )
                    }
                )
            } else {
                Text(
                    text = "No reels",
                    modifier = Modifier.align(Alignment.Center),
                    color = colorTextSecondary
                )
            }
        }

        // Drawn after the pager in the same Box, so it stays on top of the reel.
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "Back",
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .size(24.dp)
                .clickable(onClick = { onBack() }),
            tint = colorTextPrimary
        )

        // Both sheets need a selected reel; the id is not cleared on dismiss and is replaced on
        // the next comment or more tap.
        selectedReelForSheet?.let { reelId ->
            if (isCommentSheetOpen) {
                ModalBottomSheet(
                    onDismissRequest = { isCommentSheetOpen = false },
                    sheetState = sheetState,
                    containerColor = colorBackground,
                    tonalElevation = 0.dp,
                    content = {
                        ProfileReelCommentsSheet(
                            postId = reelId,
                            viewModel = viewModel
                        )
                    }
                )
            }

            // When this sheet closes, its content leaves composition and its chosen reason and
            // details are forgotten, so the next report starts at the reason step again.
            if (isReportSheetOpen) {
                ModalBottomSheet(
                    onDismissRequest = { isReportSheetOpen = false },
                    containerColor = colorBackground,
                    tonalElevation = 0.dp,
                    content = {
                        ProfileReelReportSheetContent(
                            postId = reelId,
                            viewModel = viewModel,
                            onClose = { isReportSheetOpen = false }
                        )
                    }
                )
            }
        }
    }
    // Keyed on Unit, so the events flow is collected for as long as the screen stays composed.
    LaunchedEffect(Unit) {
        // Messages of the view model are taken and dropped.
        viewModel.events.collect { }
    }
}

/** Picks a reason, then takes optional details and reports the reel. */
@Composable
private fun ColumnScope.ProfileReelReportSheetContent(
    postId: String,
    viewModel: ReelsViewModel,
    onClose: () -> Unit,
) {
    // A null reason means the first step is shown; the details step shows once a reason is picked.
    var reason by remember { mutableStateOf<ReportReason?>(null) }
    val description = remember { mutableStateOf("") }
    // Copied to a local val because a delegated var cannot be smart-cast, and the report callback
    // needs a non-null reason.
    val selected = reason
    if (selected == null) {
        // ReportReasonSheet returns content for a ColumnScope, which is run here in this sheet's
        // column.
        ReportReasonSheet({ reason = it as ReportReason }, 0).invoke(this)
    } else {
        ReportSheetContent(0, description) { details ->
            viewModel.report(postId, selected.apiValue, details)
            onClose()
        }.invoke(this)
    }
}
