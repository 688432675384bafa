/*
 * Backs the reels screen with a paged feed and per-reel comments cached in viewModelScope, the
 * reel on screen, playback speed, a pending comment, and one-shot message, error and share events.
 * Each action launches in viewModelScope and calls ReelRepository. Reposts and LOVE reactions
 * write the local count first and roll it back on failure, while follows and comment counts change
 * locally only after success.
 */
package reel.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import com.syterex.deshichain.SocialReels.data.player.ReelPlayerPool
import com.syterex.deshichain.SocialReels.data.player.ReelPreloader
import com.syterex.deshichain.SocialReels.data.player.ReelWarmUp
import com.syterex.deshichain.SocialReels.data.repository.ReelRepository
import com.syterex.deshichain.SocialReels.domain.model.ReelSpeed
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.social.SocialAuthPrefs
import app.ads.NativeAdCache

@HiltViewModel
class ReelViewModel @Inject constructor(
    val repository: ReelRepository,
    val playerPool: ReelPlayerPool,
    val preloader: ReelPreloader,
    val warmUp: ReelWarmUp,
    val socialTokenManager: SocialAuthPrefs,
    val nativeAdCache: NativeAdCache
) : ViewModel() {

    var job: Job? = null
    var currentReelId: String? = null

    val warmUpState = warmUp.state

    private val _speedState = MutableStateFlow(ReelSpeed.NORMAL)
    val speedState = _speedState.asStateFlow()

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a screen that collects again gets them
     * without reloading.
     */
    val pagedReels = repository.reelsFeed().cachedIn(viewModelScope)

    /**
     * Reels already seen; a successful add is what lets onReelSeen send an impression, so each id
     * triggers at most one.
     */
    val activeReelIds: MutableSet<String> = LinkedHashSet()

    init {
        // Warm-up starts as soon as the view model is created; its progress is exposed through
        // warmUpState.
        warmUp.warm()
    }

    /**
     * Reels with a comment post under way; addComment refuses a second post for the same reel
     * until the first finishes.
     */
    private val inFlightIds: MutableSet<String> = mutableSetOf()
    private val reactionsByReel: MutableMap<String, Any> = mutableMapOf()

    private val _reactions = MutableStateFlow(ActionIdleState.Idle)
    val reactions = _reactions.asStateFlow()

    private val _pendingReaction = MutableStateFlow<ReactionType?>(null)
    val pendingReaction = _pendingReaction.asStateFlow()

    /**
     * One extra buffer slot lets emit return without suspending while a collector is still busy
     * with the previous message.
     */
    internal val messageEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messageEventsFlow = messageEvents.asSharedFlow()
    private val _errorEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorEventsFlow = _errorEvents.asSharedFlow()

    private val _pendingComment: MutableStateFlow<Comment?> = MutableStateFlow(null)
    val pendingComment = _pendingComment.asStateFlow()

    /** Drops the sent comment once the loaded comment list holds it. */
    fun clearPendingComment() {
        _pendingComment.value = null
    }

    private suspend fun toggleLoveReaction(reelId: String) {
        val current = ReactionType.from(repository.getViewerReaction(reelId))
        // An existing LOVE returns at once, so calling loveReel twice never removes it.
        if (current == ReactionType.LOVE) return

        val beforeCount = repository.getReactionsCount(reelId)
        repository.setReactionLocal(
            postId = reelId,
            type = ReactionType.LOVE,
            count = if (current == null) beforeCount + 1 else beforeCount
        )
        // A non-null result from addReaction replaces the local guess, say with 12; null restores
        // the previous type and the count of 10, then reports the failure.
        val authoritativeCount = repository.addReaction(reelId, ReactionType.LOVE)
        if (authoritativeCount != null) {
            repository.setReactionLocal(reelId, ReactionType.LOVE, authoritativeCount)
            return
        }

        repository.setReactionLocal(reelId, current, beforeCount)
        messageEvents.emit("Couldn't add reaction")
    }

    /** Id of the reel whose page is settled on screen; null until the first one is seen. */
    private val _activeReelId = MutableStateFlow<String?>(null)
    val activeReelId = _activeReelId.asStateFlow()

    /** Share links to hand to the system share sheet. */
    private val _shareEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val shareEvents = _shareEvents.asSharedFlow()

    /** Paged comments of one reel. */
    fun comments(reelId: String) = repository.comments(reelId).cachedIn(viewModelScope)

    fun loveReel(reelId: String) {
        viewModelScope.launch { toggleLoveReaction(reelId) }
    }

    /** Marks the reel as on screen; each reel's impression is sent once per view model. */
    fun onReelSeen(reelId: String) {
        // Both activeReelId and currentReelId follow the latest reel, even one that was seen
        // before.
        _activeReelId.value = reelId
        currentReelId = reelId
        if (activeReelIds.add(reelId)) {
            viewModelScope.launch { repository.trackImpression(reelId) }
        }
    }

    /** Posts a comment; it shows as pending until the server answers, and the count follows. */
    fun addComment(reelId: String, body: String) {
        // Blank bodies are dropped, and add returns false while the reel is already in
        // inFlightIds, which drops duplicate taps.
        if (body.isBlank() || !inFlightIds.add(reelId)) return
        viewModelScope.launch {
            val result = repository.postComment(reelId, body)
            if (result.succeeded) {
                _pendingComment.value = result.comment
                // The returned comment shows as pending, and the count is bumped locally by one
                // from its current value.
                repository.setCommentsCountLocal(reelId, repository.getCommentsCount(reelId) + 1)
            } else {
                _errorEvents.emit("Couldn't post comment")
            }
            // Cleared after either outcome so the reel can take another comment.
            inFlightIds.remove(reelId)
        }
    }

    fun repostReel(reelId: String) {
        viewModelScope.launch {
            // Optimistic update, rolled back when the repost fails
            val before = repository.getRepostsCount(reelId)
            // With 3 reposts the count shows 4 right away and drops back to 3 if repost returns
            // false.
            repository.setRepostsCountLocal(reelId, before + 1)
            if (repository.repost(reelId)) {
                messageEvents.emit("Reel has been reposted")
            } else {
                repository.setRepostsCountLocal(reelId, before)
                messageEvents.emit("Couldn't repost")
            }
        }
    }

    fun shareReel(reelId: String) {
        viewModelScope.launch {
            val response = repository.shareReel(reelId)
            // A null response means no link came back, so the failure goes to errorEvents, not
            // messageEvents.
            if (response != null) _shareEvents.emit(response.shareUrl) else _errorEvents.emit("Couldn't share")
        }
    }

    fun reportReel(reelId: String, reason: String, details: String) {
        viewModelScope.launch { ReportReelAction(this@ReelViewModel, reelId, reason, details)() }
    }

    /** Follows the author; every cached reel of theirs shows as followed when it succeeds. */
    fun followAuthor(userId: String) {
        viewModelScope.launch {
            if (repository.followUser(userId)) {
                // The following flag changes locally only after followUser succeeds, so there is
                // no optimistic step to undo.
                repository.setFollowingLocal(userId, true)
            } else {
                _errorEvents.emit("Couldn't follow")
            }
        }
    }

    fun setSpeed(speed: ReelSpeed) {
        _speedState.value = speed
    }

    override fun onCleared() {
        // Cancels whatever job was stored here; coroutines in viewModelScope are cancelled by
        // ViewModel itself.
        job?.cancel()
    }

    companion object
}
