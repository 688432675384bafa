/*
 * Starts the application and MainActivity under Robolectric and checks what their generated
 * components hand out. The first test compares each singleton provider of SingletonComponentImpl
 * with the field injected into the application. It then inspects the notification channels and the
 * unique feed-sync work that start-up leaves behind. The second test walks VIEW_MODELS, loading
 * each class by name, checking it in the activity component's key map and asking a
 * ViewModelProvider for an instance.
 */
package com.syterex.deshichain

import android.app.NotificationManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.bootstrap.MainActivityComponentImpl
import app.bootstrap.SingletonComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.syterex.deshichain.testing.StandInTest

/**
 * Fully qualified names loaded with Class.forName, so a moved or renamed view model fails at run
 * time with ClassNotFoundException rather than at compile time. The repeated simple names
 * FeedViewModel, ReelsViewModel and PasswordResetViewModel are distinct classes in different
 * packages.
 */
private val VIEW_MODELS = listOf(
    "app.account.viewmodel.AccountLifecycleViewModel", "app.auth.signin.OtpViewModel",
    "app.account.viewmodel.PasswordResetViewModel", "app.account.viewmodel.UserEmailViewModel",
    "app.singleton.CreatePostViewModel", "dashboard.analytics.AnalyticsViewModel", "app.reel.actions.ReelsViewModel",
    "app.reel.actions.FeedViewModel", "app.feed.FeedViewModel", "app.account.viewmodel.LegalDocViewModel",
    "app.profile.content.ProfileContentViewModel", "app.auth.signin.PasswordResetViewModel",
    "social.postdetail.PostDetailViewModel", "app.profile.social.ReelsViewModel", "app.auth.signin.ProfileSetupViewModel",
    "app.profile.content.SocialProfileViewModel", "reel.actions.ReelViewModel", "app.auth.signin.SocialAuthViewModel",
    "app.social.navigation.SignalViewModel", "app.profile.social.SocialOtherUserProfileViewModel",
    "app.profile.content.FollowListViewModel",
)

/** The application as Robolectric builds it from the manifest, and the activity's view models. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : StandInTest() {
    @Test fun applicationStartsInjectedWithItsChannelsAndOneFeedSync() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val component = app.generatedComponent() as SingletonComponentImpl
        // assertSame, not assertEquals: each provider must return the very instance injected into
        // the application, so each of these six bindings has to be one shared object per
        // component.
        assertSame(component.socialAuthPrefs.get(), app.socialAuthPrefs)
        assertSame(component.socialSocketManager.get(), app.socketManager)
        assertSame(component.fcmTokenRegistrar.get(), app.fcmTokenRegistrar)
        assertSame(component.nativeAdCache.get(), app.nativeAdCache)
        assertSame(component.reelWarmUp.get(), app.reelWarmUp)
        assertSame(component.applicationScope.get(), app.applicationScope)

        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Start-up must create the v2 channel at high importance and leave no channel under the
        // old id fcm_notifications; getNotificationChannel returns null for an id that is absent.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("fcm_notifications_v2").importance)
        assertNotNull(notifications.getNotificationChannel("reel_upload_notifications"))
        assertNull(notifications.getNotificationChannel("fcm_notifications"))

        // Exactly one entry under social_feed_sync_work must exist and still be ENQUEUED, not
        // running or finished, so start-up has to enqueue it once and only once.
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("social_feed_sync_work").get()
        assertEquals(1, sync.size)
        assertEquals(WorkInfo.State.ENQUEUED, sync.single().state)
    }

    @Test fun activityGivesEachViewModelByItsKey() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // A view model class missing from viewModelKeys gives null, which fails assertEquals with
        // the class name as the message.
        val keys = (activity.generatedComponent() as MainActivityComponentImpl).viewModelKeys
        val provider = ViewModelProvider(activity)
        for (name in VIEW_MODELS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<ViewModel>
            assertEquals(name, true, keys[type])
            // provider[type] creates or reuses the view model through the activity's default
            // factory, so this checks that the factory really builds the requested class.
            assertTrue(name, type.isInstance(provider[type]))
        }
    }
}
