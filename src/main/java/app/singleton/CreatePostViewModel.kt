package app.singleton

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.social.SocialAuthPrefs
import com.syterex.deshichain.SocialCreatePost.data.repository.CreatePostRepository
import com.syterex.deshichain.SocialCreatePost.data.upload.ReelUploadManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class CreatePostViewModel @Inject constructor(
    val context: Context,
    val repository: CreatePostRepository,
    val reelUploadManager: ReelUploadManager,
    socialTokenManager: SocialAuthPrefs,
) : ViewModel() {
    
    /**
     * Read once from SocialAuthPrefs at construction. The mutable flow is not kept, so this state
     * never changes afterwards.
     */
    val userStateFlow = MutableStateFlow(
        CreatePostUserState(
            name = socialTokenManager.getName(),
            profileImage = socialTokenManager.prefs.getString("profile_image", null),
        ),
    ).asStateFlow()
    
    /**
     * Starts idle. CreatePostAction writes here, and uiEvents is the read-only view.
     */
    val eventState = MutableStateFlow<UiEvent>(ActionIdleState)
    val uiEvents = eventState.asStateFlow()

    /**
     * Hands the reel to the uploader and returns at once: onSuccess runs as soon as the upload is
     * queued, not when it finishes. While another reel is still uploading nothing is queued and
     * onError gets the message instead.
     */
    fun createPost(
        postCaption: String,
        postHashtags: List<String>,
        selectedVideoUri: Uri,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        if (reelUploadManager.isUploadInProgress) {
            onError("Please wait — your reel is still uploading. Try again once it's done.")
            return
        }
        reelUploadManager.start(
            videoUri = selectedVideoUri.toString(),
            caption = postCaption,
            tags = postHashtags,
            durationSeconds = videoDurationSeconds(selectedVideoUri),
        )
        onSuccess()
    }

    /** The video's length in whole seconds, rounded up (1001 ms gives 2); 0 when unreadable. */
    private fun videoDurationSeconds(videoUri: Uri): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, videoUri)
            val durationMs = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION,
            )?.toLongOrNull() ?: 0L
            ((durationMs + 999) / 1000).toInt()
        } catch (e: Exception) {
            0
        } finally {
            retriever.release()
        }
    }
}
