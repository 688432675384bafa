/*
 * Lets the user pick one image with the system photo picker, preview it with a caption field, and
 * post it through FeedViewModel. The screen's state lives in three remembered holders (image Uri,
 * caption text, submitting flag): the picker writes the Uri, the text field writes the caption,
 * and the Post button passes all three to SubmitPostAction along with onSuccess. Each message from
 * the view model's storyEvents clears the submitting flag and appears in the snackbar. While the
 * flag is set, a dimming overlay with its own "Posting..." snackbar covers the screen.
 */
package app.social.ui4

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.FeedViewModel
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import coil.compose.AsyncImage
import com.syterex.deshichain.R

val zero = 0
/**
 * Colors are built from packed ARGB Long values and shared only within this file; dividerColor
 * also fills the empty image tile, the caption field and the posting snackbar.
 */
private val backgroundColor: Color = Color(4278914832L)
private val dividerColor: Color = Color(4280297257L)
private val surfaceColor: Color = Color(4281219130L)
private val textColor: Color = Color(4293719029L)
private val accentColor: Color = Color(4284050029L)
private val fieldColor: Color = Color(4287415856L)

/**
 * The modifier is applied only to the outer Box, and onBack is wired only to the back icon;
 * onSuccess is never called here and is only passed on to SubmitPostAction.
 */
@Composable public fun SocialCreateStoryScreen(modifier: Modifier = Modifier, viewModel: FeedViewModel, onBack: () -> Unit, onSuccess: () -> Unit) {
    // These holders use remember, not rememberSaveable, so the chosen image, caption and
    // submitting flag are kept across recompositions but lost on a configuration change.
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    val captionState = remember { mutableStateOf("") }
    val isSubmitting = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The Unit key starts this collector once when the screen enters composition and cancels it
    // when the screen leaves. Because showSnackbar suspends until the snackbar is dismissed or
    // times out, the next message is not handled before then.
    LaunchedEffect(Unit) {
        // Each story result message ends the submit in flight and is shown in the snackbar.
        viewModel.storyEvents.collect { message ->
            isSubmitting.value = false
            snackbarHostState.showSnackbar(message)
        }
    }
    // The picker delivers null when the user cancels, so cancelling a "Change image" pick clears
    // imageUri and brings back the empty tile.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> imageUri.value = uri }
    val hasImage = imageUri.value != null
    // Posting needs a chosen image and no submit in flight; for example, after a tap sets
    // isSubmitting to true, enabled becomes false and the button loses its click handler.
    val enabled = hasImage && !isSubmitting.value
    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().background(backgroundColor).windowInsetsPadding(WindowInsets.statusBars)) {
            Column {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Image(painter = painterResource(R.drawable.ic_back), contentDescription = "Back", modifier = Modifier.size(24.dp).clickable(onClick = onBack))
                        Text(text = "Create Story", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        if (hasImage) {
                            Image(painter = painterResource(R.drawable.ic_change_image), contentDescription = "Change image", modifier = Modifier.size(24.dp).clickable { imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) })
                        }
                        // When disabled, an empty Modifier replaces both the fill and the
                        // clickable, so the pill is unfilled and ignores taps while the circle
                        // clip and padding still apply. A new SubmitPostAction is built on every
                        // recomposition and receives the state holders themselves, so it can read
                        // and write them.
                        Row(modifier = Modifier.clip(CircleShape).then(if (enabled) Modifier.background(fieldColor).clickable(onClick = SubmitPostAction(focusManager, keyboardController, viewModel, isSubmitting, imageUri, captionState, onSuccess)) else Modifier).padding(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                            // Icon and label share the same 0.4 dimming, so the whole button looks
                            // disabled at once.
                            Image(painter = painterResource(R.drawable.ic_pencil), contentDescription = null, modifier = Modifier.size(16.dp).alpha(if (enabled) 1.0f else 0.4f))
                            Text(text = if (isSubmitting.value) "Posting..." else "Post", color = textColor.copy(alpha = if (enabled) 1.0f else 0.4f), fontSize = 12.sp)
                        }
                    }
                }
                HorizontalDivider(color = dividerColor, thickness = 1.dp)
            }
            Box(modifier = Modifier.fillMaxSize()) {
                if (hasImage.not()) {
                    // When no image is chosen, the whole 103 by 184 dp tile acts as the picker
                    // button and launches the picker limited to images.
                    Box(modifier = Modifier.align(Alignment.TopStart).padding(16.dp).size(103.dp, 184.dp).clip(RoundedCornerShape(8.dp)).background(dividerColor).clickable { imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }, contentAlignment = Alignment.Center) {
                        Image(painter = painterResource(R.drawable.ic_camera_story), contentDescription = "Select image", modifier = Modifier.size(24.dp))
                    }
                } else {
                    // ContentScale.Fit keeps the whole image visible, so any space it leaves shows
                    // the screen background.
                    AsyncImage(model = imageUri.value, contentDescription = "Story image", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                    // The navigation-bar inset is applied before the outer padding, so the field
                    // clears the bar. The second padding comes after the background, so it spaces
                    // the text inside the rounded fill.
                    BasicTextField(value = captionState.value, onValueChange = { captionState.value = it }, modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().windowInsetsPadding(WindowInsets.navigationBars).padding(16.dp).clip(RoundedCornerShape(12.dp)).background(dividerColor.copy(alpha = 0.85f)).padding(horizontal = 16.dp, vertical = 14.dp), textStyle = TextStyle(color = textColor, fontSize = 14.sp), cursorBrush = SolidColor(fieldColor), decorationBox = { innerTextField ->
                        // The placeholder shows only while the caption is empty.
                        if (captionState.value.isEmpty()) Text(text = "Add a caption...", color = accentColor, fontSize = 14.sp)
                        innerTextField()
                    })
                }
            }
        }
        // As a later child of the Box, the overlay draws above the screen content.
        if (isSubmitting.value) {
            // Dims the screen and swallows touches while the story is being posted
            Box(modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.navigationBars).background(Color.Black.copy(alpha = 0.6f)).pointerInput(Unit, PointerAwaitHandler.INSTANCE), contentAlignment = Alignment.BottomCenter) {
                // This Snackbar is placed directly rather than through snackbarHostState, so it
                // stays visible for as long as isSubmitting is true.
                Snackbar(modifier = Modifier.padding(horizontal = 24.dp), containerColor = dividerColor, contentColor = textColor) {
                    Text(text = "Posting...")
                }
            }
        }
        // The host is declared after the overlay, so a result message from storyEvents draws above
        // the dimmed layer.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter).windowInsetsPadding(WindowInsets.navigationBars))
    }
}
