/*
 * Renders a post's detail screen in Jetpack Compose. DetailPostScreen collects the view model's
 * post, comment-sending and paged-comment state, plus several one-shot message flows, and picks a
 * loading, error or content layout. The content is a pull-to-refresh list: DetailPostBody comes
 * first, then an optional just-posted comment, then paged comments or a skeleton row.
 * DetailCommentInputBar sits below the list. DetailPostBody holds local flags that chain bottom
 * sheets from post options to report reason to report description, and only the last step hands
 * the reason and text to the caller. User actions leave as callbacks, which the screen turns into
 * view model calls or navigation lambdas.
 */
package app.ui.postdetail

import android.widget.Toast
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.ReportReason
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetail
import app.components.SelectablePostContentText
import app.feedback.rememberReactionFeedback
import app.social.ui.BottomSheetContent
import app.social.ui4.MessageDialog
import app.social.ui4.ShareBottomSheet
import app.social.ui.ReportReasonSheet
import app.social.ui.ReportSheetContent
import social.postdetail.CommentState
import social.postdetail.DetailUiState
import social.postdetail.PostDetailFailure
import social.postdetail.PostDetailSuccess
import social.postdetail.PostDetailViewModel
import kotlinx.coroutines.launch

/**
 * Shared palette for the composables below. Most backgrounds, borders, text and tints in this file
 * come from these top-level values rather than from a theme.
 */
val backgroundColor = Color(0xFF0B0F10)
val borderColor = Color(0xFF202729)
val inputBorderColor = Color(0xFF2E383A)
val secondaryTextColor = Color(0xFFECF3F5)
val mutedTextColor = Color(0xFF596A6D)
val accentColor = Color(0xFF8CC630)

// Matches links and hashtags inside comment text.
val urlOrHashtagCommentPattern = Regex("https?://\\S*[^\\s.,;:!?)\\]]|#\\w+")
/**
 * Used only for hashtag spans in CommentTextWithUrls. Hashtags get this colour but no link
 * annotation.
 */
private val HashtagColor = Color(0xFF4A9EE8)

