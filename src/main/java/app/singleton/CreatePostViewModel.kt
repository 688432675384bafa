package app.singleton

import android.content.Context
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
}
