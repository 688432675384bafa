/*
 * Tracks a single reel upload run by WorkManager under the unique name "reel_upload_work" and
 * turns its WorkInfo into a ReelUploadStatus for the UI. start enqueues the worker with the video
 * URI, caption, tags and duration as input data. status combines the run's latest info with a
 * dismissed flag that start clears and dismiss sets. A second collector, launched at construction,
 * calls reelWarmUp.refresh once for each succeeded run id. status is shared eagerly in the
 * injected application scope, so it holds a current value even with no collectors.
 */
package com.syterex.deshichain.SocialCreatePost.data.upload

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.syterex.deshichain.SocialReels.data.player.ReelWarmUp
import com.syterex.deshichain.worker.ReelUploadWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@Singleton
class ReelUploadManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val applicationScope: CoroutineScope,
    private val reelWarmUp: ReelWarmUp,
) {
    private val workManager = WorkManager.getInstance(context)
    /**
     * While true, this hides any work state behind Idle.
     */
    private val dismissed = MutableStateFlow(false)

    /**
     * Only the first WorkInfo in the list is used; an empty list becomes null, which mapToStatus
     * turns into Idle.
     */
    val status: StateFlow<ReelUploadStatus> =
        combine(
            workManager.getWorkInfosForUniqueWorkFlow("reel_upload_work")
                .map { it.firstOrNull() },
            dismissed,
        ) { workInfo, isDismissed ->
            if (isDismissed) ReelUploadStatus.Idle else mapToStatus(workInfo)
        }.stateIn(applicationScope, SharingStarted.Eagerly, ReelUploadStatus.Idle)

    // Watch for the moment a successful upload finishes. Only fires once per
    // distinct succeeded run id, so we don't refresh again on every later
    // emission of the same terminal state.
    private var lastRefreshedRunId: UUID? = null

    init {
        applicationScope.launch {
            workManager.getWorkInfosForUniqueWorkFlow("reel_upload_work")
                .collect { infos ->
                    val workInfo = infos.firstOrNull() ?: return@collect
                    // Comparing run ids keeps repeated SUCCEEDED emissions for the same run from
                    // refreshing twice, while a new run from start has a new id. The id is held
                    // only in memory, so a stored succeeded record refreshes once again after a
                    // process restart.
                    if (workInfo.state == WorkInfo.State.SUCCEEDED &&
                        workInfo.id != lastRefreshedRunId
                    ) {
                        lastRefreshedRunId = workInfo.id
                        reelWarmUp.refresh()
                    }
                }
        }
    }

    private fun mapToStatus(workInfo: WorkInfo?): ReelUploadStatus {
        if (workInfo == null) return ReelUploadStatus.Idle
        return when (workInfo.state) {
            // Queued or blocked work has no stage yet, so the null stage falls through to the
            // default "Uploading your reel…" caption.
            WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED ->
                ReelUploadStatus.InProgress(captionForStage(null))

            // The worker's progress "stage" string picks the caption, and a missing or unknown
            // stage also gets the default.
            WorkInfo.State.RUNNING ->
                ReelUploadStatus.InProgress(
                    captionForStage(workInfo.progress.getString("stage"))
                )

            WorkInfo.State.SUCCEEDED -> ReelUploadStatus.Completed

            // The terminal output key chooses between the two results: a rejected run shows its
            // reason, and any other failure shows its message, each with fallback text when the
            // key is absent.
            WorkInfo.State.FAILED -> {
                val terminal = workInfo.outputData.getString(ReelUploadWorker.KEY_TERMINAL)
                if (terminal == ReelUploadWorker.TERMINAL_REJECTED) {
                    ReelUploadStatus.Rejected(
                        workInfo.outputData.getString(ReelUploadWorker.KEY_REASON)
                            ?: "Your reel couldn't be posted"
                    )
                } else {
                    ReelUploadStatus.Failed(
                        workInfo.outputData.getString(ReelUploadWorker.KEY_MESSAGE)
                            ?: "Upload failed"
                    )
                }
            }
            WorkInfo.State.CANCELLED -> ReelUploadStatus.Idle
        }
    }

    private fun captionForStage(stage: String?): String = when (stage) {
        "checking" -> "Checking your reel…"
        "reviewing" -> "Reviewing for guidelines…"
        "processing" -> "Processing your reel…"
        "finishing" -> "Finishing up…"
        else -> "Uploading your reel…"
    }

    /** Hides the current status and prunes finished work records. */
    fun dismiss() {
        dismissed.value = true
        // pruneWork removes only finished records, so a run still queued or running stays, but it
        // remains hidden until start clears the flag.
        workManager.pruneWork()
    }

    /**
     * Drops the upload card once the post it produced is deleted. Only one upload is tracked, so a
     * run still in progress (a different, newer post) keeps its card.
     */
    fun removeUploadEntry(postId: String) {
        // This dismisses only when the current status is not InProgress.
        if (!isUploadInProgress) dismiss()
    }

    /**
     * This reads the cached status value, which is Idle while dismissed, so a hidden running
     * upload counts as not in progress.
     */
    val isUploadInProgress: Boolean
        get() = status.value is ReelUploadStatus.InProgress

    /**
     * Enqueues a new upload request, replacing any existing work under the
     * same unique work name ([ExistingWorkPolicy.REPLACE]).
     */
    fun start(videoUri: String, caption: String, tags: List<String>, durationSeconds: Int) {
        // The flag is cleared before enqueueing so that the new run's states show through status.
        dismissed.value = false
        // Because of the network constraint, the run stays ENQUEUED, and so appears as in
        // progress, until a connection exists.
        val request = OneTimeWorkRequestBuilder<ReelUploadWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                Data.Builder()
                    .putString("videoUri", videoUri)
                    .putString("caption", caption)
                    .putStringArray("tags", tags.toTypedArray())
                    .putInt("durationSeconds", durationSeconds)
                    .build()
            )
            .build()
        // REPLACE cancels any earlier run under this name, so only the newest upload proceeds.
        workManager.enqueueUniqueWork(
            "reel_upload_work",
            ExistingWorkPolicy.REPLACE,
            request,
        )
    }
}