/**
 * Draws the post header, text, optional image and engagement row, and runs the report flow. Every
 * sheet and popup is driven by a remembered flag, so the flags decide what is on screen and
 * survive recomposition. Reactions, reposts, shares, author taps, analytics and report submissions
 * are not handled here: they go back through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailPostBody(
    detail: PostDetail,
    canInteract: Boolean,
    onAuthorClick: () -> Unit,
    onReactionSelected: (ReactionType) -> Unit,
    onReactionClick: () -> Unit,
    onRepostClick: () -> Unit,
    onShareClick: () -> Unit,
    onReportSubmit: (ReportReason, String) -> Unit,
    onAnalyticsClick: () -> Unit
) {
    // Opens the reaction Popup. It is set only when the viewer has no reaction yet, and cleared by
    // selection or by dismissing the popup.
    var showReactionPicker by remember { mutableStateOf(false) }
    val reactionFeedback = rememberReactionFeedback()
    var showRepostSheet by remember { mutableStateOf(false) }
    var showPostOptions by remember { mutableStateOf(false) }
    // The report flow is a three-step chain: showPostOptions, then showReportReason, then
    // showReportDescription. selectedReportReason carries the chosen reason from the second sheet
    // to the third.
    var showReportReason by remember { mutableStateOf(false) }
    var showReportDescription by remember { mutableStateOf(false) }
    var selectedReportReason by remember { mutableStateOf<ReportReason?>(null) }
    // The state is kept in a variable so the report action can animate the options sheet closed
    // before opening the reason sheet.
    val postOptionsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    if (showPostOptions) {
        ModalBottomSheet(
            onDismissRequest = { showPostOptions = false },
            sheetState = postOptionsSheetState,
            containerColor = backgroundColor,
            tonalElevation = 0.dp,
            dragHandle = { BottomSheetDefaults.DragHandle(color = mutedTextColor) }
        ) {
            DetailPostOptionsBottomSheet(
                postId = detail.id,
                onDismiss = { showPostOptions = false },
                onReport = {
                    coroutineScope.launch { postOptionsSheetState.hide() }.invokeOnCompletion {
                        showPostOptions = false
                        showReportReason = true
                    }
                }
            )
        }
    }
    // Only onRepost reaches the parent. Quote and dismiss just close the sheet locally.
    if (showRepostSheet) {
        DetailRepostBottomSheet(
            onQuote = { showRepostSheet = false },
            onRepost = {
                showRepostSheet = false
                onRepostClick()
            },
            onDismiss = { showRepostSheet = false }
        )
    }
    if (showReportReason) {
        // Choosing a reason stores it, closes this sheet and opens the description sheet in the
        // same step.
        DetailReportReasonBottomSheet(
            onReasonSelected = { reason ->
                selectedReportReason = reason
                showReportReason = false
                showReportDescription = true
            },
            onDismiss = { showReportReason = false }
        )
    }
    if (showReportDescription) {
        // The reason is read into a local at composition, so the submit lambda sees the value
        // chosen in the previous sheet. If it is null, nothing is submitted, but the flags are
        // still reset.
        val reason = selectedReportReason
        DetailReportDescriptionBottomSheet(
            onSubmit = { description ->
                if (reason != null) onReportSubmit(reason, description)
                showReportDescription = false
                selectedReportReason = null
            },
            onDismiss = {
                showReportDescription = false
                selectedReportReason = null
            }
        )
    }

    // A blank username turns off the clickable modifiers on both the avatar and the name, so
    // onAuthorClick cannot fire without a handle to open.
    val canOpenProfile = detail.author.username.isNotBlank()

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AsyncImage(
                    model = detail.author.profileImage,
                    contentDescription = detail.author.name,
                    modifier = Modifier.size(40.dp).clip(CircleShape).clickable(enabled = canOpenProfile) { onAuthorClick() },
                    contentScale = ContentScale.Crop
                )
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = detail.author.name,
                            modifier = Modifier.clickable(enabled = canOpenProfile) { onAuthorClick() },
                            color = secondaryTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Relative time since the post was created; future timestamps show as "just now".
                        val elapsedMillis = System.currentTimeMillis() - detail.createdAt
                        var timeAgo = "just now"
                        if (elapsedMillis >= 0L) {
                            // Each unit is truncated integer division of the one before, and
                            // months and years come from days. For example, 90,000 ms gives 90 s
                            // and 1 min, so "1m ago". 10 days gives 1 week, so "1w ago". 45 days
                            // gives 6 weeks and 1 month, so "1mo ago". 400 days gives 13 months
                            // and 1 year, so "1y ago".
                            val seconds = elapsedMillis / 1000
                            val minutes = seconds / 60
                            val hours = minutes / 60
                            val days = hours / 24
                            val weeks = days / 7
                            val months = days / 30
                            val years = days / 365
                            timeAgo = when {
                                seconds < 60L -> "just now"
                                minutes < 60L -> "${minutes}m ago"
                                hours < 24L -> "${hours}h ago"
                                days < 7L -> "${days}d ago"
                                weeks < 4L -> "${weeks}w ago"
                                months < 12L -> "${months}mo ago"
                                else -> "${years}y ago"
                            }
                        }
                        Text(
                            text = timeAgo,
                            color = mutedTextColor,
                            fontSize = 8.sp,
                            lineHeight = 8.sp,
                            style = TextStyle(lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))
                        )
                        Text(
                            text = detail.author.level?.let { "Level $it" } ?: "Level 0",
                            color = accentColor,
                            fontSize = 8.sp,
                            lineHeight = 8.sp,
                            style = TextStyle(lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))
                        )
                    }
                }
            }
            // The only way into the options sheet, and through it into the report chain.
            Image(
                painter = painterResource(R.drawable.ic_more_vertical),
                contentDescription = "More",
                modifier = Modifier.size(24.dp).clickable { showPostOptions = true }
            )
        }
        SelectablePostContentText(
            detail.content,
            TextStyle(
                color = secondaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp,
                lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both)
            ),
            Modifier
        )
        // Media is drawn only for image posts. Fit with a 400 dp height cap keeps the whole image
        // visible without cropping.
        if (detail.isImage) {
            AsyncImage(
                model = detail.mediaUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp).clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Fit
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box lets the reaction Popup anchor to the reaction button's position.
            Box {
                Row(
                    modifier = Modifier.width(48.dp).clickable {
                        // Haptic or sound feedback runs on every tap, before the branch. If a
                        // reaction already exists the tap goes to onReactionClick; otherwise the
                        // picker opens.
                        reactionFeedback.perform()
                        if (detail.viewerReaction != null) onReactionClick() else showReactionPicker = true
                    },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // With no reaction, a heart tinted in the muted colour is shown. Once a
                    // reaction exists, its own icon is drawn with Color.Unspecified so the
                    // drawable keeps its original colours.
                    Icon(
                        painter = painterResource(detail.viewerReaction?.iconRes ?: R.drawable.ic_heart),
                        contentDescription = "React",
                        modifier = Modifier.size(16.dp),
                        tint = if (detail.viewerReaction == null) mutedTextColor else Color.Unspecified
                    )
                    Text(text = detail.reactionsCount.toString(), color = mutedTextColor, fontSize = 12.sp)
                }
                if (showReactionPicker) {
                    // Tapping outside the popup clears the flag. Choosing a reaction gives
                    // feedback, forwards the reaction and closes the popup.
                    Popup(onDismissRequest = { showReactionPicker = false }) {
                        DetailReactionPicker(onReactionSelected = { reaction ->
                            reactionFeedback.perform()
                            onReactionSelected(reaction)
                            showReactionPicker = false
                        })
                    }
                }
            }
            // No click handler is passed, so the comment count is display-only.
            DetailEngagementItem(R.drawable.ic_comment, detail.commentsCount.toString())
            // Repost opens the repost sheet. Analytics forwards to the caller, which decides
            // whether navigation happens.
            DetailEngagementItem(R.drawable.ic_repost, detail.repostsCount.toString(), { showRepostSheet = true })
            DetailEngagementItem(R.drawable.ic_analytics, detail.impressions.toString(), { onAnalyticsClick() })
            // The weighted spacer takes the leftover width, pushing the share icon to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_sent),
                contentDescription = "Share",
                modifier = Modifier.size(16.dp).clickable { onShareClick() }
            )
        }
    }
}

/**
 * A pill-shaped row with one tappable icon per ReactionType entry, in enum declaration order. Each
 * icon's apiValue doubles as its content description. The picker keeps no state of its own:
 * closing it is up to the caller.
 */
