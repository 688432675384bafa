/*
 * Builds a Compose screen for posting a short video with a caption and hashtags.
 * CreateReelPostScreen keeps the caption, tag list, tag-sheet visibility and a snackbar host in
 * remembered state. The caption's length against a 500-character cap decides whether Upload posts,
 * shows an over-limit snackbar, or stays disabled. Upload passes caption, tags and the video Uri
 * to CreatePostViewModel.createPost; its onError message goes to the snackbar and its onSuccess is
 * the caller's onPost. The video Uri always comes from the caller: ReelVideoPicker only shows a
 * frame of it and calls onPickVideo, and ReelOptionRow opens TagInputBottomSheet.
 */
@file:JvmName("CreateReelPostScreenKt")

package app.post

import android.net.Uri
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.singleton.CreatePostViewModel
import app.social.ui.SnackbarActionLambda
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.syterex.deshichain.R
import kotlinx.coroutines.launch

/**
 * Colours are ARGB hex literals; the leading FF byte makes each one fully opaque.
 */
private val backgroundColor = Color(0xFF0B0F10)
val dividerColor = Color(0xFF202729)
private val borderColor = Color(0xFF2E383A)
val primaryTextColor = Color(0xFFECF3F5)
private val secondaryTextColor = Color(0xFF596A6D)
private val accentColor = Color(0xFF8CC630)
private val translucentColor = Color(0x40FF4D4F)
private val errorColor = Color(0xFFFF4D4F)
/**
 * VisualTransformation.None shows the caption exactly as typed, with no masking or styling.
 */
private val noOpHandler = VisualTransformation.None

/** The reel screen's snackbar as ComposableLambdaHolder keeps it: the message on the divider colour. */
val reelPostSnackbarContent: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(containerColor = dividerColor, contentColor = primaryTextColor) { SnackbarActionLambda(data, 2).invoke() }
}

@Composable
fun CreateReelPostScreen(modifier: Modifier = Modifier, viewModel: CreatePostViewModel = hiltViewModel(), videoUri: Uri?, onBack: () -> Unit, onPickVideo: () -> Unit, onPost: () -> Unit) {
    // remember keeps these values across recompositions but not across configuration changes, so a
    // rotation clears the caption, tags and sheet flag.
    var caption by remember { mutableStateOf("") }
    var tagList by remember { mutableStateOf(emptyList<String>()) }
    var tagSheetVisible by remember { mutableStateOf(false) }
    val snackbarHost = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Goes negative once the caption passes 500 characters: a 503-character caption gives -3.
    val charsRemaining = 500 - caption.length
    // True only when the caption is over the limit; it drives the red counter and the over-limit
    // snackbar.
    val contentFilter = charsRemaining < 0
    // Upload needs a video, a caption that is not blank, and no overflow; a caption of only spaces
    // counts as blank, so it blocks upload.
    val canUpload = !(videoUri == null || caption.isBlank() || contentFilter)
    // The sheet is composed only while the flag is set; its tag edits write straight into tagList,
    // and dismissing clears the flag.
    if (tagSheetVisible) {
        TagInputBottomSheet(tags = tagList, onTagsChange = { tagList = it }, onDismiss = { tagSheetVisible = false })
    }
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(color = backgroundColor)
            .verticalScroll(state = rememberScrollState())) {
            Column {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Image(painter = painterResource(id = R.drawable.ic_back), contentDescription = "Back", modifier = Modifier
                            .size(24.dp)
                            .clickable(enabled = true, onClick = onBack))
                        Text(text = "Post Reel", fontWeight = FontWeight.Normal, fontSize = 16.sp, color = primaryTextColor)
                    }
                    // The pill is drawn in the accent colour only when canUpload holds; otherwise
                    // it uses the divider colour.
                    Row(modifier = Modifier
                        .clip(shape = RoundedCornerShape(size = 99.dp))
                        .background(color = if (canUpload) accentColor else dividerColor)
                        .clickable(enabled = canUpload || (contentFilter && videoUri != null), onClick = {
                            if (contentFilter) {
                                // showSnackbar suspends until the snackbar is dismissed, so it
                                // runs in the composition-bound scope rather than in the click
                                // handler itself.
                                coroutineScope.launch {
                                    // Plural by count: -1 gives "1 character over", and -3 gives
                                    // "3 characters over".
                                    snackbarHost.showSnackbar(message = "${-charsRemaining} character${if (charsRemaining == -1) "" else "s"} over")
                                }
                            } else if (videoUri != null) {
                                // Success hands control to the caller's onPost. Failure text is
                                // shown through the same snackbar host.
                                viewModel.createPost(postCaption = caption, postHashtags = tagList, selectedVideoUri = videoUri, onSuccess = onPost, onError = { message ->
                                    coroutineScope.launch { snackbarHost.showSnackbar(message = message) }
                                })
                            }
                        })
                        .padding(8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Image(painter = painterResource(id = R.drawable.ic_pencil), contentDescription = null, modifier = Modifier.size(16.dp))
                        Text(text = "Upload", fontWeight = FontWeight.Normal, fontSize = 12.sp, color = if (canUpload) primaryTextColor else secondaryTextColor)
                    }
                }
                HorizontalDivider(modifier = Modifier, thickness = 1.dp, color = dividerColor)
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(all = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                // The Uri and hasVideo come from the same parameter, so the badge's description
                // always matches whether a frame is shown.
                ReelVideoPicker(videoUri, hasVideo = videoUri != null, onPickVideo)
                // The 184 dp height matches the picker's height, so the caption area lines up with
                // the video thumbnail.
                Column(modifier = Modifier
                    .weight(weight = 1f)
                    .height(height = 184.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The placeholder and the text field share this Box at TopStart, so the hint
                    // sits under the cursor until the first character is typed.
                    Box(modifier = Modifier.weight(weight = 1f), contentAlignment = Alignment.TopStart) {
                        if (caption.isEmpty()) {
                            Text(text = "Write a caption......", fontWeight = FontWeight.Normal, fontSize = 16.sp, color = secondaryTextColor)
                        }
                        BasicTextField(modifier = Modifier.fillMaxSize(), value = caption, onValueChange = { caption = it }, textStyle = TextStyle(fontSize = 16.sp, color = primaryTextColor), visualTransformation = noOpHandler, cursorBrush = SolidColor(value = accentColor))
                    }
                    if (tagList.isNotEmpty()) {
                        // Each tag gets a "#" prefix and the tags are joined with spaces: ["a",
                        // "b"] shows as "#a #b".
                        Text(modifier = Modifier.padding(top = 4.dp), text = tagList.joinToString(" ") { "#$it" }, fontSize = 12.sp, fontWeight = FontWeight.Normal, color = Color(0xFF0088FF))
                    }
                    // The counter appears only within 50 of the cap: at 450 characters it shows
                    // "50 left", and at 449 it is hidden.
                    if (caption.length > 0 && charsRemaining <= 50) {
                        Text(modifier = Modifier.align(alignment = Alignment.End), text = when (contentFilter) {
                            true -> "${-charsRemaining} character${if (charsRemaining == -1) "" else "s"} over"
                            else -> "$charsRemaining left"
                        }, fontWeight = FontWeight.Normal, fontSize = 12.sp, color = when (contentFilter) {
                            true -> errorColor
                            else -> secondaryTextColor
                        })
                    }
                }
            }
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                // The label switches to "Edit Hashtags" once at least one tag exists; either way
                // the tap opens the tag sheet.
                ReelOptionRow(label = if (tagList.isEmpty()) "Add Hashtags" else "Edit Hashtags", onClick = { tagSheetVisible = true })
            }
            Spacer(modifier = Modifier.height(height = 24.dp))
        }
        // This host is declared after the scrolling column in the outer Box, so it draws on top of
        // the column, pinned to the bottom.
        SnackbarHost(hostState = snackbarHost, modifier = Modifier
            .align(alignment = Alignment.BottomCenter)
            .padding(all = 16.dp), snackbar = { data -> Snackbar(snackbarData = data) })
    }
}

