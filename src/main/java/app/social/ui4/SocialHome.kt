/*
 * Provides the Home screen and its building blocks: the palette and text style, the post card with
 * its sheets (options, repost, report reason, report description, share), the stories row,
 * suggested people, the loading skeletons and the paged feed. SocialHomeScreen collects state from
 * the feed, profile and auth view models, builds the stories and suggestion lists, and hands each
 * feed page to a horizontal pager. FeedPostCard keeps only its own sheet and picker flags and
 * passes every action upward through callbacks, so all data changes go through the view models.
 * Reporting a post runs the options sheet, then the reason sheet, then the description sheet, each
 * closed before the next opens.
 */
@file:JvmName("SocialHomeComponents")

package app.social.ui4

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import app.components.SelectablePostContentText
import app.components.ShimmerBox
import app.components.ShimmerCircle
import app.components.ShimmerText
import app.social.ui.BottomSheetContent
import app.social.ui.ReportReasonSheet
import app.social.ui.ReportSheetContent
import app.social.ui.SnackbarEmitter
import coil.compose.AsyncImage
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialHome.domain.model.DeletePostResult
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.ReportReason
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.auth.signin.SocialAuthViewModel
import app.components.CoinMigrationDialog
import app.components.MaintenanceDialog
import app.components.ReelUploadCard
import app.components.UpdateRequiredDialog
import app.feed.FeedViewModel
import app.profile.content.SocialProfileViewModel
import com.syterex.deshichain.SocialCreatePost.data.upload.ReelUploadStatus
import com.syterex.deshichain.SocialHome.domain.model.FeedType
import com.syterex.deshichain.SocialHome.domain.repository.VersionCheckResult
import com.syterex.deshichain.SocialUserProfile.domain.model.SocialProfileResult
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// Home feed palette, the same values the detail and story screens use.
val BackgroundColor = Color(0xFF0B0F10)
val ColorBrand = Color(0xFF202729)
val SurfaceColor = Color(0xFF2E383A)
val ColorText = Color(0xFFECF3F5)
val ColorMuted = Color(0xFF596A6D)
val AccentColor = Color(0xFF8CC630)
/**
 * Sheets and the app background reuse the same value as BackgroundColor, so a sheet blends with
 * the screen behind it.
 */
val sheetContainerColor = Color(0xFF0B0F10)
val appBg = Color(0xFF0B0F10)

/**
 * Exposed as a plain static field for Java callers; it is the text style every post body in the
 * feed uses.
 */
@JvmField
val BodyTextStyle = TextStyle(color = ColorText, fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)

/** Content types of the feed list's items, so that items of one kind are reused for each other. */
enum class PostType { POST, AD, LOADER, ERROR, SPACER }

/** Scrolls the feed back to its first item. */
suspend fun scrollToTop(listState: LazyListState) {
    // Jumps to the top without animating. It must run in a coroutine, since scrollToItem suspends.
    listState.scrollToItem(0)
}

/** Sends [text] straight to one app; when that app isn't installed, says so. */
fun shareToApp(context: Context, onShared: () -> Unit, text: String, packageName: String) {
    // setPackage limits the send intent to the one app named by packageName, so no chooser
    // appears.
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
        setPackage(packageName)
    }
    try {
        // startActivity throws ActivityNotFoundException when no activity of that package accepts
        // the intent; onShared then never runs, so the caller's sheet stays open and a toast shows
        // instead.
        context.startActivity(intent)
        onShared()
    } catch (ex: ActivityNotFoundException) {
        Toast.makeText(context, "App not installed", Toast.LENGTH_SHORT).show()
    }
}

/** Relative time since [createdAt] (epoch millis); future times show as "just now". */
internal fun timeAgo(createdAt: Long): String {
    // The device clock decides the age, so a clock set behind createdAt gives a negative
    // difference, which is caught on the next line.
    val elapsedMillis = System.currentTimeMillis() - createdAt
    if (elapsedMillis < 0L) return "just now"
    // Integer division floors at each step. For example, 5,400,000 ms gives 90 minutes and 1 hour,
    // shown as "1h ago".
    val minutes = elapsedMillis / 60_000
    val hours = minutes / 60
    val days = hours / 24
    return when {
        minutes < 1L -> "just now"
        minutes < 60L -> "${minutes}m ago"
        hours < 24L -> "${hours}h ago"
        days < 7L -> "${days}d ago"
        // Weeks and months come from days: 20 days gives "2w ago", 45 days gives "1mo ago", and
        // 364 days still gives "12mo ago" until 365 days yields "1y ago".
        days < 30L -> "${days / 7}w ago"
        days < 365L -> "${days / 30}mo ago"
        else -> "${days / 365}y ago"
    }
}