@Composable
fun DetailReactionPicker(onReactionSelected: (ReactionType) -> Unit) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(99.dp))
            .background(borderColor)
            .border(2.dp, inputBorderColor, RoundedCornerShape(99.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ReactionType.entries.forEach { reaction ->
            Icon(
                painter = painterResource(reaction.iconRes),
                contentDescription = reaction.apiValue,
                modifier = Modifier.size(28.dp).clickable { onReactionSelected(reaction) },
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * A fixed-width icon and count. The clickable modifier is added only when onClick is non-null, so
 * items without a handler get no ripple or touch target.
 */
@Composable
fun DetailEngagementItem(iconRes: Int, text: String, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier.width(48.dp).let { if (onClick != null) it.clickable { onClick() } else it },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(16.dp))
        Text(text = text, color = mutedTextColor, fontSize = 12.sp, fontWeight = FontWeight.Normal)
    }
}

/**
 * One comment row: small avatar, name, an optional verified badge, and the body. The body goes
 * through CommentTextWithUrls so links and hashtags are styled and links can be opened.
 */
@Composable
fun DetailCommentItem(avatarUrl: String?, name: String, isVerified: Boolean, content: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AsyncImage(model = avatarUrl, contentDescription = name, modifier = Modifier.size(16.dp).clip(CircleShape), contentScale = ContentScale.Crop)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = name, color = mutedTextColor, fontSize = 12.sp)
                    if (isVerified) Image(painter = painterResource(R.drawable.yellowverify), contentDescription = "Verified", modifier = Modifier.size(16.dp))
                }
            }
        }
        CommentTextWithUrls(text = content, color = secondaryTextColor, linkColor = accentColor)
    }
}

/**
 * A placeholder row shaped like DetailCommentItem, shown while the comment list refreshes.
 */
@Composable
fun DetailCommentSkeletonItem() {
    // Alpha animates from 0.3 to 0.8 over 1500 ms and repeats for as long as the item stays
    // composed.
    val shimmerAlpha by rememberInfiniteTransition(label = "comment_skeleton_shimmer").animateFloat(
        initialValue = 0.3f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1500, easing = FastOutSlowInEasing)),
        label = "comment_skeleton_shimmer_alpha"
    )
    // Scaling by 0.15 keeps the placeholders faint. The colour's alpha runs from 0.3 × 0.15 =
    // 0.045 up to 0.8 × 0.15 = 0.12.
    val placeholderColor = secondaryTextColor.copy(alpha = shimmerAlpha * 0.15f)
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.size(16.dp).clip(CircleShape).background(placeholderColor))
            Box(Modifier.width(90.dp).height(10.dp).clip(RoundedCornerShape(4.dp)).background(placeholderColor))
        }
        Box(Modifier.fillMaxWidth(0.7f).height(12.dp).clip(RoundedCornerShape(4.dp)).background(placeholderColor))
    }
}

