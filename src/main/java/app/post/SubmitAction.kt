/*
 * Submit handler for a post: a caption over the limit shows a snackbar in the given scope;
 * otherwise the text, tags and image URI string go to CreatePostAction.
 */
package app.post

import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.singleton.CreatePostAction
import app.singleton.CreatePostLoading
import app.singleton.CreatePostViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class SubmitAction(
    private val exceedsLimit: Boolean,
    private val scope: CoroutineScope,
    private val viewModel: CreatePostViewModel,
    private val tags: List<String>,
    private val snackbarHostState: SnackbarHostState,
    private val limit: Int,
    private val text: MutableState<String>,
    private val imageUri: MutableState<Uri?>
) : () -> Unit {

    override fun invoke() {
        if (exceedsLimit) {
            scope.launch { CaptionLimitSnackbarAction(1, snackbarHostState, limit) }
        } else {
            val postText = text.value
            // A missing image gives null, so the post is created without an image URL.
            val imageUrlToUpload = imageUri.value?.toString()
            // Ignore repeated submits while a post is already being created.
            if (viewModel.uiEvents.value !is CreatePostLoading) {
                // Launched in viewModelScope rather than the caller's scope, so the work follows
                // the view model's lifetime.
                viewModel.viewModelScope.launch {
                    CreatePostAction(viewModel, postText, tags, imageUrlToUpload)
                }
            }
        }
    }
}
