package app.social

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.UnregisterDeviceTokenBody
import com.syterex.deshichain.worker.FcmTokenUpdateWorker
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * Registers and unregisters this device's FCM token with the backend.
 *
 * Registration is handed to [FcmTokenUpdateWorker] through WorkManager.
 */
class FcmTokenRegistrar(
    val context: Context,
    val apiInterface: SocialApiInterface
) {

    private companion object {
        const val LOG_TAG = "FcmTokenRegistrar"
    }

    /**
     * Enqueues a [FcmTokenUpdateWorker] for the given [token]. The worker has a
     * network-connected constraint, so it only runs once the device has a network.
     */
    fun enqueueTokenUpdate(token: String) {
        val inputData = Data.Builder()
            .putString(FcmTokenUpdateWorker.KEY_FCM_TOKEN, token)
            .build()

        // The unique name "fcm_token_update" below is also cancelled by unregisterToken; both must
        // stay the same string, or a pending registration could still run after logout.
        val workRequest = OneTimeWorkRequestBuilder<FcmTokenUpdateWorker>()
            .setInputData(inputData)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // REPLACE discards any pending work with an older token in favour of this one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "fcm_token_update",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        Log.d(LOG_TAG, "Device token registration enqueued")
    }

    /**
     * Reads the current FCM token and enqueues a registration worker. A failed
     * fetch or a blank token is only logged.
     */
    suspend fun registerCurrentToken() {
        // Only the fetch is guarded; on failure nothing is enqueued and there is no retry here.
        val token = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Could not fetch FCM token", e)
            return
        }
        // A null or blank token is never enqueued, so the worker never receives one.
        if (!token.isNullOrBlank()) {
            enqueueTokenUpdate(token)
        } else {
            Log.w(LOG_TAG, "FCM returned a blank token")
        }
    }

    /**
     * Cancels any pending registration, then sends the current FCM token to the
     * backend to unregister it. Errors are logged and swallowed so the logout
     * flow is never blocked by notification cleanup.
     */
    suspend fun unregisterToken() {
        // Cancel any pending registration so it cannot run after logout.
        WorkManager.getInstance(context).cancelUniqueWork("fcm_token_update")

        // The cancel above runs before this fetch, so pending registration is dropped even when
        // the fetch fails.
        val token = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Unregister threw; continuing with logout", e)
            return
        }

        // No token means nothing to unregister; this returns without logging.
        if (token.isNullOrBlank()) return

        try {
            val response = apiInterface.unregisterDeviceToken(
                UnregisterDeviceTokenBody(token)
            )
            // Neither outcome throws, so the caller's logout continues either way.
            if (response.isSuccessful) {
                Log.d(LOG_TAG, "Device token unregistered")
            } else {
                Log.w(LOG_TAG, "Unregister failed: HTTP ${response.code()}")
            }
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Unregister threw; continuing with logout", e)
        }
    }
}
