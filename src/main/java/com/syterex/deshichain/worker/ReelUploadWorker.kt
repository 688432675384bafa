/*
 * Runs a reel upload as a WorkManager job by handing itself to ReelUploadPipeline on the IO
 * dispatcher and returning whatever run() produces. It exposes its context and injected APIs as
 * internal members and adds helpers: copying a content URI into a cache file, building the
 * foreground notification, building terminal failure results and turning Retrofit error bodies
 * into messages. Both failure results set KEY_TERMINAL, so a reader of the output data can tell a
 * rejected upload from a failed one.
 */
package com.syterex.deshichain.worker

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.syterex.deshichain.MainActivity
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialNetwork.PresignedUploadApi
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.google.gson.Gson

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import evsato.ReelUploadPipeline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream

/**
 * Uploads a reel in the background on the IO dispatcher. Provides an ongoing foreground
 * notification and builds the terminal failure results of the upload.
 */
@HiltWorker
class ReelUploadWorker @AssistedInject constructor(
    @Assisted internal val context: Context,
    @Assisted workerParams: WorkerParameters,
    internal val apiInterface: SocialApiInterface,
    internal val presignedUploadApi: PresignedUploadApi
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) { ReelUploadPipeline(this@ReelUploadWorker).run() }

    /**
     * Picks the extension by substring of the MIME type: video/webm gives webm, video/quicktime
     * gives mov, and a missing or other type such as video/x-matroska gives mp4. The file name
     * carries the current millisecond time. Null is returned, with no file created, if the
     * resolver cannot open the URI, and the file is not removed here.
     */
    internal fun copyUriToCacheFile(uriString: String): File? {
        val uri = uriString.toUri()
        val contentResolver: ContentResolver = context.contentResolver
        val mimeType = contentResolver.getType(uri) ?: "video/mp4"
        val extension = when {
            "webm" in mimeType -> "webm"
            "quicktime" in mimeType || "mov" in mimeType -> "mov"
            else -> "mp4"
        }
        val reelUploadDir = File(context.cacheDir, "reel-${System.currentTimeMillis()}.$extension")

        return contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(reelUploadDir).use { output -> input.copyTo(output) }
            reelUploadDir
        }
    }

    internal fun createForegroundInfo(initialMessage: String): ForegroundInfo {
        val intent = Intent(context, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Request code 0 is shared by every call, so all upload notifications reuse one
        // PendingIntent.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.applogo)
            .setContentTitle("Deshigram").setContentText(initialMessage)
            .setOngoing(true).setPriority(NotificationCompat.PRIORITY_LOW).setContentIntent(
                pendingIntent
            )
            .build()

        // From Android 10 a foreground type is passed, and it must match a type declared for the
        // WorkManager foreground service in the manifest.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(NOTIFICATION_ID, notification)
        }
    }

    // Failure results carry a `terminal` marker in their output data.

    internal fun buildRejectedResult(reason: String): Result {
        return Result.failure(workDataOf(KEY_TERMINAL to TERMINAL_REJECTED, KEY_REASON to reason))
    }

    internal fun buildFailureResult(message: String): Result {
        return Result.failure(workDataOf(KEY_TERMINAL to TERMINAL_FAILED, KEY_MESSAGE to message))
    }

    // Uses the server's error message if the body parses, else "fallback (code)".
    internal fun parseErrorMessage(response: retrofit2.Response<*>, fallback: String): String {
        // An error body can be read only once. For example, {"message":"Too large"} returns Too
        // large, while an HTML 502 page makes Gson throw and returns fallback (502).
        val raw = response.errorBody()?.string()
        return try {
            val parsed = raw?.let { Gson().fromJson(it, SocialErrorResponse::class.java) }
            parsed?.message ?: "$fallback (${response.code()})"
        } catch (_: Exception) {
            "$fallback (${response.code()})"
        }
    }

    companion object {
        const val CHANNEL_ID = "reel_upload_notifications"
        /**
         * A fixed ID, so each foreground update replaces the same notification instead of stacking
         * a new one.
         */
        const val NOTIFICATION_ID = 2001
        const val KEY_TERMINAL = "terminal"
        const val KEY_REASON = "reason"
        const val KEY_MESSAGE = "message"
        const val TERMINAL_REJECTED = "rejected"
        const val TERMINAL_FAILED = "failed"
    }
}
