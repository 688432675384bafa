/*
 * Sets up the app process at startup. It registers two notification channels in place of an older
 * one, starts PostHog analytics and initializes WorkManager with the Hilt worker factory. It then
 * schedules a network-bound periodic sync, initializes mobile ads and attaches a process lifecycle
 * observer. Hilt injects the fields in super.onCreate(), so they are usable only after that call.
 * The most severe memory trim level asks the reel warm-up to release its resources.
 */
package com.syterex.deshichain

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.syterex.deshichain.SocialReels.data.player.ReelWarmUp
import com.syterex.deshichain.worker.ReelUploadWorker
import com.syterex.deshichain.worker.SocialEvsaToWorker
import com.google.android.gms.ads.MobileAds
import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig
import dagger.hilt.android.HiltAndroidApp
import app.ads.NativeAdCache
import app.bootstrap.AppLifecycleObserver
import app.bootstrap.HiltBaseApplication
import app.social.SocialAuthPrefs
import app.social.FcmTokenRegistrar
import app.social.socket.SocialSocketManager
import androidx.hilt.work.HiltWorkerFactory
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltAndroidApp
class BaseApplication : HiltBaseApplication(), Configuration.Provider {
    val posthogApiKey = "YOUR_POSTHOG_API_KEY"
    val posthogHost = "https://us.i.posthog.com"

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var reelWarmUp: ReelWarmUp

    @Inject
    lateinit var socketManager: SocialSocketManager

    @Inject
    lateinit var fcmTokenRegistrar: FcmTokenRegistrar

    @Inject
    lateinit var nativeAdCache: NativeAdCache

    @Inject
    lateinit var socialAuthPrefs: SocialAuthPrefs

    @Inject
    lateinit var applicationScope: CoroutineScope

    /**
     * Built anew on each access from the injected factory; reading it before injection throws for
     * the uninitialized lateinit.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()

        // Points at the bundled raw sound resource, used as this channel's notification sound.
        val notificationSound = Uri.parse(
            "android.resource://${packageName}/${R.raw.ting}"
        )
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        // Once a channel with this ID exists, creating it again does not change its sound,
        // vibration or lights.
        val socialFeedChannel = NotificationChannel(
            "fcm_notifications_v2",
            "App Notifications",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "General notifications and announcements from server"
            enableVibration(true)
            enableLights(true)
            setShowBadge(true)
            setSound(notificationSound, audioAttributes)
            // Durations in milliseconds alternating off and on: start at once, then three 500 ms
            // buzzes separated by 200 ms pauses.
            vibrationPattern = longArrayOf(0, 500, 200, 500, 200, 500)
        }

        // Low importance shows upload progress without sound.
        val reelUploadChannel = NotificationChannel(
            ReelUploadWorker.CHANNEL_ID,
            "Reel Upload",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Progress while your reel uploads and is processed"
            setShowBadge(false)
        }

        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes the older channel ID so the user sees only the v2 channel.
        nm.deleteNotificationChannel("fcm_notifications")
        nm.createNotificationChannel(socialFeedChannel)
        nm.createNotificationChannel(reelUploadChannel)

        Log.d("BaseApplication", "Notification channels created")

        val postHogConfig = PostHogAndroidConfig(posthogApiKey, posthogHost)
        PostHogAndroid.setup(this, postHogConfig)

        // WorkManager.initialize may succeed only once per process and throws
        // IllegalStateException if WorkManager is already initialized.
        WorkManager.initialize(
            this,workManagerConfiguration
                 )

        // Runs about every 30 minutes and only while a network connection is available;
        // WorkManager's minimum period is 15 minutes.
        val socialEvsaTo = PeriodicWorkRequestBuilder<SocialEvsaToWorker>(
            30, TimeUnit.MINUTES
        )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // KEEP leaves an already scheduled request under this unique name in place, so a relaunch
        // does not reset its timing.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "social_feed_sync_work",
            ExistingPeriodicWorkPolicy.KEEP,
            socialEvsaTo
        )

        try {
            Log.d("AdHelper", "AdHelper initialized with context")

            // The completion callback ignores the status; only exceptions thrown synchronously
            // reach the log below.
            MobileAds.initialize(this) { status ->
            }

        } catch (e: Exception) {
            Log.e("AdMob", "AdMob initialization failed: ${e.message}", e)
        }

        // Observes foreground and background transitions of the whole process, not of single
        // activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only TRIM_MEMORY_COMPLETE and higher reach the warm-up; milder levels are handled by the
        // superclass alone.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            reelWarmUp.onLowMemory()
        }
    }
}