/**
 * Splits comment text into plain runs, hashtag spans and link spans, in one pass over the regex
 * matches. Only link spans get a "URL" annotation, so they are the only tappable parts. Hashtags
 * are styled only.
 */
@Composable
fun CommentTextWithUrls(text: String, color: Color, linkColor: Color) {
    val uriHandler = LocalUriHandler.current
    // Keyed on text alone, so the annotated string is rebuilt only when the comment text changes.
    val annotated = remember(text) {
        buildAnnotatedString {
            var lastIndex = 0
            urlOrHashtagCommentPattern.findAll(text).forEach { match ->
                if (match.range.first > lastIndex) append(text.substring(lastIndex, match.range.first))
                val token = match.value
                // The start is read from the builder's current length, so the annotation range
                // matches offsets in the built string, which ClickableText reports on tap.
                val linkStart = length
                when {
                    token.startsWith("#") -> withStyle(SpanStyle(color = HashtagColor, fontWeight = FontWeight.Medium)) { append(token) }
                    else -> {
                        withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(token) }
                        // The annotation covers exactly the appended token, from linkStart to the
                        // builder's new length.
                        addStringAnnotation("URL", token, linkStart, length)
                    }
                }
                // range.last is inclusive, so the next plain run starts one past it.
                lastIndex = match.range.last + 1
            }
            // Appends any text after the last match. With no matches at all, this copies the whole
            // comment.
            if (lastIndex < text.length) append(text.substring(lastIndex))
        }
    }
    ClickableText(
        text = annotated,
        style = TextStyle(color = color, fontSize = 12.sp, fontWeight = FontWeight.Normal),
        onClick = { offset ->
            annotated.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { uriHandler.openUri(it.item) }
        }
    )
}

/**
 * A controlled text field: the caller owns the text and the sending flag. Input is disabled while
 * sending, and the send action is enabled only for non-blank text.
 */
@Composable
fun DetailCommentInputBar(text: String, onTextChange: (String) -> Unit, isSending: Boolean, onSend: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp))
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(borderColor)
                .border(1.dp, inputBorderColor, RoundedCornerShape(8.dp))
                .padding(8.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The placeholder is drawn in the same Box before the field, so it sits behind the
            // empty field and disappears with the first character.
            if (text.isEmpty()) Text("Type your comment....", color = mutedTextColor, fontSize = 12.sp, fontWeight = FontWeight.Normal)
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSending,
                textStyle = TextStyle(color = secondaryTextColor, fontSize = 12.sp),
                cursorBrush = SolidColor(accentColor)
            )
        }
        // While sending, a spinner replaces the send icon, so there is no send target to tap again
        // until the state leaves Loading.
        if (isSending) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = accentColor, strokeWidth = 2.dp)
        else Image(
            painter = painterResource(R.drawable.ic_sent),
            contentDescription = "Send",
            modifier = Modifier.size(24.dp).clickable(enabled = text.isNotBlank()) { onSend() },
            colorFilter = ColorFilter.tint(if (text.isEmpty()) borderColor else accentColor)
        )
    }
}

/**
 * Back press and outside taps are both turned off, so the only way out is OK, which calls
 * onDismiss.
 */
@Composable
fun PostUnavailableDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("OK", color = accentColor) }
        },
        title = { Text("Post unavailable", color = secondaryTextColor) },
        text = { Text("This post is unavailable.", color = secondaryTextColor) },
        containerColor = borderColor,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}

/**
 * Holds the description text in local state and passes it to ReportSheetContent.
 * ReportSheetContent returns content that is invoked with the sheet's ColumnScope receiver. On
 * submit, the text goes to onSubmit first, and then the local field is cleared.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailReportDescriptionBottomSheet(onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val description = remember { mutableStateOf("") }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = backgroundColor,
        contentColor = secondaryTextColor,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle(color = mutedTextColor) }
    ) {
        ReportSheetContent(2, description) { text ->
            onSubmit(text)
            description.value = ""
        }.invoke(this)
    }
}

/**
 * A modal sheet whose content gets only onRepost. Swipes and outside taps go to onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailRepostBottomSheet(onQuote: () -> Unit, onRepost: () -> Unit, onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = backgroundColor,
        contentColor = secondaryTextColor,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle(color = mutedTextColor) }
    ) {
        BottomSheetContent(onRepost, 2).invoke(this)
    }
}

/**
 * Lists the post options as tappable rows. Only onClick is given to DetailBottomSheetOption here,
 * so each row's icon, title and subtitle come from that class.
 */