@Composable
private fun ReelVideoPicker(videoUri: Uri?, hasVideo: Boolean, onPickVideo: () -> Unit) {
    // Coil's ImageRequest.Builder needs a Context, taken here from the composition.
    val context = LocalContext.current
    Box(modifier = Modifier
        .width(width = 103.dp)
        .height(height = 184.dp)
        .clip(shape = RoundedCornerShape(size = 8.dp))
        .background(color = dividerColor)
        .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(size = 8.dp))
        .clickable(onClick = onPickVideo), contentAlignment = Alignment.TopStart) {
        if (videoUri != null) {
            // VideoFrameDecoder extracts a still frame from the video Uri, and Crop fills the 103
            // by 184 dp box without letterboxing.
            AsyncImage(modifier = Modifier.fillMaxSize(), model = ImageRequest.Builder(context).data(data = videoUri).decoderFactory(factory = VideoFrameDecoder.Factory()).build(), contentDescription = "Selected video", contentScale = ContentScale.Crop)
        }
        // The badge is pinned to the top-right corner over the thumbnail and stays visible whether
        // or not a video is chosen.
        Box(modifier = Modifier
            .align(alignment = Alignment.TopEnd)
            .padding(all = 8.dp)
            .clip(shape = RoundedCornerShape(size = 6.dp))
            .background(color = dividerColor)
            .padding(all = 2.dp)) {
            // The description switches between "Change video" and "Upload video" so screen readers
            // announce the current action.
            Image(painter = painterResource(id = R.drawable.ic_upload_badge), contentDescription = if (hasVideo) "Change video" else "Upload video", modifier = Modifier.size(16.dp))
        }
    }
}

@Composable
fun ReelOptionRow(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clip comes before background and clickable so the fill and ripple follow the rounded
    // corners. padding comes after clickable so the whole padded row is tappable.
    Row(modifier = modifier
        .fillMaxWidth()
        .clip(shape = RoundedCornerShape(size = 12.dp))
        .background(color = backgroundColor)
        .border(width = 1.dp, color = dividerColor, shape = RoundedCornerShape(size = 12.dp))
        .clickable(enabled = true, onClick = onClick)
        .padding(all = 16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Image(painter = painterResource(id = R.drawable.ic_tag), contentDescription = null, modifier = Modifier.size(24.dp))
        // The weighted inner row takes the remaining width, which pushes the arrow to the far end
        // through SpaceBetween.
        Row(modifier = Modifier.weight(weight = 1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                Text(text = label, fontWeight = FontWeight.Normal, fontSize = 12.sp, color = primaryTextColor)
            }
            Image(painter = painterResource(id = R.drawable.ic_arrowright), contentDescription = null, modifier = Modifier.size(24.dp))
        }
    }
}
