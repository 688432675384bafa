package social.postdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.PostDetailRepository
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.postDetailPreview
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetail
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetailResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.social.SocialAuthPrefs

@HiltViewModel
class PostDetailViewModel @Inject constructor(
    private val repository: PostDetailRepository,
    savedStateHandle: SavedStateHandle,
    private val socialTokenManager: SocialAuthPrefs
) : ViewModel() {

    private val postId: String = savedStateHandle.get<String>("postId") ?: ""

    /**
     * Assigned in the init block below, which must stay above detailState because property
     * initializers and init blocks run top to bottom; moving it later would make asStateFlow()
     * read an unassigned field.
     */
    private val _detailState: MutableStateFlow<DetailUiState>

    init {
        // When nav args are present, seed the state immediately
        // so there is no loading flash. Background refresh still runs below.
        val title = savedStateHandle.get<String>("title")
        // Seeding is keyed on title alone, so any other missing argument falls back to an empty
        // string, 0 or null.
        val seeded: PostDetail? = if (title != null) {
            postDetailPreview(
                postId,
                title,
                savedStateHandle.get<String>("content") ?: "",
                savedStateHandle.get<String>("authorName") ?: "",
                savedStateHandle.get<String>("authorUsername") ?: "",
                savedStateHandle.get<String>("authorProfileImage"),
                savedStateHandle.get<Long>("createdAt")?.toLong() ?: 0L,
                savedStateHandle.get<Int>("reactionsCount")?.toInt() ?: 0,
                savedStateHandle.get<Int>("commentsCount")?.toInt() ?: 0,
                savedStateHandle.get<Int>("repostsCount")?.toInt() ?: 0,
                savedStateHandle.get<Int>("views")?.toInt() ?: 0,
                savedStateHandle.get<String>("viewerReaction"),
                savedStateHandle.get<String>("type") ?: "",
                savedStateHandle.get<String>("mediaUrl"),
            )
        } else null

        _detailState = MutableStateFlow<DetailUiState>(
            seeded?.let { PostDetailSuccess(it) } ?: DetailUiState.Loading
        )
    }

    val detailState: StateFlow<DetailUiState> = _detailState.asStateFlow()

    private val _actionState = MutableStateFlow<CommentState>(CommentState.Idle)
    val actionState: StateFlow<CommentState> = _actionState.asStateFlow()

    private val _errorState = MutableStateFlow<String?>(null)
    val errorState: StateFlow<String?> = _errorState.asStateFlow()

    /**
     * One spare slot lets a non-suspending emit succeed while a collector is busy. With replay 0,
     * events sent while nothing is collecting are dropped.
     */
    private val _reactionEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val reactionEvents: SharedFlow<Unit> = _reactionEvents.asSharedFlow()
    private val _commentEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val commentEvents: SharedFlow<Unit> = _commentEvents.asSharedFlow()
    private val _navigationEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val navigationEvents: SharedFlow<Unit> = _navigationEvents.asSharedFlow()
    private val _shareEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val shareEvents: SharedFlow<Unit> = _shareEvents.asSharedFlow()

    /**
     * cachedIn keeps loaded pages for the ViewModel's lifetime, so a new collector reuses them
     * instead of reloading.
     */
    val pagedComments =
        repository.comments(postId).cachedIn(viewModelScope)

    /**
     * Runs after every property above is set. A successful fetch always replaces the seeded
     * preview, while a failure only becomes Error when nothing was seeded.
     */
    init {
        viewModelScope.launch {
            when (val result = repository.getPostDetail(postId)) {
                is PostDetailResult.Success -> _detailState.value = PostDetailSuccess(result.data)
                is PostDetailResult.Error -> {
                    // Only show error screen if we have no seeded data to display
                    if (_detailState.value is DetailUiState.Loading)
                        _detailState.value = PostDetailFailure(result.message)
                    // else: keep showing the seeded post silently
                }
            }
        }
    }
}
