/*
 * Drives a post detail screen. It shows a post built from navigation arguments at once, then
 * replaces it with the repository's copy when that arrives, and keeps the seeded post if the fetch
 * fails. Reactions and reposts change the shown post immediately, then pass the new count and the
 * earlier post to action objects that run the server call. Comments come from a paged flow cached
 * in the view model scope, with the last sent comment held separately. One-off messages and share
 * links go out through shared flows with no replay, so values emitted while nothing collects are
 * dropped.
 */
package social.postdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.PostDetailRepository
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.postDetailPreview
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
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
    internal val repository: PostDetailRepository,
    savedStateHandle: SavedStateHandle,
    private val socialTokenManager: SocialAuthPrefs
) : ViewModel() {

    /**
     * A missing argument becomes an empty id, which is still passed to every repository call
     * below.
     */
    internal val postId: String = savedStateHandle.get<String>("postId") ?: ""

    /**
     * Left without an initializer so the init block can assign it. Property initializers and init
     * blocks run in source order, so the assignment must come before detailState reads it further
     * down.
     */
    internal val _detailState: MutableStateFlow<DetailUiState>

    init {
        // When nav args are present, seed the state immediately
        // so there is no loading flash. Background refresh still runs below.
        val title = savedStateHandle.get<String>("title")
        // Seeding depends only on "title" being present. Every other argument falls back to an
        // empty string, zero or null, so a partly filled post can be shown until the fetch
        // answers.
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

        // With a title argument the screen starts as PostDetailSuccess; without one it starts as
        // Loading, and only then can a failed fetch show an error.
        _detailState = MutableStateFlow<DetailUiState>(
            seeded?.let { PostDetailSuccess(it) } ?: DetailUiState.Loading
        )
    }

    val detailState: StateFlow<DetailUiState> = _detailState.asStateFlow()

    internal val _commentsState = MutableStateFlow<CommentState>(CommentState.Idle)
    val commentsState: StateFlow<CommentState> = _commentsState.asStateFlow()

    // The comment just sent, pinned above the paged list until the list refreshes.
    internal val _postedComment = MutableStateFlow<Comment?>(null)
    val postedComment: StateFlow<Comment?> = _postedComment.asStateFlow()

    internal val _commentActionMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val commentActionMessages: SharedFlow<String> = _commentActionMessages.asSharedFlow()
    internal val _snackbarMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val snackbarMessages: SharedFlow<String> = _snackbarMessages.asSharedFlow()
    internal val _toastMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastMessages: SharedFlow<String> = _toastMessages.asSharedFlow()
    internal val _errorMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorMessages: SharedFlow<String> = _errorMessages.asSharedFlow()
    // The post's share link, handed to the share sheet.
    internal val shareEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val shareUrls: SharedFlow<String> = shareEvents.asSharedFlow()

    /**
     * cachedIn keeps loaded pages for the life of viewModelScope, so collecting again, for example
     * after a rotation, reuses them instead of reloading.
     */
    val pagedComments =
        repository.comments(postId).cachedIn(viewModelScope)

    /**
     * Runs after the state flows exist, since this block follows them in source order. A
     * successful fetch always overwrites the seeded post.
     */
    init {
        viewModelScope.launch {
            when (val result = repository.getPostDetail(postId)) {
                is PostDetailResult.Success -> _detailState.value = PostDetailSuccess(result.data)
                is PostDetailResult.Error -> {
                    // Only show error screen if we have no seeded data to display
                    if (_detailState.value is DetailUiState.Loading)
                        // Reached only when nothing was seeded, because the state is still
                        // Loading.
                        _detailState.value = PostDetailFailure(result.message)
                    // else: keep showing the seeded post silently
                }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch { LoadPostDetailAction(this@PostDetailViewModel)() }
    }

    /** Sets the viewer's reaction; the total grows by one only when there was none before. */
    fun react(apiValue: String) {
        // Does nothing until a post is shown, and does nothing for an api value that ReactionType
        // does not recognise.
        val detail = (_detailState.value as? PostDetailSuccess)?.data ?: return
        val reactionType = ReactionType.from(apiValue) ?: return
        // With 5 reactions and no earlier viewer reaction the count becomes 6. Switching from one
        // reaction type to another keeps it at 5.
        val count = if (detail.viewerReaction == null) detail.reactionsCount + 1 else detail.reactionsCount
        _detailState.value = PostDetailSuccess(detail.copy(reactionsCount = count, viewerReaction = reactionType))
        // The action gets both the new count and the post as it was before this change.
        viewModelScope.launch { AddReactionAction(this@PostDetailViewModel, reactionType, count, detail)() }
    }

    fun removeReaction() {
        val detail = (_detailState.value as? PostDetailSuccess)?.data ?: return
        if (detail.viewerReaction == null) return
        // coerceAtLeast stops a count that is already 0 from going to -1.
        val count = (detail.reactionsCount - 1).coerceAtLeast(0)
        _detailState.value = PostDetailSuccess(detail.copy(reactionsCount = count, viewerReaction = null))
        viewModelScope.launch { RemoveReactionAction(this@PostDetailViewModel, count, detail)() }
    }

    fun repost() {
        val detail = (_detailState.value as? PostDetailSuccess)?.data ?: return
        // Nothing checks for an earlier repost here, so each call adds one locally.
        val count = detail.repostsCount + 1
        _detailState.value = PostDetailSuccess(detail.copy(repostsCount = count))
        viewModelScope.launch { RepostAction(this@PostDetailViewModel, count, detail)() }
    }

    /** Records the share on the server; its link is handed on only when the server answers. */
    fun sharePost() {
        // When the repository returns null, no link is emitted and the share sheet is not opened.
        viewModelScope.launch { repository.sharePost(postId)?.let { shareEvents.emit(it.shareUrl) } }
    }

    fun report(reason: String, details: String) {
        viewModelScope.launch { ReportPostAction(this@PostDetailViewModel, reason, details)() }
    }

    fun submitComment(text: String) {
        viewModelScope.launch { CreateCommentAction(this@PostDetailViewModel, text)() }
    }

    fun resetCommentState() {
        // Returns the comment flow to Idle so that a finished submit state is not handled again.
        _commentsState.value = CommentState.Idle
    }

    fun clearPostedComment() {
        // Removes the pinned comment, for example once the refreshed paged list includes it.
        _postedComment.value = null
    }
}
