/*
 * Drives a reel player for one user's reels, taken from the saved-state userId, reelId and
 * openComments entries. The list is paged: init loads the first page and points the index at
 * reelId, and onPageChanged calls loadMore near the end, with loadingMore and active guarding
 * against overlapping or exhausted fetches. Reactions, reposts and comment counts change by
 * rewriting one reel through updateReel; the love reaction is applied at once and rolled back if
 * the request fails. One-off messages for the UI go out through events, and the comment sheet's
 * progress through state.
 */
package app.profile.social

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.NativeAdCache
import app.social.SocialAuthPrefs
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialHome.domain.model.ReportResult
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import com.syterex.deshichain.SocialOtherUserProfile.data.repository.SocialOtherUserProfileRepository
import com.syterex.deshichain.SocialReels.data.player.ReelPlayerPool
import com.syterex.deshichain.SocialReels.data.player.ReelPreloader
import com.syterex.deshichain.SocialReels.data.repository.ReelRepository
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.syterex.deshichain.SocialReels.domain.model.ReelSpeed
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ReelsViewModel @Inject constructor(

    private val profileRepository: SocialOtherUserProfileRepository,
    val reelRepository: ReelRepository,
    internal val apiInterface: SocialApiInterface,
    val playerPool: ReelPlayerPool,
    private val preloader: ReelPreloader,
    savedStateHandle: SavedStateHandle,
    private val socialTokenManager: SocialAuthPrefs,
    val nativeAdCache: NativeAdCache
) : ViewModel() {

    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * A missing userId becomes empty.
     */
    private val userId: String = savedStateHandle.get<String>("userId") ?: ""
    private val reelId: String = savedStateHandle.get<String>("reelId") ?: ""
    val openComments: Boolean = savedStateHandle.get<Boolean>("openComments") ?: false

    internal val _reels = MutableStateFlow<List<Reel>>(emptyList())
    val reels: StateFlow<List<Reel>> = _reels.asStateFlow()

    private val _autoPlay = MutableStateFlow(true)
    val autoPlay: StateFlow<Boolean> = _autoPlay.asStateFlow()

    private val _currentIndex = MutableStateFlow(0)
    val currentIndex: StateFlow<Int> = _currentIndex.asStateFlow()

    /**
     * No reference to the mutable flow is kept, so the speed stays NORMAL.
     */
    val playbackSpeed: StateFlow<ReelSpeed> =
        MutableStateFlow(ReelSpeed.NORMAL).asStateFlow()

    /**
     * With no replay, a message emitted while nobody collects is lost; the one-slot buffer lets
     * emit return without waiting for a slow collector.
     */
    internal val _events = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val events: SharedFlow<String> = _events.asSharedFlow()

    internal val _commands = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val commands: SharedFlow<String> = _commands.asSharedFlow()

    internal val _selectedReel = MutableStateFlow<Reel?>(null)
    val selectedReel: StateFlow<Reel?> = _selectedReel.asStateFlow()

    private var loadingMore = false
    private var active = false
    private var pendingReelId: String? = null

    /**
     * The first page of the user's reels; a failed fetch leaves the list empty.
     */
    init {
        active = true
        viewModelScope.launch {
            val result = profileRepository.getUserReelsForPlayer(userId, null)
            if (result != null) {
                _reels.value = result.first
                pendingReelId = result.second
                // The second value is the next-page cursor; null means no more pages.
                active = result.second != null
                // An absent reelId gives -1, so the index falls back to 0.
                _currentIndex.value = maxOf(0, result.first.indexOfFirst { it.id == reelId })
            }
            // Runs whether the fetch succeeded or not, so auto-play is false after the first load
            // attempt.
            _autoPlay.value = false
        }
    }

    /** The next page of the user's reels, after the cursor of the last one. */
    fun loadMore() {
        // Returns while a fetch is in flight or after the last page came back with no cursor;
        // loadingMore is cleared only after the fetch ends, whether it succeeded or not.
        if (loadingMore || !active) return
        loadingMore = true
        viewModelScope.launch {
            val result = profileRepository.getUserReelsForPlayer(userId, pendingReelId)
            if (result != null) {
                // New reels are appended, so indices the pager already uses stay valid.
                _reels.value = _reels.value + result.first
                pendingReelId = result.second
                active = result.second != null
            }
            loadingMore = false
        }
    }

    /** The pager settled on [page]; nearing the end of the list loads the next page. */
    fun onPageChanged(page: Int) {
        // The index is updated before the load check, so collectors see the new page at once.
        _currentIndex.value = page
        // Example: with 10 reels, pages 7 to 9 trigger loading; with an empty list the bound is
        // -3, so any page does.
        if (page >= _reels.value.size - 3) loadMore()
    }

    private val cache = LinkedHashMap<String, Any>()

    private val _state = MutableStateFlow<Any>(IdleState)
    val state: StateFlow<Any> = _state.asStateFlow()

    private val _activeItem = MutableStateFlow<Comment?>(null)
    val activeItem: StateFlow<Comment?> = _activeItem.asStateFlow()

    fun toggleLove(reelId: String) {
        val reel = _reels.value.firstOrNull { it.id == reelId } ?: return
        if (reel.viewerReaction == ReactionType.LOVE.apiValue) return

        // Switching from another reaction keeps the count, since only the reaction type changes;
        // from no reaction, a count of 5 becomes 6.
        val hadReaction = reel.viewerReaction != null

        updateReel(reelId) { r ->
            r.copy(
                viewerReaction = ReactionType.LOVE.apiValue,
                reactionsCount = if (hadReaction) r.reactionsCount else r.reactionsCount + 1
            )
        }
        // The rollback restores the values captured before the update, overwriting any other
        // change made to those two fields in between.
        viewModelScope.launch {
            runCatching {
                // addReaction returns null when the request fails.
                checkNotNull(reelRepository.addReaction(reelId, ReactionType.LOVE))
            }
                .onFailure {
                    // Roll back the optimistic update
                    updateReel(reelId) { r ->
                        r.copy(
                            viewerReaction = reel.viewerReaction,
                            reactionsCount = reel.reactionsCount
                        )
                    }
                }
        }
    }

    /**
     * Every reel with a matching id is transformed; with no match the new list equals the old one,
     * so the StateFlow does not emit.
     */
    internal fun updateReel(reelId: String, transform: (Reel) -> Reel) {
        _reels.value = _reels.value.map { if (it.id == reelId) transform(it) else it }
    }

    /** One paged comment stream per reel, kept for the view model's lifetime. */
    val reactionCache = mutableMapOf<String, Flow<PagingData<Comment>>>()

    /**
     * Posts a comment: the sheet state is CommentSending while it posts, then CommentSent (the
     * new comment is shown above the list) or CommentFailed.
     */
    fun sendComment(postId: String, text: String) {
        // Blank text is ignored, and so is a send while one is already in flight.
        if (text.isBlank() || _state.value is CommentSending) return
        _state.value = CommentSending
        viewModelScope.launch {
            // The text is trimmed before posting; on success the reel whose id equals postId gets
            // its comment count raised by one.
            val result = reelRepository.postComment(postId, text.trim())
            if (result.succeeded) {
                _activeItem.value = result.comment
                updateReel(postId) { r -> r.copy(commentsCount = r.commentsCount + 1) }
                _state.value = CommentSent
            } else {
                _state.value = CommentFailed
                _events.emit("Couldn't post comment")
            }
        }
    }

    /** The sheet's send state goes back to idle once the list shows the sent comment. */
    fun resetCommentState() {
        _state.value = IdleState
    }

    fun repost(reelId: String) {
        viewModelScope.launch {
            // Any exception thrown by repostReel counts as a failed repost, so the UI still gets a
            // message.
            val reposted = try {
                repostReel(reelId)
            } catch (e: Exception) {
                false
            }
            if (reposted) updateReel(reelId) { r -> r.copy(repostsCount = r.repostsCount + 1) }
            _events.emit(if (reposted) "Reel has been reposted" else "Couldn't repost")
        }
    }

    fun report(reelId: String, reason: String, description: String) {
        viewModelScope.launch {
            // The error message from the repository is shown as it is.
            when (val result = reelRepository.reportReel(reelId, reason, description)) {
                is ReportResult.Success -> _events.emit("Reel reported")
                is ReportResult.Error -> _events.emit(result.message)
            }
        }
    }
}
