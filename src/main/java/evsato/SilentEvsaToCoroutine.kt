package evsato

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ListenableWorker.Result
import com.syterex.deshichain.SocialHome.domain.model.FeedType
import com.syterex.deshichain.worker.SocialEvsaToWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Silently syncs the "For You" feed into the local database.
 *
 * - Skips (with success) when the app is not in the foreground.
 * - Skips (with success) when there is no complete session.
 * - Returns retry when the sync throws.
 */
internal suspend fun silentEvsaTo(worker: SocialEvsaToWorker): Result {
    // The process lifecycle is read on Main. STARTED or later counts as foreground.
    val isForeground = withContext(Dispatchers.Main) {
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }
    if (!isForeground) {
        Log.d("SocialEvsaToWorker", "App not in foreground, skipping silent sync")
        // Success rather than retry, so a skipped run is not rescheduled.
        return Result.success()
    }

    if (!worker.tokenManager.isAccountReady()) {
        Log.d("SocialEvsaToWorker", "No complete session, skipping silent sync")
        return Result.success()
    }

    return try {
        worker.syncFeed(FeedType.FOR_YOU)
        Result.success()
    } catch (e: Exception) {
        Log.e("SocialEvsaToWorker", "Silent feed sync failed", e)
        // Retry lets WorkManager run the sync again later.
        Result.retry()
    }
}
