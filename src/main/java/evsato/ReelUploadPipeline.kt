/*
 * Runs a reel upload in stages for a ReelUploadWorker, which supplies the input data, API clients,
 * context and result builders. The pipeline copies the chosen video into a cache file and asks the
 * API for an upload URL and video id. It then PUTs the file bytes to that URL and asks the API to
 * complete the upload. If the server queues the video, it polls the status until the status is
 * terminal or the attempt limit is reached. Before each stage it updates the foreground
 * notification and the "stage" progress value, and the cache copy is deleted in finally however
 * the run ends.
 */
package evsato

import android.net.Uri
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.syterex.deshichain.SocialCreatePost.domain.model.UploadUrlRequestDto
import com.syterex.deshichain.worker.ReelUploadWorker
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class ReelUploadPipeline(
    private val worker: ReelUploadWorker
) {

    /**
     * Returns a failure result for missing input, an unreadable video, bad API responses, a
     * non-200 PUT or polling timeout. It returns a rejected result when the server refuses the
     * video and success only when a poll reports "completed". Other exceptions become failures
     * carrying their message.
     */
    suspend fun run(): ListenableWorker.Result {
        // Declared outside the try so the finally block can delete the file.
        var tempVideoFile: File? = null
        try {
            val videoUri = worker.inputData.getString("videoUri")
                ?: return worker.buildFailureResult("Missing video")
            val caption = worker.inputData.getString("caption").orEmpty()
            val tags =
                worker.inputData.getStringArray("tags")?.toList()
                    ?: emptyList()
            // Defaults to 0 when the key is absent.
            val durationSeconds = worker.inputData.getInt("durationSeconds", 0)

            // ── Stage 1: uploading ──
            worker.setForeground(worker.createForegroundInfo("Uploading your reel…"))
            worker.setProgress(workDataOf("stage" to "uploading"))

            tempVideoFile = worker.copyUriToCacheFile(videoUri)
                ?: return worker.buildFailureResult("Could not read the selected video")

            val fileSizeBytes = tempVideoFile.length()
            val context = worker.context
            // The same type goes into the upload request and the PUT body, so both agree;
            // "video/mp4" is used when the resolver has none.
            val contentType =
                context.contentResolver.getType(Uri.parse(videoUri)) ?: "video/mp4"

            val initResponse = worker.apiInterface.createUploadUrl(
                UploadUrlRequestDto(
                    contentType = contentType,
                    fileSizeBytes = fileSizeBytes,
                    durationSeconds = durationSeconds,
                    caption = caption,
                    tags = tags
                )
            )
            val initBody = initResponse.body()
            val uploadUrl = initBody?.uploadUrl
            val videoId = initBody?.videoId

            // A 2xx response with a blank URL or id still fails here, with the message parsed from
            // the response or the given fallback.
            if (!initResponse.isSuccessful ||
                uploadUrl.isNullOrBlank() ||
                videoId.isNullOrBlank()
            ) {
                return worker.buildFailureResult(
                    worker.parseErrorMessage(initResponse, "Couldn't start the upload")
                )
            }

            // ── Stage 2: checking (upload bytes to the presigned URL) ──
            worker.setForeground(worker.createForegroundInfo("Checking your reel…"))
            worker.setProgress(workDataOf("stage" to "checking"))

            val putResponse = worker.presignedUploadApi.uploadToPresignedUrl(
                uploadUrl,
                tempVideoFile.asRequestBody(contentType.toMediaTypeOrNull())
            )
            // Only exactly 200 counts as success; a 201 or 204 is reported as a failure.
            if (putResponse.code() != 200) {
                Log.w(TAG, "Presigned PUT failed: ${putResponse.code()}")
                return worker.buildFailureResult("Upload failed (${putResponse.code()})")
            }

            // ── Stage 3: reviewing ──
            worker.setForeground(worker.createForegroundInfo("Reviewing for guidelines…"))
            worker.setProgress(workDataOf("stage" to "reviewing"))

            val completeResponse = worker.apiInterface.completeUpload(videoId)
            val completeBody = completeResponse.body()
            val completeVideo = completeBody?.video

            if (!completeResponse.isSuccessful || completeVideo == null) {
                return worker.buildFailureResult(
                    worker.parseErrorMessage(completeResponse, "Couldn't finish the upload")
                )
            }

            // Any status other than "queued" right after completion is a rejection. The reason
            // falls back from rejectedReason to blockedReason to a generic text.
            if (completeVideo.status != "queued") {
                val reason = completeVideo.rejectedReason
                    ?: completeVideo.blockedReason
                    ?: "Your reel couldn't be posted"
                Log.d(TAG, "Reel rejected: status=${completeVideo.status} reason=$reason")
                return worker.buildRejectedResult(reason)
            }

            // Server queued the video. Poll while it processes.
            // ── Stage 4: processing ──
            worker.setForeground(worker.createForegroundInfo("Processing your reel…"))
            worker.setProgress(workDataOf("stage" to "processing"))

            // Before each of the 30 polls the loop waits 10 seconds, about 300 seconds in all plus
            // request time. A null body, a failed response or any other status, "queued" included,
            // keeps polling.
            repeat(POLL_MAX_ATTEMPTS) { attempt ->
                if (attempt == 0) {
                    worker.setForeground(worker.createForegroundInfo("Finishing up…"))
                    worker.setProgress(workDataOf("stage" to "finishing"))
                }
                delay(POLL_INTERVAL_MS)
                val statusResponse = worker.apiInterface.getVideoStatus(videoId)
                val statusVideo = statusResponse.body()?.video
                val status = statusVideo?.status
                Log.d(TAG, "Poll ${attempt + 1}/$POLL_MAX_ATTEMPTS -> status=$status")
                when (status) {
                    "completed" -> return ListenableWorker.Result.success()
                    "failed", "rejected", "blocked" -> {
                        val reason = statusVideo?.rejectedReason
                            ?: statusVideo?.blockedReason
                            ?: "Your reel couldn't be posted"
                        return worker.buildRejectedResult(reason)
                    }
                    else -> Unit
                }
            }
            // Reached only after every poll returned a non-terminal status.
            return worker.buildFailureResult("Still processing — check back in a little while")
        } catch (cancellation: CancellationException) {
            // Rethrown so cancelling the work is not turned into a failure result.
            throw cancellation
        } catch (e: Exception) {
            Log.e(TAG, "Upload pipeline failed", e)
            return worker.buildFailureResult(e.message ?: "Upload failed")
        } finally {
            // Null when the copy failed or was never attempted.
            tempVideoFile?.delete()
        }
    }

    private companion object {
        const val TAG = "ReelUploadWorker"
        const val POLL_MAX_ATTEMPTS = 30
        const val POLL_INTERVAL_MS = 10_000L
    }
}
