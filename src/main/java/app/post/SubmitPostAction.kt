/*
 * Handles the submit tap for a reel. If the caption is too long or another upload is running, it
 * shows a snackbar and does nothing else. Otherwise it reads the video's duration, starts the
 * upload with the caption and tags, and calls onSuccess.
 */
package app.post

import android.media.MediaMetadataRetriever
import android.net.Uri

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import app.singleton.CreatePostViewModel
import app.social.ui3.ShowSnackbarAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitPostAction(
    private val overLimit: Boolean,
    private val scope: CoroutineScope,
    private val viewModel: CreatePostViewModel,
    private val videoUri: Uri,
    private val onSuccess: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val overBy: Int,
    private val captionState: MutableState<String>,
    private val tagsState: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
        // The caption check runs first, so an over-long caption is reported even while an upload
        // is in progress.
        if (overLimit) {
            scope.launch {
                CaptionLimitSnackbarAction(0, snackbarHostState, overBy)
            }
        } else if (viewModel.reelUploadManager.isUploadInProgress) {
            scope.launch {
                ShowSnackbarAction(snackbarHostState, 1).invoke(this)
            }
        } else {
            val uriStr = videoUri.toString()
            // Hand off to the uploader, then leave immediately.
            val caption = captionState.value
        val tags = tagsState.value
        val durationSeconds = run {
            var duration: Int
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(viewModel.context, Uri.parse(uriStr))
                val durationMs = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION,
                )?.toLongOrNull() ?: 0L
                // Rounds milliseconds up to whole seconds: 1500 gives 2, 1000 gives 1, and missing
                // metadata gives 0.
                duration = ((durationMs + 999) / 1000).toInt()
            } catch (e: Exception) {
                duration = 0
                // Duration unknown; fall back to 0.
            } finally {
                // Released in finally so the retriever is freed whether reading succeeded or
                // threw.
                retriever.release()
            }
            duration
        }
        viewModel.reelUploadManager.start(
            videoUri = uriStr,
            caption = caption,
            tags = tags,
            durationSeconds = durationSeconds,
        )
        // Called right after start returns.
        onSuccess()
        }
    }
}
