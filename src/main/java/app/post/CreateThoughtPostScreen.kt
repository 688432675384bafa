/*
 * Draws the screen that writes a text post, plus its tag sheet and tag helpers.
 * CreateThoughtPostScreen holds the draft in remembered state: text, optional image URI and tags.
 * The post button hands a snapshot of these to SubmitAction. A LaunchedEffect feeds the view
 * model's uiEvents to SnackbarEventCollector, which reports back through the snackbar and
 * onPosted. TagInputBottomSheet edits the same tag list through onTagsChange: typed input is
 * turned into tags by addTagFromInput's rule, and chips remove them. The tag list is owned by the
 * screen, and every change replaces it with a new list.
 */
package app.post

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.content.SocialProfileViewModel
import app.singleton.CreatePostLoading
import app.singleton.CreatePostViewModel
import coil.compose.AsyncImage
import com.syterex.deshichain.R

private val backgroundColor = Color(0xFF0B0F10)
private val borderColor = Color(0xFF2E383A)
private val secondaryTextColor = Color(0xFF596A6D)
private val accentColor = Color(0xFF8CC630)
private val tagColor = Color(0xFF0088FF)

/** Colours of the post screen's snackbar (SnackbarLambda) and its progress bar (ContentLambda). */
val SnackbarContainerColor = dividerColor
/**
 * These snackbar and progress colours reuse the screen's own colours, so they stay in step with
 * the screen.
 */
val SnackbarContentColor = primaryTextColor
val ProgressIndicatorColor = accentColor
val ProgressTrackColor = secondaryTextColor

/** A tag is letters, digits and underscores, typed with or without a leading #. */
@JvmField
val hashtagPattern = Regex("#?(\\w+)")

/**
 * Commits the typed tag: the input without its # is added to tags (a tag already there is not
 * added twice), and the input is cleared. Input that is no tag, such as "" or "a-b", is dropped.
 */
fun addTagFromInput(tagInput: MutableState<String>, tags: List<String>, onTagsChange: (List<String>) -> Unit) {
    // The trimmed input must match as a whole. "  #Kotlin " gives "Kotlin", "kotlin" gives
    // "kotlin", and "##x" or "#a b" give no match, because only one leading # and no inner space
    // are allowed.
    val match = hashtagPattern.matchEntire(tagInput.value.trim())
    if (match != null) {
        val tag = match.groupValues[1]
        // The duplicate check is exact text, so "Kotlin" and "kotlin" are kept as two separate
        // tags.
        if (tag !in tags) {
            // A new list is built and handed to the owner; the list passed in is not changed.
            onTagsChange(tags + tag)
        }
    }
    // Cleared whether or not a tag was added, so input that is not a tag is thrown away rather
    // than left for editing.
    tagInput.value = ""
}

/**
 * The text ("thought") post: up to 500 characters, an optional image and tags. Post submits
 * through the view model (SubmitAction); the view model's events (SnackbarEventCollector) show the
 * sharing snackbar, the server's error, or on success hand the draft to onPosted.
 */
