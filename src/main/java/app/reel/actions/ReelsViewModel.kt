/*
 * Drives the reels pager by holding the reel list, the index of the reel playing, the speed and
 * dialog state as state flows. Messages, share URLs, report results and navigation go out on
 * separate shared flows. Most actions change a reel in the list through updateReel before calling
 * ReelRepository in viewModelScope, then correct or undo the change from the result. The opened
 * reel's id comes from saved state under reelId, and loadReelById fills the list with that reel
 * only when nothing else has. Comment sending uses reelState as a gate, so only one post runs at a
 * time.
 */
package app.reel.actions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ads.NativeAdCache
import app.social.SocialAuthPrefs

import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.ReportResult
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialReels.data.player.ReelPlayerPool
import com.syterex.deshichain.SocialReels.data.player.ReelPreloader
import com.syterex.deshichain.SocialReels.data.repository.ReelRepository
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.syterex.deshichain.SocialReels.domain.model.ReelSpeed
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import androidx.paging.PagingData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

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

/**
 * Hilt builds this with a SavedStateHandle; the player pool, auth prefs and ad cache are public
 * for the screens, and repository re-exposes reelRepository.
 */
@HiltViewModel
class ReelsViewModel @Inject constructor(

    private val reelRepository: ReelRepository,

    private val apiInterface: SocialApiInterface,

    val playerPool: ReelPlayerPool,

    private val preloader: ReelPreloader,

    savedStateHandle: SavedStateHandle,

    val socialTokenManager: SocialAuthPrefs,

    val nativeAdCache: NativeAdCache

) : ViewModel() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Read once at construction from the navigation arguments; loadReelById looks up this id.
     */
    val reelId: String = savedStateHandle["reelId"] ?: ""

    val repository: ReelRepository get() = reelRepository

    private val _reels = MutableStateFlow<List<Reel>>(emptyList())
    val reels: StateFlow<List<Reel>> = _reels.asStateFlow()

    private val _playbackPosition = MutableStateFlow(0)
    /**
     * Holds a list index, not a time: onReelPlaybackPositionChanged stores the current page's
     * index here.
     */
    val playbackPosition: StateFlow<Int> = _playbackPosition.asStateFlow()

    private val _speed = MutableStateFlow(ReelSpeed.NORMAL)
    val speed: StateFlow<ReelSpeed> = _speed.asStateFlow()

    private val _uiEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * With no replay, an emit made while nothing collects is dropped; the single extra slot lets
     * emit return while a collector is still busy.
     */
    val uiEvents: SharedFlow<String> = _uiEvents.asSharedFlow()

    private val _navigationEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val navigationEvents: SharedFlow<String> = _navigationEvents.asSharedFlow()

    // ── dialog state ──────────────────────────────────────────────────

    private val _selectedReel = MutableStateFlow<Reel?>(null)
    val selectedReel: StateFlow<Reel?> = _selectedReel.asStateFlow()

    private val _pendingShare = MutableStateFlow<Reel?>(null)
    val pendingShare: StateFlow<Reel?> = _pendingShare.asStateFlow()

    private val _commentsVisible = MutableStateFlow(false)
    val commentsVisible: StateFlow<Boolean> = _commentsVisible.asStateFlow()

    // ── reaction cache ────────────────────────────────────────────────
    private val _reactionCache = mutableMapOf<String, ReactionType?>()

    // ── load state ────────────────────────────────────────────────────

    private val _loadState =
        MutableStateFlow<ReelsLoadState>(ReelsLoadState.Idle)

    val loadState: StateFlow<ReelsLoadState> = _loadState.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    fun likeReel(reelId: String) {
        // Returns without change when the reel is not in the list or already holds LOVE, so a
        // repeated like sends no second request.
        val current = _reels.value.find { it.id == reelId } ?: return
        // optimistic — show LOVE immediately
        if (current.viewerReaction == ReactionType.LOVE.apiValue) return
        // Example: a reel with no reaction and 10 reactions shows LOVE with 11, while one that had
        // another reaction stays at 10, since only the type changes.
        val hadReaction = current.viewerReaction != null
        updateReel(reelId) { reel ->
            reel.copy(
                viewerReaction = ReactionType.LOVE.apiValue,
                reactionsCount = reel.reactionsCount + if (hadReaction) 0 else 1,
                isLiked = true
            )
        }

        viewModelScope.launch {
            // checkNotNull turns a null count from addReaction into a failure, so both a thrown
            // error and a null result take the revert path; on success the server's count replaces
            // the local guess.
            runCatching { checkNotNull(reelRepository.addReaction(reelId, ReactionType.LOVE)) }
                .onSuccess { updated ->
                    updateReel(reelId) { reel ->
                        reel.copy(
                            viewerReaction = ReactionType.LOVE.apiValue,
                            reactionsCount = updated,
                            isLiked = true
                        )
                    }
                }
                .onFailure {
                    // revert optimistic update
                    updateReel(reelId) { reel ->
                        reel.copy(
                            viewerReaction = current.viewerReaction,
                            reactionsCount = current.reactionsCount,
                            isLiked = current.isLiked
                        )
                    }
                }
        }
    }

    // ── single reel ───────────────────────────────────────────────────

    private val _restricted = MutableStateFlow(false)
    /** True when the opened reel exists but may not be viewed publicly. */
    val restricted: StateFlow<Boolean> = _restricted.asStateFlow()

    /**
     * Loads the opened reel by its id. A short wait lets another load fill the list first; the
     * lookup only runs, and only writes, while the list is still empty.
     */
    suspend fun loadReelById() {
        delay(150)
        if (_reels.value.isNotEmpty()) return
        val reel = reelRepository.getReelById(reelId)
        if (_reels.value.isEmpty()) {
            if (reel == null) {
                // A missing reel sets the error text, and an existing reel that is not publicly
                // viewable only raises restricted; in both cases the list stays empty.
                _error.value = "This reel isn't available"
            } else if (!reel.isPubliclyViewable()) {
                _restricted.value = true
            } else {
                _reels.value = listOf(reel)
                // The single reel sits at index 0, so the playback position points at it.
                _playbackPosition.value = 0
            }
        }
    }

    /** Follows the page's reel: its index becomes the playback position. */
    fun onReelPlaybackPositionChanged(reelId: String, positionMs: Long) {
        // An id not in the list leaves the position unchanged, but the impression is still tracked
        // for it.
        val index = _reels.value.indexOfFirst { it.id == reelId }
        if (index >= 0) _playbackPosition.value = index
        viewModelScope.launch { reelRepository.trackImpression(reelId) }
    }

    // ── comments ──────────────────────────────────────────────────────

    /** One paged comment stream per reel, kept for the view model's lifetime. */
    val commentPages = mutableMapOf<String, Flow<PagingData<Comment>>>()

    /**
     * Loading also serves as the gate in sendComment; Success and Error stay until
     * handleNoComments or the next send changes them.
     */
    private val _reelState = MutableStateFlow<ReelActionState>(ReelActionState.Idle)
    val reelState: StateFlow<ReelActionState> = _reelState.asStateFlow()

    private val _postedComment = MutableStateFlow<Comment?>(null)
    /** The comment just posted, shown above the paged list. */
    val postedComment: StateFlow<Comment?> = _postedComment.asStateFlow()

    /** An empty comment list after a refresh ends the last send's state. */
    fun handleNoComments() {
        _reelState.value = ReelActionState.Idle
    }

    /** Posts a comment; a blank text, or one sent while another is posting, is dropped. */
    fun sendComment(text: String, reelId: String) {
        if (text.isBlank() || _reelState.value is ReelActionState.Loading) return
        _reelState.value = ReelActionState.Loading
        viewModelScope.launch {
            // The text is trimmed before sending, so surrounding spaces are not posted; the blank
            // check above ran on the untrimmed text.
            val result = reelRepository.postComment(reelId, text.trim())
            if (result.succeeded) {
                _postedComment.value = result.comment
                // On success the new comment is published for display and the reel's comment count
                // rises by one locally; a failure leaves both unchanged.
                updateReel(reelId) { reel -> reel.copy(commentsCount = reel.commentsCount + 1) }
                _reelState.value = ReelActionState.Success
                _uiEvents.emit("Your comment has been shared")
            } else {
                _reelState.value = ReelActionState.Error
                _uiEvents.emit("Couldn't post comment")
            }
        }
    }

    // ── repost, share, follow, report ─────────────────────────────────

    private val _shareUrls = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Carries share links from shareReel; a failed share sends a message on uiEvents instead.
     */
    val shareUrls: SharedFlow<String> = _shareUrls.asSharedFlow()

    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** Results shown in a dialog (reports). */
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    fun repostReel(reelId: String) {
        // Raised before the call and lowered again if repost returns false; for example, 3 shows 4
        // at once and goes back to 3 on failure.
        updateReel(reelId) { reel -> reel.copy(repostsCount = reel.repostsCount + 1) }
        viewModelScope.launch {
            if (reelRepository.repost(reelId)) {
                _uiEvents.emit("Reel has been reposted")
            } else {
                updateReel(reelId) { reel -> reel.copy(repostsCount = reel.repostsCount - 1) }
                _uiEvents.emit("Couldn't repost")
            }
        }
    }

    fun shareReel(reelId: String) {
        viewModelScope.launch {
            val response = reelRepository.shareReel(reelId)
            if (response != null) _shareUrls.emit(response.shareUrl) else _uiEvents.emit("Couldn't share")
        }
    }

    fun followAuthor(userId: String) {
        viewModelScope.launch {
            if (reelRepository.followUser(userId)) {
                // Every reel in the list by the same author is marked followed, not only the one
                // tapped, and nothing changes until the server confirms.
                _reels.value = _reels.value.map { if (it.authorId == userId) it.copy(isFollowing = true) else it }
            } else {
                _uiEvents.emit("Couldn't follow")
            }
        }
    }

    fun reportReel(reelId: String, reason: String, details: String) {
        viewModelScope.launch {
            // Both outcomes go to messages: a fixed text on success, the server's message on
            // error.
            when (val result = reelRepository.reportReel(reelId, reason, details)) {
                is ReportResult.Success -> _messages.emit("Reel reported")
                is ReportResult.Error -> _messages.emit(result.message)
            }
        }
    }

    /**
     * Replaces the list with a mapped copy, so the StateFlow emits a new value; reels with other
     * ids are kept as they are, and an unknown id changes nothing.
     */
    private fun updateReel(reelId: String, transform: (Reel) -> Reel) {
        _reels.value = _reels.value.map { reel ->
            if (reel.id == reelId) transform(reel) else reel
        }
    }


}
