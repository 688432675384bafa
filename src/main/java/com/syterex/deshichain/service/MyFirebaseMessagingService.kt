/*
 * Turns each incoming FCM message into a heads-up notification and forwards refreshed registration
 * tokens. onMessageReceived takes the title and body from the notification payload and copies
 * every data entry into an Intent for MainActivity. It wraps that Intent in a PendingIntent keyed
 * by a fresh random ID and posts the notification under the same ID with a raw-resource sound.
 * onNewToken hands each new token to the injected FcmTokenRegistrar, which Hilt fills in before
 * either callback runs.
 */
package com.syterex.deshichain.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.net.toUri

import com.syterex.deshichain.MainActivity
import com.syterex.deshichain.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.random.Random

import app.social.FcmTokenRegistrar

@AndroidEntryPoint
class MyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var fcmTokenRegistrar: FcmTokenRegistrar

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Log.d("FCM", "Message received from: ${remoteMessage.from}")

        // Data-only messages have no notification block, so the title falls back to a fixed string
        // and the body to empty; messages with a notification block reach this method only while
        // the app is in the foreground.
        val title = remoteMessage.notification?.title ?: "DeshiGram"
        val body  = remoteMessage.notification?.body  ?: ""
        val data  = remoteMessage.data

        Log.d("FCM", "Title: $title, Body: $body")

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val soundUri = "android.resource://${packageName}/${R.raw.notification}".toUri()

        // Pass the message data on to MainActivity as extras
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is required to start an activity from a service context; SINGLE_TOP lets a
            // MainActivity already on top receive the extras through onNewIntent instead of a new
            // instance.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            data.forEach { (key, value) ->
                putExtra(key, value)
            }
        }

        // Generate a random notification ID so it doesn't overwrite previous alerts.
        val notificationId = Random.nextInt()

        // The request code is the notification's own ID, so each notification keeps its own
        // PendingIntent and extras; FLAG_UPDATE_CURRENT only refreshes a repeated ID.
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // On Android 8 and later the channel's own settings decide sound, vibration and
        // importance, so the builder's sound, vibrate and priority only take effect on older
        // versions.
        val builder = NotificationCompat.Builder(this, "fcm_notifications_v2")
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_deshigram_vector)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(longArrayOf(0, 500, 200, 500, 200, 500))
            .setSound(soundUri, AudioManager.STREAM_NOTIFICATION)

        val notification = builder.build()

        notificationManager.notify(notificationId, notification)
        Log.d("FCM", "Notification displayed with ID: $notificationId")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("FCM", "New FCM token issued")
        fcmTokenRegistrar.enqueueTokenUpdate(token)
    }
}