@Composable
fun CreateThoughtPostScreen(
    modifier: Modifier = Modifier,
    viewModel: CreatePostViewModel = hiltViewModel(),
    profileViewModel: SocialProfileViewModel,
    onBack: () -> Unit,
    onPosted: (ThoughtPostDraft) -> Unit,
) {
    // These use remember, not rememberSaveable, so the draft lasts across recompositions but not
    // across the screen being recreated.
    val text = remember { mutableStateOf("") }
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    var tags by remember { mutableStateOf(emptyList<String>()) }
    var tagSheetVisible by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // collectAsState with no initial value only works on a StateFlow, so event is always the
    // latest event the view model has published.
    val user by viewModel.userStateFlow.collectAsState()
    val event by viewModel.uiEvents.collectAsState()
    // While the latest event is CreatePostLoading, posting is disabled and the button reads
    // "Posting...".
    val posting = event is CreatePostLoading
    // 503 characters give -3: the post is 3 over and SubmitAction shows that instead of posting.
    val charsRemaining = 500 - text.value.length
    // Going over the limit does not disable the button. It only greys the button's background, so
    // a tap still reaches SubmitAction.
    val exceedsLimit = charsRemaining < 0
    // Text made only of spaces or newlines counts as blank, so "   " cannot be posted.
    val canPost = text.value.isNotBlank() && !posting
    // A cancelled pick returns null, which leaves any image already chosen in place.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) imageUri.value = uri
    }
    // Restarted when the tags change, so a success hands on the tags shown at that moment.
    LaunchedEffect(tags) {
        // The collector gets the text and image state holders themselves, not their current
        // values, so it works with whatever they hold when an event arrives.
        viewModel.uiEvents.collect(
            SnackbarEventCollector(scope, snackbarHostState, onPosted, tags, viewModel, text, imageUri),
        )
    }
    if (tagSheetVisible) {
        // Tag edits write the screen's tags. That recomposes the chip list in the open sheet and
        // restarts the event collector above.
        TagInputBottomSheet(tags = tags, onTagsChange = { tags = it }, onDismiss = { tagSheetVisible = false })
    }
    // A Box is used so the snackbar can sit over the bottom of the scrolling content.
    Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = "Back",
                        modifier = Modifier.size(24.dp).clickable(onClick = onBack),
                    )
                    Text(text = "Create Post", color = primaryTextColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
                }
                // SubmitAction is rebuilt on every recomposition, so the limit flag, tags and
                // remaining count it holds are always the current ones.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(99.dp))
                        .background(if (canPost && !exceedsLimit) accentColor else dividerColor)
                        .clickable(
                            enabled = canPost,
                            onClick = SubmitAction(
                                exceedsLimit, scope, viewModel, tags, snackbarHostState, charsRemaining, text, imageUri,
                            ),
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(painter = painterResource(R.drawable.ic_sent), contentDescription = null, modifier = Modifier.size(16.dp))
                    Text(
                        text = if (posting) "Posting..." else "Post",
                        color = if (canPost) primaryTextColor else secondaryTextColor,
                        fontSize = 12.sp,
                    )
                }
            }
            HorizontalDivider(thickness = 1.dp, color = dividerColor)
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The same fallback drawable serves as placeholder and error image, so a missing
                // or failing profile picture shows the default avatar.
                AsyncImage(
                    model = user.profileImage,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clip(CircleShape),
                    placeholder = painterResource(R.drawable.user),
                    error = painterResource(R.drawable.user),
                    contentScale = ContentScale.Crop,
                )
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A user with no name shows an empty line instead of "null".
                    Text(text = user.name ?: "", color = primaryTextColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Box {
                        // The hint is drawn under the field in the same Box and disappears with
                        // the first typed character.
                        if (text.value.isEmpty()) {
                            Text(text = "What's on your mind?", color = secondaryTextColor, fontSize = 16.sp)
                        }
                        // onValueChange accepts any length. The 500 limit is checked only through
                        // charsRemaining when posting.
                        BasicTextField(
                            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp),
                            value = text.value,
                            onValueChange = { text.value = it },
                            textStyle = TextStyle(fontSize = 16.sp, color = primaryTextColor),
                            cursorBrush = SolidColor(accentColor),
                        )
                    }
                    // The counter shows from 450 characters on and turns into the overage past 500.
                    if (charsRemaining <= 50) {
                        // With 480 characters this reads "20 left" in the secondary colour. With
                        // 512 it reads "12 over" in the separate warning colour.
                        Text(
                            modifier = Modifier.align(Alignment.End),
                            text = if (exceedsLimit) "${-charsRemaining} over" else "$charsRemaining left",
                            color = if (exceedsLimit) Color(0xFFFF4D4F) else secondaryTextColor,
                            fontSize = 12.sp,
                        )
                    }
                    // Copied to a local value so the null check below smart-casts; a
                    // MutableState's value cannot be smart-cast directly.
                    val image = imageUri.value
                    if (image != null) {
                        Box {
                            AsyncImage(
                                model = image,
                                contentDescription = "Selected image",
                                modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp).clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.Crop,
                            )
                            Image(
                                painter = painterResource(R.drawable.bin),
                                contentDescription = "Remove image",
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(8.dp)
                                    .size(24.dp)
                                    .clickable { imageUri.value = null },
                            )
                        }
                    }
                    if (tags.isNotEmpty()) {
                        // Tags ["a", "b"] are shown as "#a #b".
                        Text(text = tags.joinToString(" ") { "#$it" }, color = tagColor, fontSize = 12.sp)
                    }
                }
            }
            HorizontalDivider(thickness = 1.dp, color = dividerColor)
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_select_image),
                    contentDescription = if (imageUri.value == null) "Add image" else "Change image",
                    modifier = Modifier.size(24.dp).clickable {
                        // ImageOnly limits the system picker to images, with no videos.
                        imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    },
                )
                Image(
                    painter = painterResource(R.drawable.ic_tag),
                    contentDescription = if (tags.isEmpty()) "Add Hashtags" else "Edit Hashtags",
                    modifier = Modifier.size(24.dp).clickable { tagSheetVisible = true },
                )
            }
        }
        // SnackbarLambda is rebuilt with the current posting flag for each snackbar it shows.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
            snackbar = { data -> SnackbarLambda(posting).invoke(data) },
        )
    }
}

