/*
 * Builds the submit handler for a new story. It clears focus, hides the keyboard and marks the
 * form as submitting, then launches CreateStoryTask in the view model's scope with the image URI
 * string and the trimmed caption.
 */
package app.social.ui4

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.feed.CreateStoryTask
import app.feed.FeedViewModel
import kotlinx.coroutines.launch

fun SubmitPostAction(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    viewModel: FeedViewModel,
    isSubmitting: MutableState<Boolean>,
    imageUri: MutableState<Uri?>,
    captionState: MutableState<String>,
    onSuccess: () -> Unit
): () -> Unit {
    return {
        focusManager.clearFocus()
        keyboardController?.hide()
        isSubmitting.value = true
        // Throws NullPointerException when no image is chosen, and by then isSubmitting is already
        // true.
        val uri = imageUri.value!!.toString()
        val caption = captionState.value.trim()
        viewModel.viewModelScope.launch {
            CreateStoryTask(viewModel, uri, caption).run(onSuccess)
        }
    }
}