@Composable
fun MessageDialog(message: String, onDismiss: () -> Unit) {
    // Tapping outside and tapping OK both run the same onDismiss, so the caller has one place to
    // clear its message.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK", color = AccentColor) } },
        text = { Text(message, color = ColorText) },
        containerColor = ColorBrand
    )
}

/**
 * One post of the home feed: author row, content, image, and the reaction, comment, repost,
 * analytics and share actions. [onFollowClick] and [onDeleteClick] are offered only when given.
 */
@Composable
fun FeedPostCard(
    post: Post,
    onCommentClick: () -> Unit,
    onRepostClick: () -> Unit,
    onShareClick: () -> Unit,
    onReactionSelected: (ReactionType) -> Unit,
    onReactionRemove: () -> Unit,
    onPostClick: () -> Unit,
    onReportSubmit: (String, String) -> Unit,
    onFollowClick: (() -> Unit)? = null,
    onDeleteClick: (() -> Unit)? = null,
    onAnalyticsClick: () -> Unit,
    onAuthorClick: () -> Unit,
    isDeleting: Boolean,
) {
    // The five flags drive the overlays: the reaction picker, the repost sheet, the options sheet,
    // the reason sheet, and the description sheet, which opens while a reason is held.
    var showReactionPicker by remember { mutableStateOf(false) }
    var showRepostSheet by remember { mutableStateOf(false) }
    var showPostOptions by remember { mutableStateOf(false) }
    var showReportReason by remember { mutableStateOf(false) }
    var selectedReportReason by remember { mutableStateOf<ReportReason?>(null) }

    if (showPostOptions) {
        // Choosing report closes the options sheet and opens the reason sheet. Delete is wrapped
        // so the sheet closes before the caller's delete runs; with no onDeleteClick the sheet
        // gets null and shows no delete row.
        PostOptionsSheet(post.id, { showPostOptions = false }, {
            showPostOptions = false
            showReportReason = true
        }, onDeleteClick?.let { delete -> { showPostOptions = false; delete() } })
    }
    if (showRepostSheet) {
        // Quote only closes the sheet; repost closes it and then calls onRepostClick.
        RepostBottomSheet(
            onQuote = { showRepostSheet = false },
            onRepost = {
                showRepostSheet = false
                onRepostClick()
            },
            onDismiss = { showRepostSheet = false }
        )
    }
    if (showReportReason) {
        // The picked reason is stored and the reason sheet closed, which makes the description
        // sheet below appear on the next composition.
        ReportReasonBottomSheet(onDismiss = { showReportReason = false }) { reason ->
            selectedReportReason = reason as ReportReason
            showReportReason = false
        }
    }
    // Submitting sends the reason's apiValue along with the typed text, then clears the reason;
    // that removes the description sheet. Dismissing clears it without reporting.
    selectedReportReason?.let { reason ->
        ReportDescriptionBottomSheet(onDismiss = { selectedReportReason = null }) { description ->
            onReportSubmit(reason.apiValue, description)
            selectedReportReason = null
        }
    }

    // The card's background makes it take taps across its full area; inner clickables such as the
    // avatar and the more icon take their own taps first.
    Column(
        modifier = Modifier.fillMaxWidth().background(BackgroundColor).clickable(onClick = onPostClick).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AsyncImage(
                model = post.author.profileImage,
                contentDescription = post.author.name,
                modifier = Modifier.size(40.dp).clip(CircleShape).background(ColorBrand).clickable(onClick = onAuthorClick),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = post.author.name, modifier = Modifier.clickable(onClick = onAuthorClick), color = ColorText, fontSize = 12.sp)
                    if (post.author.isVerified) {
                        Image(painter = painterResource(R.drawable.yellowverify), contentDescription = "Verified", modifier = Modifier.size(12.dp))
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(text = timeAgo(post.createdAt), color = ColorMuted, fontSize = 8.sp)
                    // A null level shows as "Level 0".
                    Text(text = "Level ${post.author.level ?: 0}", color = AccentColor, fontSize = 8.sp)
                }
            }
            // Following someone is offered only for authors not yet followed.
            if (onFollowClick != null && !post.author.isFollowing) {
                Text(text = "Follow", modifier = Modifier.clip(CircleShape).background(ColorBrand).clickable(onClick = onFollowClick).padding(horizontal = 12.dp, vertical = 6.dp), color = AccentColor, fontSize = 12.sp)
            }
            // The more icon opens the options sheet for this post.
            Image(painter = painterResource(R.drawable.ic_more_vertical), contentDescription = "More", modifier = Modifier.size(24.dp).clickable { showPostOptions = true })
        }
        // The title is skipped when blank or when it equals the content, so the same text never
        // shows twice.
        if (post.title.isNotBlank() && post.title != post.content) {
            Text(text = post.title, color = ColorText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
        SelectablePostContentText(post.content, BodyTextStyle, Modifier)
        // Only image posts show media here, capped at 400dp tall and fitted without cropping; a
        // tap on it opens the post like the card does.
        if (post.isImage) {
            AsyncImage(
                model = post.mediaUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp).clip(RoundedCornerShape(12.dp)).clickable(onClick = onPostClick),
                contentScale = ContentScale.Fit
            )
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
            // The Box anchors the reaction picker's popup to the reaction button.
            Box {
                // With a reaction set, a tap removes it; without one, a tap opens the picker.
                Row(
                    modifier = Modifier.width(48.dp).clickable { if (post.viewerReaction != null) onReactionRemove() else showReactionPicker = true },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Without a reaction, the muted heart shows; with one, its own icon is drawn
                    // with Color.Unspecified so its original colors stay.
                    Icon(
                        painter = painterResource(post.viewerReaction?.iconRes ?: R.drawable.ic_heart),
                        contentDescription = "React",
                        modifier = Modifier.size(16.dp),
                        tint = if (post.viewerReaction == null) ColorMuted else Color.Unspecified
                    )
                    Text(text = post.reactionsCount.toString(), color = ColorMuted, fontSize = 12.sp)
                }
                if (showReactionPicker) {
                    // Picking a reaction closes the popup first and then reports the choice;
                    // tapping outside only closes it.
                    Popup(onDismissRequest = { showReactionPicker = false }) {
                        ReactionPicker { reaction ->
                            showReactionPicker = false
                            onReactionSelected(reaction)
                        }
                    }
                }
            }
            PostAction(R.drawable.ic_comment, post.commentsCount.toString(), "Comment", onCommentClick)
            // Repost doesn't call back at once; it opens the repost sheet, and onRepostClick runs
            // only from that sheet.
            PostAction(R.drawable.ic_repost, post.repostsCount.toString(), "Repost") { showRepostSheet = true }
            PostAction(R.drawable.ic_analytics, post.impressions.toString(), "Analytics", onAnalyticsClick)
            // The weighted spacer pushes the share icon to the far end of the action row.
            Spacer(Modifier.weight(1f))
            Image(painter = painterResource(R.drawable.ic_sent), contentDescription = "Share", modifier = Modifier.size(16.dp).clickable(onClick = onShareClick))
        }
        // The card stays on screen while its delete is in progress, showing this line until the
        // caller drops the post or clears the flag.
        if (isDeleting) {
            Text(text = "Deleting...", color = ColorMuted, fontSize = 12.sp)
        }
    }
}

