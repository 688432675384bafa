/*
 * The token arrives under KEY_FCM_TOKEN. doWork checks that it is present, then checks through
 * SocialAuthPrefs that the user is signed in, then sends it to the API and maps the outcome to
 * success, failure or retry.
 */
package com.syterex.deshichain.worker

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.RegisterDeviceTokenBody

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import app.social.SocialAuthPrefs

/**
 * Registers this device's FCM token (passed in the input data) with the signed-in account.
 * HTTP 4xx responses fail the work; other errors and exceptions retry it.
 */
@HiltWorker
class FcmTokenUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val apiInterface: SocialApiInterface,
    private val tokenManager: SocialAuthPrefs
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val fcmToken = inputData.getString(KEY_FCM_TOKEN)
        // A missing token fails outright, since a retry would run again with the same empty input.
        if (fcmToken.isNullOrEmpty()) {
            Log.e("FcmTokenUpdateWorker", "No FCM token in input data")
            return Result.failure()
        }
        // Returning success ends the work with no retry, and nothing is sent while signed out.
        if (!tokenManager.hasAccessToken()) {
            // Signed out — no account to attach the token to.
            Log.d("FcmTokenUpdateWorker", "Skipping token registration — signed out")
            return Result.success()
        }
        return try {
            val response = apiInterface.registerDeviceToken(RegisterDeviceTokenBody(fcmToken))
            // For example, 201 succeeds and 401 or 422 fails. A 500, or even a 3xx, falls to the
            // retry branch, because isSuccessful covers only 200 to 299.
            if (response.isSuccessful) {
                Log.d("FcmTokenUpdateWorker", "Device token registered")
                Result.success()
            } else if (response.code() in 400..499) {
                // Malformed/rejected token — retrying won't help.
                Log.w("FcmTokenUpdateWorker", "Device token rejected: HTTP ${response.code()}")
                Result.failure()
            } else {
                Log.w("FcmTokenUpdateWorker", "Device token registration failed: HTTP ${response.code()}, retrying")
                Result.retry()
            }
        } catch (e: Exception) {
            Log.e("FcmTokenUpdateWorker", "Device token registration threw, retrying", e)
            Result.retry()
        }
    }

    companion object {
        /**
         * The input data key that the enqueuing code must use when passing the token.
         */
        const val KEY_FCM_TOKEN = "fcm_token"
    }
}