@Composable
fun DetailPostOptionsBottomSheet(
    postId: String,
    onDismiss: () -> Unit,
    onReport: () -> Unit,
) {
    val items = listOf(
        DetailBottomSheetOption(onClick = onReport)
    )

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The whole row is the touch target, including icon and text, and tapping it calls that
        // option's onClick.
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { item.onClick() }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Image(
                    painter = painterResource(item.icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = item.title,
                        color = secondaryTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 12.sp,
                        style = TextStyle(lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))
                    )
                    Text(
                        text = item.subtitle,
                        color = mutedTextColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 8.sp,
                        style = TextStyle(lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))
                    )
                }
            }
        }
    }
}

/**
 * Lets the user pick a report reason. The value from ReportReasonSheet's callback is cast to
 * ReportReason before it is forwarded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailReportReasonBottomSheet(onDismiss: () -> Unit, onReasonSelected: (ReportReason) -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = backgroundColor,
        contentColor = secondaryTextColor,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle(color = mutedTextColor) }
    ) {
        ReportReasonSheet({ reason -> onReasonSelected(reason as ReportReason) }, 3).invoke(this)
    }
}

/**
 * The screen entry point. It turns view model flows into UI and maps body callbacks to view model
 * calls. onPostAction receives the author's id and username. onNavigation receives the post id,
 * content, type and media URL, and only for the viewer's own post.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailPostScreen(
    modifier: Modifier = Modifier,
    viewModel: PostDetailViewModel,
    currentUserId: String?,
    fromDeepLink: Boolean,
    onBack: () -> Unit,
    onPostAction: (String, String) -> Unit,
    onNavigation: (String, String, String, String?) -> Unit
) {
    // Lifecycle-aware collection stops reading these StateFlows while the screen is below STARTED.
    val detailState by viewModel.detailState.collectAsStateWithLifecycle()
    val commentsState by viewModel.commentsState.collectAsStateWithLifecycle()
    val postedComment by viewModel.postedComment.collectAsStateWithLifecycle()
    // Paged comments feed the LazyColumn. Their loadState also drives the skeleton row and the
    // clearing of the pinned comment.
    val pagedComments = viewModel.pagedComments.collectAsLazyPagingItems()
    var commentInput by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    var isRefreshing by remember { mutableStateOf(false) }
    val pullToRefreshState = rememberPullToRefreshState()

    // On a successful send: clear focus, which hides the keyboard, empty the input, reload the
    // comment pages, and finally ask the view model to reset the comment state.
    LaunchedEffect(commentsState) {
        if (commentsState is CommentState.Sent) {
            focusManager.clearFocus()
            commentInput = ""
            pagedComments.refresh()
            viewModel.resetCommentState()
        }
    }
    // Re-checks whenever the refresh state, the item count or the posted comment changes. The
    // pinned comment is dropped once a refresh is no longer loading, and from then on the paged
    // list shows the comments.
    LaunchedEffect(pagedComments.loadState.refresh, pagedComments.itemCount, postedComment) {
        if (postedComment != null && pagedComments.loadState.refresh is LoadState.NotLoading) {
            viewModel.clearPostedComment()
        }
    }
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed. Each collector therefore shows
        // its messages one after another, and the host queues messages from both collectors.
        viewModel.snackbarMessages.collect { message -> snackbarHostState.showSnackbar(message) }
    }
    // The pull-to-refresh spinner stops when the post detail leaves Loading, whether it succeeded
    // or failed. Comment loading does not affect it.
    LaunchedEffect(detailState) {
        if (detailState !is DetailUiState.Loading) {
            isRefreshing = false
        }
    }
    LaunchedEffect(Unit) {
        viewModel.errorMessages.collect { message -> snackbarHostState.showSnackbar(message) }
    }
    LaunchedEffect(Unit) {
        // Toasts need an Android Context, taken from the composition at the time this effect
        // starts.
        viewModel.toastMessages.collect { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }
    // A new message replaces any message still shown. The dialog clears it when dismissed.
    var commentActionMessage by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        viewModel.commentActionMessages.collect { message -> commentActionMessage = message }
    }
    commentActionMessage?.let { message -> MessageDialog(message = message) { commentActionMessage = null } }
    // A non-null URL opens the share sheet, and dismissing it sets the URL back to null.
    var shareUrl by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { viewModel.shareUrls.collect { url -> shareUrl = url } }
    shareUrl?.let { url -> ShareBottomSheet(shareUrl = url, onDismiss = { shareUrl = null }) }

    Box(
        modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // imePadding shrinks the column when the keyboard opens, so the list and input bar stay
        // above it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DetailTopBar(onBack = onBack)
            HorizontalDivider(thickness = 1.dp, color = borderColor)
            // A post opened from a deep link shows only when it is publicly viewable.
            val successState = detailState as? PostDetailSuccess
            // For a deep-linked post that is not publicly viewable, only the top bar and the
            // dialog are drawn. The early return skips both the list and the input bar, and OK
            // leaves through onBack.
            if (fromDeepLink && successState != null && !successState.data.isPubliclyViewable) {
                PostUnavailableDialog(onDismiss = onBack)
                return@Column
            }
            when (val state = detailState) {
                is DetailUiState.Loading -> Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = accentColor)
                }
                is PostDetailFailure -> Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text(state.message, color = mutedTextColor, fontSize = 14.sp)
                }
                is PostDetailSuccess -> {
                    // A null current user never owns the post. Ownership gates the analytics
                    // navigation below.
                    val isOwnPost = currentUserId != null && currentUserId == state.data.author.id
                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = {
                            isRefreshing = true
                            viewModel.refresh()
                            pagedComments.refresh()
                        },
                        modifier = Modifier.weight(1f),
                        state = pullToRefreshState,
                        indicator = {
                            PullToRefreshDefaults.Indicator(
                                state = pullToRefreshState,
                                isRefreshing = isRefreshing,
                                modifier = Modifier.align(Alignment.TopCenter),
                                color = accentColor
                            )
                        }
                    ) {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            item {
                                DetailPostBody(
                                    detail = state.data,
                                    canInteract = isOwnPost,
                                    onAuthorClick = { onPostAction(state.data.author.id, state.data.author.username) },
                                    onReactionSelected = { reaction -> viewModel.react(reaction.apiValue) },
                                    onReactionClick = { if (state.data.viewerReaction != null) viewModel.removeReaction() },
                                    onRepostClick = { viewModel.repost() },
                                    onShareClick = { viewModel.sharePost() },
                                    onReportSubmit = { reason, description -> viewModel.report(reason.apiValue, description) },
                                    onAnalyticsClick = { if (isOwnPost) onNavigation(state.data.id, state.data.content, state.data.type, state.data.mediaUrl) }
                                )
                            }
                            // A just-posted comment is pinned directly under the post until the
                            // effect above clears it.
                            postedComment?.let { comment ->
                                item {
                                    DetailCommentItem(comment.author.profileImage, comment.author.name, comment.author.isVerified, comment.content)
                                }
                            }
                            // During a full refresh a single skeleton row stands in for the whole
                            // comment list.
                            if (pagedComments.loadState.refresh is LoadState.Loading) {
                                item { DetailCommentSkeletonItem() }
                            } else {
                                // Reading pagedComments[index] lets Paging load further pages as
                                // rows come into view. Null entries, for items not loaded yet,
                                // draw nothing.
                                items(pagedComments.itemCount) { index ->
                                    pagedComments[index]?.let { comment ->
                                        DetailCommentItem(comment.author.profileImage, comment.author.name, comment.author.isVerified, comment.content)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The input bar is drawn below whatever content state is shown, so the user can type
            // even while loading or after an error.
            DetailCommentInputBar(
                text = commentInput,
                onTextChange = { commentInput = it },
                isSending = commentsState is CommentState.Loading,
                onSend = { viewModel.submitComment(commentInput) }
            )
        }
        // The snackbar host is aligned to the bottom of the outer Box, with 80 dp of bottom
        // padding so messages sit above the area where the input bar is drawn.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter).padding(start = 16.dp, end = 16.dp, bottom = 80.dp),
            snackbar = { data -> Snackbar(snackbarData = data, containerColor = borderColor, contentColor = secondaryTextColor) }
        )
    }
}

/**
 * The header row: a back icon wired to onBack and a fixed "Post" title.
 */
@Composable
fun DetailTopBar(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Image(painter = painterResource(R.drawable.ic_back), "Back", Modifier.size(24.dp).clickable { onBack() })
        Text(text = "Post", color = secondaryTextColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
    }
}