/** One counter of a post's action row: icon and count, tapped as a whole. */
@Composable
fun PostAction(iconRes: Int, text: String, description: String, onClick: () -> Unit) {
    Row(modifier = Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Icon(painter = painterResource(iconRes), contentDescription = description, modifier = Modifier.size(16.dp), tint = ColorMuted)
        Text(text = text, color = ColorMuted, fontSize = 12.sp)
    }
}

/** The reaction types in a pill; a tap picks one. */
@Composable
fun ReactionPicker(onReactionSelected: (ReactionType) -> Unit) {
    Row(
        modifier = Modifier.clip(RoundedCornerShape(99.dp)).background(ColorBrand).border(2.dp, SurfaceColor, RoundedCornerShape(99.dp)).padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every ReactionType entry appears, in declaration order, and its apiValue doubles as the
        // icon's description.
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

/** The post's "more" sheet with its one option, report. */
@Composable
fun postOptionsBottomSheet(postId: String, onDismiss: () -> Unit, onReport: () -> Unit) {
    // Passing null for delete leaves the sheet with only the report row.
    PostOptionsSheet(postId, onDismiss, onReport, null)
}

/** The post's "more" sheet: report, and delete for one's own post when [onDelete] is given. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PostOptionsSheet(postId: String, onDismiss: () -> Unit, onReport: () -> Unit, onDelete: (() -> Unit)?) {
    // skipPartiallyExpanded opens the sheet fully at once instead of stopping at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = BackgroundColor,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle(color = ColorMuted) }
    ) {
        val option = ReportOption(onClick = onReport)
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp).padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth().clickable(onClick = option.onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Image(painter = painterResource(R.drawable.ic_flag), contentDescription = null, modifier = Modifier.size(24.dp))
                Column {
                    Text(text = "Report post", color = ColorText, fontSize = 14.sp)
                    Text(text = "We won't let them know who reported.", color = ColorMuted, fontSize = 10.sp)
                }
            }
            // The delete row appears only when a delete action is given, which FeedPostCard does
            // only when it has an onDeleteClick.
            if (onDelete != null) {
                Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onDelete).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Image(painter = painterResource(R.drawable.bin), contentDescription = null, modifier = Modifier.size(24.dp))
                    Text(text = "Delete post", color = ColorText, fontSize = 14.sp)
                }
            }
        }
    }
}

/** Date-of-birth picker in a sheet; gives the picked date (epoch millis), or null when dismissed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun dobBottomSheet(onDateSelected: (Long?) -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val datePickerState = androidx.compose.material3.rememberDatePickerState()
    ModalBottomSheet(
        onDismissRequest = { onDateSelected(null) },
        sheetState = sheetState,
        containerColor = BackgroundColor,
        contentColor = ColorText,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle(color = ColorMuted) }
    ) {
        androidx.compose.material3.DatePicker(state = datePickerState)
        // selectedDateMillis is null until a date is picked, so Done can also report null.
        TextButton(onClick = { onDateSelected(datePickerState.selectedDateMillis) }, modifier = Modifier.align(Alignment.End).padding(16.dp)) {
            Text("Done", color = AccentColor)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RepostBottomSheet(onQuote: () -> Unit, onRepost: () -> Unit, onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = BackgroundColor,
        contentColor = ColorText,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle(color = ColorMuted) }
    ) {
        // The sheet's body comes from BottomSheetContent, whose returned content is invoked with
        // this sheet's column scope.
        BottomSheetContent(onRepost, 1).invoke(this)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportReasonBottomSheet(onDismiss: () -> Unit, onReasonSelected: (Any?) -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = BackgroundColor,
        contentColor = ColorText,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle(color = ColorMuted) }
    ) {
        // The reason list is built by ReportReasonSheet and run in this sheet's column scope; the
        // picked reason reaches onReasonSelected untyped, as Any?.
        ReportReasonSheet(onReasonSelected, 2)(this)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportDescriptionBottomSheet(onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The typed text lives here so it survives recomposition; it is lost when the caller removes
    // the sheet.
    val description = remember { mutableStateOf("") }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = BackgroundColor,
        contentColor = ColorText,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle(color = ColorMuted) }
    ) {
        ReportSheetContent(1, description) { text ->
            onSubmit(text)
            // After each submit the field is emptied, so a sheet kept open starts blank again.
            description.value = ""
        }(this)
    }
}

/** Share sheet for a post's [shareUrl]: a few apps, the system chooser, and copying the link. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareBottomSheet(shareUrl: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { androidx.compose.material3.SnackbarHostState() }
    // The first three entries send to a single app through ShareToAppAction, the next two go
    // through ShareAction, and the last copies the link with CopyLinkAction; every entry except
    // Copy link is handed onDismiss.
    val options = listOf(
        ShareOption(R.drawable.ic_sent, "WhatsApp", ShareToAppAction(context, onDismiss, shareUrl, 0)),
        ShareOption(R.drawable.ic_sent, "Messenger", ShareToAppAction(context, onDismiss, shareUrl, 1)),
        ShareOption(R.drawable.ic_sent, "X", ShareToAppAction(context, onDismiss, shareUrl, 2)),
        ShareOption(R.drawable.ic_share, "Facebook", ShareAction(1, context, onDismiss, shareUrl)),
        ShareOption(R.drawable.ic_share, "More", ShareAction(0, context, onDismiss, shareUrl)),
        ShareOption(R.drawable.ic_link, "Copy link", CopyLinkAction(clipboardManager, shareUrl, scope, snackbarHostState)),
    )
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = BackgroundColor,
        contentColor = ColorText,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle(color = ColorMuted) }
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp).padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The link sits on one line, cut with an ellipsis when too long.
            Text(text = shareUrl, color = ColorMuted, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            options.forEach { option ->
                Row(modifier = Modifier.fillMaxWidth().clickable { option.onClick() }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Image(painter = painterResource(option.icon), contentDescription = null, modifier = Modifier.size(24.dp))
                    Text(text = option.label, color = ColorText, fontSize = 14.sp)
                }
            }
            // This host lives inside the sheet and is the one handed to CopyLinkAction, so
            // whatever it posts appears within the sheet.
            SnackbarHost(hostState = snackbarHostState, modifier = Modifier.fillMaxWidth())
        }
    }
}

/** One avatar of the stories row; an unseen story gets an accent ring. */
@Composable
fun storyAvatar(story: StoryItem, onClick: () -> Unit) {
    Column(modifier = Modifier.width(64.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Box(contentAlignment = Alignment.BottomEnd) {
            // The ring is drawn as a border, then a 3dp padding and a second clip leave a gap
            // between the ring and the picture.
            AsyncImage(
                model = story.avatarUrl,
                contentDescription = story.name,
                modifier = Modifier.size(56.dp).clip(CircleShape)
                    .border(2.dp, if (story.hasUnseen) AccentColor else ColorBrand, CircleShape)
                    .padding(3.dp).clip(CircleShape).background(ColorBrand),
                contentScale = ContentScale.Crop
            )
            // Only the viewer's own avatar gets the add badge at its bottom-end corner.
            if (story.isOwn) {
                Image(painter = painterResource(R.drawable.ic_reel_add), contentDescription = "Add story", modifier = Modifier.size(18.dp))
            }
        }
        Text(text = story.name, color = ColorText, fontSize = 10.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The stories row: one's own avatar first, then one avatar per author with stories. */
@Composable
fun StoriesRow(stories: List<StoryItem>, onStoryClick: (StoryItem) -> Unit) {
    LazyRow(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp)) {
        // Items are laid out in the order given; StoriesRow neither sorts nor filters them.
        items(stories) { story -> storyAvatar(story) { onStoryClick(story) } }
    }
}

@Composable
fun storiesRowSkeleton() {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Five shimmering circles of the real avatar size stand in for the stories row.
        repeat(5) { ShimmerCircle(56.dp) }
    }
}

@Composable
fun feedPostCardSkeleton() {
    // The skeleton follows the real card's layout: a 40dp avatar and name line, a text line, and a
    // 160dp media box.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ShimmerCircle(40.dp)
            ShimmerText(width = 120.dp, height = 12.dp)
        }
        ShimmerText(width = 280.dp, height = 12.dp)
        ShimmerBox(height = 160.dp, radius = 12.dp, fillMaxWidth = true)
    }
}

/** What the feed shows while it refreshes: the stories row and a few post cards, shimmering. */
@Composable
fun feedSkeleton() {
    Column(modifier = Modifier.fillMaxSize()) {
        storiesRowSkeleton()
        // Three cards, each followed by a divider, fill a typical screen while the feed loads.
        repeat(3) {
            feedPostCardSkeleton()
            HorizontalDivider(thickness = 1.dp, color = ColorBrand)
        }
    }
}

/** One suggested person with a Follow / Following button. */
@Composable
fun SuggestedPersonRow(person: SuggestedPerson, isFollowing: Boolean, onFollow: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        AsyncImage(model = person.avatarUrl, contentDescription = person.name, modifier = Modifier.size(40.dp).clip(CircleShape).background(ColorBrand), contentScale = ContentScale.Crop)
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = person.name, color = ColorText, fontSize = 12.sp)
                if (person.isVerified) {
                    Image(painter = painterResource(R.drawable.yellowverify), contentDescription = "Verified", modifier = Modifier.size(12.dp))
                }
            }
            // A person with no subtitle gets just the name line.
            person.subtitle?.let { Text(text = it, color = ColorMuted, fontSize = 10.sp) }
        }
        // The colors swap with the state: not yet following shows an accent button with dark text,
        // following shows a dark button with light text.
        Text(
            text = if (isFollowing) "Following" else "Follow",
            modifier = Modifier.clip(CircleShape).background(if (isFollowing) ColorBrand else AccentColor).clickable(onClick = onFollow).padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (isFollowing) ColorText else BackgroundColor,
            fontSize = 12.sp
        )
    }
}

