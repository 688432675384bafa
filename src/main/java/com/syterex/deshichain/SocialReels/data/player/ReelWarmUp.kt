package com.syterex.deshichain.SocialReels.data.player

import android.util.Log
import app.social.SocialAuthPrefs
import com.syterex.deshichain.SocialReels.data.repository.ReelRepository
import com.syterex.deshichain.SocialReels.data.repository.WarmFeedResult
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Warms the reels pipeline ahead of the Reels screen's first render:
 *
 * - Guard — warm() does nothing while a warm-up is already done or in
 *   progress; [reset], [refresh] and a failed warm-up re-arm it.
 * - API — fetches the first few reels through ReelRepository.warmFeed.
 * - ReelVideoCache — the video cache is opened off the main thread.
 * - Immediate playback — the player pool gets a warmUp() plus a
 *   prepareAhead() for the first media URL.
 * - Prefetch — the remaining URLs are handed to ReelPreloader.
 */
@Singleton
class ReelWarmUp @Inject constructor(
    private val repository: ReelRepository,
    private val playerPool: ReelPlayerPool,
    private val videoCache: ReelVideoCache,
    private val preloader: ReelPreloader,
    private val tokenManager: SocialAuthPrefs,
) {

    companion object {
        private const val TAG = "ReelWarmUp"

        // Number of reels fetched for the warm-up.
        private const val WARM_REELS = 3
    }

    // Self-contained scope so the warm-up is cancellable independently of
    // any composable.
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default +
            CoroutineExceptionHandler { _, e -> Log.e(TAG, "warm-up failed", e) }
    )
    private var warmJob: Job? = null
    private val started = AtomicBoolean(false)
    private val _state = MutableStateFlow(ReelWarmState.Idle)
    val state: StateFlow<ReelWarmState> = _state.asStateFlow()

    /**
     * Idempotent (via [started]), but gated on a complete session being
     * established at call time ([SocialAuthPrefs.isAccountReady]). Without
     * one this is a no-op that leaves [started] untouched, so a later call
     * still proceeds normally.
     */
    fun warm() {
        // Checked before the compareAndSet so a skipped call never consumes the guard.
        if (!tokenManager.isAccountReady()) {
            Log.d(TAG, "warm -> skipped, no complete session (guard left re-armed)")
            return
        }
        // Only the one caller that flips false to true launches; concurrent callers return here.
        if (!started.compareAndSet(false, true)) return
        warmJob = scope.launch {
            _state.value = ReelWarmState.Refreshing
            Log.d(TAG, "warm -> starting")
            var feed: WarmFeedResult? = null
            try {
                // 1) Open the video cache off the main thread.
                withContext(Dispatchers.IO) { videoCache.cache }

                // 2) Pull the first few items into the repository cache.
                feed = repository.warmFeed(WARM_REELS)
                // Non-blank media URLs of the fetched reels.
                val mediaUrls = feed.reels.mapNotNull { it.mediaUrl }
                    .filter { it.isNotBlank() }

                // 3) Warm the player pool on the main thread and prepare the
                // first URL for immediate playback.
                withContext(Dispatchers.Main) {
                    playerPool.warmUp()
                    // With no usable URL nothing is prepared, and drop(1) below hands the
                    // preloader an empty list.
                    mediaUrls.firstOrNull()?.let { playerPool.prepareAhead(it) }
                }

                // 4) Hand the remaining URLs to the preloader.
                preloader.preload(mediaUrls.drop(1))
            } finally {
                // A cancelled job (from refresh or reset) skips this block, so it never overwrites
                // the Idle or Refreshing state set by the caller or the new job.
                if (isActive) {
                    when {
                        // A refreshed feed counts as Ready even with no reels; only an
                        // unrefreshed, empty or missing feed fails.
                        feed?.refreshed == true -> _state.value = ReelWarmState.Ready
                        // A null feed means getCache or warmFeed threw; the exception still
                        // propagates after this block, and the SupervisorJob keeps the scope
                        // usable.
                        feed?.reels.isNullOrEmpty() -> {
                            // Nothing to show: re-arm the guard so a retry can run.
                            started.set(false)
                            _state.value = ReelWarmState.Failed
                            Log.d(TAG, "warm -> FAILED (no cache to fall back on), re-armed for retry")
                        }
                        else -> _state.value = ReelWarmState.Ready
                    }
                }
            }
        }
    }

    /** Pauses every pooled player when the app goes to the background. */
    fun onAppBackgrounded() {
        scope.launch(Dispatchers.Main) { playerPool.pauseAll() }
    }

    /**
     * Hard-pressure counterpart to [onAppBackgrounded]: stops preloading and
     * releases the pooled players.
     */
    fun onLowMemory() {
        // Preloading stops on the calling thread before the player release is queued on Main.
        preloader.cancelAll()
        scope.launch(Dispatchers.Main) { playerPool.releaseAll() }
    }

    /** Cancels any running warm-up and re-fetches the reels feed. */
    fun refresh() {
        Log.d(TAG, "refresh -> forcing a re-fetch of the reels feed")
        // The old job is cancelled before re-arming, so its finally block cannot mark Failed or
        // re-arm the guard after the new job starts.
        warmJob?.cancel()
        started.set(false)
        warm()
    }

    /**
     * Cancels any warm-up, returns to Idle and releases the pooled players,
     * so the next [warm] actually re-runs.
     */
    fun reset() {
        warmJob?.cancel()
        warmJob = null
        started.set(false)
        _state.value = ReelWarmState.Idle
        preloader.cancelAll()
        scope.launch(Dispatchers.Main) { playerPool.releaseAll() }
        Log.d(TAG, "reset -> warm-up re-armed for the next session")
    }

    /** Warms again (Retry button); a failed warm-up has already re-armed the guard. */
    fun retry() {
        Log.d(TAG, "retry -> refetching reels")
        // After a successful warm-up the guard is still set, so this returns without fetching.
        warm()
    }
}