/** A tag as "#tag" in a pill; a tap removes it. */
@Composable
fun TagChip(text: String, onClick: () -> Unit) {
    // The whole pill, border and padding included, is the tap target for removing the tag.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(99.dp))
            .border(1.dp, borderColor, RoundedCornerShape(99.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = "#$text", color = tagColor, fontSize = 12.sp)
        Text(text = "×", color = secondaryTextColor, fontSize = 12.sp)
    }
}

/**
 * Sheet to add and remove tags. A space, a comma or the keyboard's Done commits the typed tag
 * (TagInputLambda); Done below commits it too and closes the sheet (SnackbarActionRunner).
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun TagInputBottomSheet(tags: List<String>, onTagsChange: (List<String>) -> Unit, onDismiss: () -> Unit) {
    // skipPartiallyExpanded makes the sheet open fully rather than stopping half way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The typed input lives in the sheet, so it starts empty each time the sheet is opened.
    val tagInput = remember { mutableStateOf("") }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = backgroundColor,
        contentColor = secondaryTextColor,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle(color = secondaryTextColor) },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "Hashtags", color = primaryTextColor, fontSize = 16.sp)
                Text(
                    text = "Done",
                    color = accentColor,
                    fontSize = 14.sp,
                    modifier = Modifier.clickable { SnackbarActionRunner(onDismiss, tags, onTagsChange, tagInput, 0).invoke() },
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, dividerColor, RoundedCornerShape(12.dp))
                    .padding(16.dp),
            ) {
                if (tagInput.value.isEmpty()) {
                    Text(text = "Add a hashtag", color = secondaryTextColor, fontSize = 14.sp)
                }
                BasicTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = tagInput.value,
                    onValueChange = TagInputLambda(tagInput, tags, onTagsChange),
                    textStyle = TextStyle(fontSize = 14.sp, color = primaryTextColor),
                    cursorBrush = SolidColor(accentColor),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = TagInputLambda(tags, onTagsChange, tagInput)),
                )
            }
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                for (tag in tags) {
                    // List minus removes the first equal element. Because addTagFromInput never
                    // adds a duplicate, that is the only copy.
                    TagChip(text = tag, onClick = { onTagsChange(tags - tag) })
                }
            }
        }
    }
}