// One native ad follows every this many posts in the home feeds.
private const val FEED_AD_GAP = 5

/** One feed page: pull to refresh around the paged list of posts and ads. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun feedContent(
    pagingItems: LazyPagingItems<Post>,
    listState: LazyListState,
    onCommentClick: (Post) -> Unit,
    onAuthorClick: (Post) -> Unit,
    onReactionChange: (String, ReactionType) -> Unit,
    onReactionClear: (String) -> Unit,
    onRepost: (String) -> Unit,
    onReport: (String, String, String) -> Unit,
    viewModel: FeedViewModel,
    onAnalyticsClick: (String, String, String, String?) -> Unit,
    myId: String?,
) {
    // Only the refresh state counts here; loads of later pages don't change what this page shows.
    val refreshState = pagingItems.loadState.refresh
    // The skeleton stands in only for a first load; with posts showing, the indicator spins.
    val isRefreshing = refreshState is LoadState.Loading && pagingItems.itemCount == 0
    // The id of the post being deleted, collected as State and handed down so the matching card
    // can show its deleting line.
    val deletingPostId = viewModel.deletingPostId.collectAsState()
    val pullState = rememberPullToRefreshState()
    // Reports the posts that come into view as impressions.
    LaunchedEffect(listState, pagingItems) { PostListEffect(0, FEED_AD_GAP, listState, pagingItems, viewModel) }
    // The indicator and the skeleton never show together: the indicator spins only while loading
    // with posts already listed.
    PullToRefreshBox(
        isRefreshing = refreshState is LoadState.Loading && !isRefreshing,
        onRefresh = {
            pagingItems.refresh()
            viewModel.loadStories()
        },
        modifier = Modifier.fillMaxSize(),
        state = pullState,
        indicator = { with(PullToRefreshIndicatorContent(pullState, refreshState is LoadState.Loading && !isRefreshing, 0)) { invoke() } }
    ) {
        // The content receives the skeleton flag, the paging items, the ad gap and the ad cache,
        // and is invoked in the box's scope.
        FeedPullToRefreshContent(
            isRefreshing, refreshState, pagingItems, listState, FEED_AD_GAP, viewModel.nativeAdCache,
            onCommentClick, { post -> onRepost(post.id) }, { post -> onReactionClear(post.id) }, onCommentClick, onAuthorClick,
            viewModel, onReactionChange, onReport, onAnalyticsClick, deletingPostId, myId
        ).invoke(this)
    }
}

/**
 * Home: the top bar (menu, create post, notifications with the unread badge), the stories row,
 * suggested people, the For you / Following feeds, the reel-upload card, and the dialogs Home
 * shows (coin migration, maintenance, update required).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialHomeScreen(
    modifier: Modifier?,
    authViewModel: SocialAuthViewModel,
    feedViewModel: FeedViewModel,
    profileViewModel: SocialProfileViewModel,
    pendingSecondary: Boolean,
    pendingEntry: Boolean,
    pendingVisible: Boolean,
    resumeCount: Int,
    homeReselectCount: Int,
    onBottomBarVisibleChange: (Boolean) -> Unit,
    onScrolledChange: (Boolean) -> Unit,
    onMenuClick: () -> Unit,
    onCreatePostClick: () -> Unit,
    onNotificationClick: () -> Unit,
    onPostClick: (Post) -> Unit,
    onAuthorClick: (String) -> Unit,
    onStoryClick: (String) -> Unit,
    onCreateStoryClick: () -> Unit,
    onAnalyticsClick: (String, String, String, String?) -> Unit,
) {
    // Everything below is gathered from four sources: the three view models and the screen's own
    // remembered state for suggestions, follow toggles, the dismissed upload card and the open
    // share link.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val profileState by profileViewModel.profileState.collectAsState()
    // me stays null until the profile loads successfully, and the top bar, the own story item and
    // myId all fall back while it is.
    val me = (profileState as? SocialProfileResult.Success)?.data
    val storyGroups by feedViewModel.stories.collectAsState()
    val unreadCount by feedViewModel.unreadCount.collectAsState()
    val versionCheck by feedViewModel.versionCheckResult.collectAsState()
    val coinMigration by feedViewModel.coinMigrationState.collectAsState()
    val reelUploadStatus by feedViewModel.reelUploadStatus.collectAsState()
    val recommendationsState = authViewModel.recommendationsState.collectAsState()
    val suggestedPeople = remember { mutableStateOf<List<SuggestedPerson>>(emptyList()) }
    val followingIds = remember { mutableStateOf<Set<String>>(emptySet()) }
    var dismissedUploadStatus by remember { mutableStateOf<ReelUploadStatus?>(null) }
    var shareUrl by remember { mutableStateOf<String?>(null) }

    // remember keyed on the view model keeps one paging flow per feed across recompositions, so
    // paging isn't restarted on every redraw.
    val forYouItems = remember(feedViewModel) { feedViewModel.feedPaging(FeedType.FOR_YOU) }.collectAsLazyPagingItems()
    val followingItems = remember(feedViewModel) { feedViewModel.feedPaging(FeedType.FOLLOWING) }.collectAsLazyPagingItems()
    val forYouListState = rememberLazyListState()
    val followingListState = rememberLazyListState()
    val feedTypes = listOf(FeedType.FOR_YOU, FeedType.FOLLOWING)
    // The page count comes from feedTypes, whose order fixes page 0 as For you and page 1 as
    // Following.
    val pagerState = rememberPagerState { feedTypes.size }
    // The scroll and reselect effects follow whichever feed page is showing now.
    val currentListState = if (pagerState.currentPage == 0) forYouListState else followingListState
    val currentItems = if (pagerState.currentPage == 0) forYouItems else followingItems

    // Keyed on Unit, the first loads run once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        profileViewModel.loadProfile()
        authViewModel.loadRecommendations()
        feedViewModel.loadStories()
    }
    // Back on screen: the bell badge is brought up to date.
    LaunchedEffect(resumeCount) { feedViewModel.refreshUnreadCount() }
    // Re-selecting the Home tab scrolls the current feed to the top and reloads it.
    LaunchedEffect(homeReselectCount) { PostListEffect(1, homeReselectCount, currentListState, currentItems, feedViewModel) }
    // Arriving after a post was made or after signing in, the feeds are reloaded.
    LaunchedEffect(pendingSecondary, pendingEntry) {
        // The effect reruns whenever either flag changes, but both feeds are refreshed only while
        // one of the flags is true.
        if (pendingSecondary || pendingEntry) {
            forYouItems.refresh()
            followingItems.refresh()
        }
    }
    // Each new recommendations state is turned into the suggested people list by
    // RecommendedUsersMapper.
    LaunchedEffect(recommendationsState.value) { RecommendedUsersMapper(recommendationsState, suggestedPeople, null).invokeSuspend(Unit) }
    LaunchedEffect(Unit) { SnackbarEffect(0, feedViewModel, snackbarHostState) }
    LaunchedEffect(Unit) { SnackbarEffect(1, feedViewModel, snackbarHostState) }
    // Each delete result becomes a snackbar: the Error's message when there is one, otherwise
    // "Post deleted".
    LaunchedEffect(Unit) { feedViewModel.deleteState.map { (it as? DeletePostResult.Error)?.message ?: "Post deleted" }.collect(SnackbarEmitter(snackbarHostState, 5)) }
    // Each shared link emitted opens the share sheet below; closing the sheet clears it.
    LaunchedEffect(Unit) { feedViewModel.shareUrlFlow.collect { shareUrl = it } }
    // The bottom bar hides while scrolling down the feed and comes back when scrolling up.
    LaunchedEffect(currentListState) {
        // Starting from the current index means the first value snapshotFlow emits matches it and
        // leaves the bar as it is.
        var previousIndex = currentListState.firstVisibleItemIndex
        snapshotFlow { currentListState.firstVisibleItemIndex }.collect { index ->
            if (index != previousIndex) onBottomBarVisibleChange(index < previousIndex || index == 0)
            onScrolledChange(index > 0)
            previousIndex = index
        }
    }

    // A maintenance or update-required result puts its dialog over the screen; any other result
    // shows nothing.
    when (val check = versionCheck) {
        is VersionCheckResult.Maintenance -> MaintenanceDialog(check.message)
        is VersionCheckResult.UpdateRequired -> UpdateRequiredDialog(check.requiredVersion)
        else -> Unit
    }
    coinMigration?.let { claimed ->
        CoinMigrationDialog(coinAmount = claimed.amount, migratedAt = claimed.migratedAt, onClaim = { feedViewModel.coinMigrationState.value = null })
    }
    shareUrl?.let { url -> ShareBottomSheet(url) { shareUrl = null } }

    // One's own avatar leads the stories row; tapping it opens one's stories, or story creation
    // when there are none.
    val myId = me?.id
    // The viewer's own story group, if any. It decides the ring on the first avatar and whether
    // tapping it opens stories or story creation.
    val ownGroup = storyGroups.firstOrNull { it.authorId == myId }
    // Other authors follow the own item, sorted by StoryGroupComparator and without the viewer's
    // group, so no author appears twice. A missing own group counts as nothing unseen.
    val storyItems = listOf(StoryItem(name = "Your story", avatarUrl = me?.profileImage, isOwn = true, authorId = myId, hasUnseen = ownGroup?.hasUnseen == true)) +
        storyGroups.sortedWith(StoryGroupComparator(0, myId ?: "")).filter { it.authorId != myId }
            .map { StoryItem(name = it.authorName, avatarUrl = it.authorProfileImage, authorId = it.authorId, hasUnseen = it.hasUnseen) }
    // At most three suggestions are shown, however many were loaded.
    val visibleSuggestions = suggestedPeople.value.take(3)

    Box(modifier = (modifier ?: Modifier).fillMaxSize().background(BackgroundColor).windowInsetsPadding(WindowInsets.statusBars)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // The avatar at the start opens the menu and shows only the brand color until the
                // profile has loaded.
                AsyncImage(model = me?.profileImage, contentDescription = "Menu", modifier = Modifier.size(32.dp).clip(CircleShape).background(ColorBrand).clickable(onClick = onMenuClick), contentScale = ContentScale.Crop)
                Image(painter = painterResource(R.drawable.ic_deshigram_vector), contentDescription = "DeshiGram", modifier = Modifier.weight(1f).heightIn(max = 24.dp))
                Image(painter = painterResource(R.drawable.ic_pencil), contentDescription = "Create post", modifier = Modifier.size(24.dp).clickable(onClick = onCreatePostClick))
                Box(modifier = Modifier.clickable(onClick = onNotificationClick)) {
                    Image(painter = painterResource(R.drawable.ic_alert), contentDescription = "Notifications", modifier = Modifier.size(24.dp))
                    if (unreadCount > 0) {
                        // Counts above 99 are capped in the badge: 150 shows as "99+".
                        Text(
                            text = if (unreadCount > 99) "99+" else unreadCount.toString(),
                            modifier = Modifier.align(Alignment.TopEnd).clip(CircleShape).background(AccentColor).padding(horizontal = 4.dp),
                            color = BackgroundColor,
                            fontSize = 8.sp
                        )
                    }
                }
            }
            StoriesRow(storyItems) { item ->
                val authorId = item.authorId
                // && binds before ||. The own item opens story creation when the viewer has no
                // stories, and any item with no author id does too, which includes the own item
                // while the profile hasn't loaded. Every other tap opens that author's stories.
                if (item.isOwn && ownGroup == null || authorId == null) onCreateStoryClick() else onStoryClick(authorId)
            }
            if (visibleSuggestions.isNotEmpty()) {
                Text(text = "Suggested for you", modifier = Modifier.padding(horizontal = 16.dp), color = ColorMuted, fontSize = 12.sp)
                visibleSuggestions.forEach { person ->
                    val isFollowing = person.personId in followingIds.value
                    SuggestedPersonRow(person, isFollowing) {
                        // The set changes at once; FollowToggleAction reverts it if the request fails.
                        followingIds.value = if (isFollowing) followingIds.value - person.personId else followingIds.value + person.personId
                        scope.launch { FollowToggleAction(authViewModel, !isFollowing, person, context, followingIds).invoke() }
                    }
                }
            }
            TabRow(selectedTabIndex = pagerState.currentPage, containerColor = BackgroundColor, contentColor = ColorText) {
                feedTypes.forEachIndexed { index, type ->
                    Tab(selected = pagerState.currentPage == index, onClick = { scope.launch { pagerState.animateScrollToPage(index) } }, text = {
                        Text(text = type.label, color = if (pagerState.currentPage == index) ColorText else ColorMuted, fontSize = 14.sp)
                    })
                }
            }
            // The card hides only for the exact status that was dismissed; any status not equal to
            // it shows the card again.
            reelUploadStatus.takeIf { it != dismissedUploadStatus }?.let { status ->
                ReelUploadCard(status = status, onDismiss = { dismissedUploadStatus = status }, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                pageContent = { page -> SocialHomePagerContent(
                    forYouItems, forYouListState, onPostClick, { post -> onAuthorClick(post.author.username) },
                    feedViewModel, onAnalyticsClick, followingItems, followingListState, myId
                ).invoke(this, page) }
            )
        }
        // One snackbar host serves the whole screen, kept above the navigation bar by its insets
        // padding.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter).windowInsetsPadding(WindowInsets.navigationBars))
    }
}
