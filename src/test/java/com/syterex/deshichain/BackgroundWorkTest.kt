/*
 * Drives the app's background paths on Robolectric, reaching each object through the singleton
 * component held by Accounts. Results are checked on StandIn.server, in the Room database or in
 * the object's own state flows. Work run by WorkManager is polled with waitForWork or waitUntil,
 * and validateNetwork has to run before any work that needs a connected network. Tests that need
 * the foreground or ad consent build MainActivity themselves. withdrawAdConsent resets the consent
 * flag after each test so that forced consent never leaks into the next test.
 */
package com.syterex.deshichain

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.startup.InitializationProvider
import androidx.paging.PagingSource
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ads.AdKey
import app.ads.ConsentManager
import app.ads.AdSurface
import app.ads.NativeAdCache
import app.bootstrap.UpdateStatusHandler
import app.components.Downloading
import app.components.UpdateDownloadedState
import app.social.FcmTokenRegistrar
import app.social.socket.ConnectionState
import app.social.socket.SocialSocketManager
import com.google.android.play.core.install.InstallState
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.syterex.deshichain.SocialCreatePost.data.repository.CreatePostRepository
import com.syterex.deshichain.SocialCreatePost.data.upload.ReelUploadManager
import com.syterex.deshichain.SocialCreatePost.data.upload.ReelUploadStatus
import com.syterex.deshichain.SocialCreatePost.domain.model.CreatePostResult
import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResult
import com.syterex.deshichain.service.MyFirebaseMessagingService
import com.syterex.deshichain.worker.SocialEvsaToWorker
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.StandIn
import com.syterex.deshichain.testing.StandInTest
import com.syterex.deshichain.testing.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** The app's background work (workers, push, socket, ads, in-app update) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest : StandInTest() {
    /**
     * Runs after every test, so the consent set to true in adPoolFillsOnlyOnceConsentAllowsAds
     * does not carry into later tests.
     */
    @After fun withdrawAdConsent() = UserMessagingPlatform.setCanRequestAdsForTesting(false)

    /**
     * A getter rather than a stored value, so each use reads whatever Accounts.component holds at
     * that moment and not its value when the test class was built.
     */
    private val component get() = Accounts.component

    /**
     * Robolectric's network is connected but not validated, which WorkManager's CONNECTED
     * constraint requires from API 26 on: validate it and tell the registered callbacks.
     */
    private fun validateNetwork() {
        val connectivity = Accounts.app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // Changing the shadow's capabilities notifies nobody by itself; each callback already
        // registered has to be told directly.
        for (callback in shadowOf(connectivity).networkCallbacks) callback.onCapabilitiesChanged(network, capabilities)
    }

    /**
     * Polls until the work reaches a finished state (SUCCEEDED, FAILED or CANCELLED) and returns
     * its final WorkInfo. The message string is built once, before the wait, so it shows the state
     * seen at the start.
     */
    private fun waitForWork(id: java.util.UUID, timeoutMs: Long = 10_000): WorkInfo {
        val work = WorkManager.getInstance(Accounts.app)
        waitUntil("work $id finished (${work.getWorkInfoById(id).get()?.state})", timeoutMs) {
            // The !! turns an unknown id into a NullPointerException instead of an endless wait.
            work.getWorkInfoById(id).get()!!.state.isFinished
        }
        return work.getWorkInfoById(id).get()!!
    }

    @Test fun periodicFeedWorkStoresTheFeedPageInRoom() {
        // Creates a post first so that the feed the worker fetches contains a known id; the cast
        // below fails if creation returned anything but Success.
        Accounts.register()
        val created = runBlocking {
            (component.createPostRepository.get() as CreatePostRepository).createPost("Synced in the background", listOf("sync"), null)
        }
        val postId = (created as CreatePostResult.Success).data.post._id!!
        // The work stores the feed only while the app is in the foreground (an activity started).
        // Robolectric does not start the manifest's androidx.startup provider (which attaches the
        // process lifecycle to the activities): start it here.
        // PostHog reads the version on start; the manifest has no versionName (reported to the lead).
        shadowOf(Accounts.app.packageManager).getInternalMutablePackageInfo(Accounts.app.packageName).versionName = "1.0"
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.syterex.deshichain.androidx-startup")
        // Must follow the provider, so that the process lifecycle is already attached when this
        // activity reaches STARTED and the app counts as in the foreground.
        Robolectric.buildActivity(MainActivity::class.java).create().start()

        // A one-time request runs the worker's code at once instead of waiting for a schedule.
        val request = OneTimeWorkRequestBuilder<SocialEvsaToWorker>().build()
        WorkManager.getInstance(Accounts.app).enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, waitForWork(request.id).state)

        val stored = runBlocking {
            // Reads back through the DAO's PagingSource for FOR_YOU: a Refresh with no key, 20
            // items and placeholders off. The cast to Page fails the test if the load returned an
            // error.
            val source = (component.socialAppDatabase.get() as SocialAppDatabase).postDao().pagingSource("FOR_YOU")
            (source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data
        }
        // first with a predicate throws NoSuchElementException if the new post is not among the 20
        // rows loaded.
        assertEquals("Synced in the background", stored.first { it.id == postId }.content)
    }

    @Test fun deviceTokenIsRegisteredForTheSignedInUser() {
        val email = Accounts.register()
        // The token work needs a validated network, so this comes before registerCurrentToken.
        validateNetwork()
        runBlocking { (component.fcmTokenRegistrar.get() as FcmTokenRegistrar).registerCurrentToken() }
        // Task.result throws if the task has not completed or has failed. The server must end up
        // holding exactly this one token for the user.
        val token = FirebaseMessaging.getInstance().token.result
        val work = WorkManager.getInstance(Accounts.app)
        waitUntil("token registration ran") {
            // singleOrNull keeps the wait going while no entry, or more than one, exists under
            // fcm_token_update, and only a finished state ends it.
            work.getWorkInfosForUniqueWork("fcm_token_update").get().singleOrNull()?.state?.isFinished == true
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork("fcm_token_update").get().single().state)
        assertEquals(listOf(token), StandIn.server.deviceTokens(email))
    }

    /** Each notification opens its own post, also with a newer one shown beside it. */
    @Test fun pushMessagesShowNotificationsOnTheAppChannelEachOpeningItsPost() {
        // setupService creates the service, and messages are handed straight to onMessageReceived,
        // so no FCM transport is involved.
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Two data-only messages with different postId values; each must give its own notification
        // rather than replace the first.
        for (id in listOf("p1", "p2")) service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("postId", id).build())

        val manager = Accounts.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
        assertEquals(listOf("fcm_notifications_v2", "fcm_notifications_v2"), shown.map { it.channelId })
        assertEquals("DeshiGram", shown.first().extras.getString("android.title"))
        // Compared as a set, so order is ignored but both ids must appear. If one PendingIntent
        // overwrote the other's extras, the set would shrink to one id and fail.
        assertEquals(setOf("p1", "p2"), shown.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("postId") }.toSet())
    }

    private fun video(bytes: ByteArray): String =
        Uri.fromFile(File(Accounts.app.cacheDir, "picked-${bytes.size}.mp4").apply { writeBytes(bytes) }).toString()

    @Test fun reelUploadEndsAsAReelAndARejectedOneWithTheServersReason() {
        Accounts.register()
        val userId = runBlocking {
            (Accounts.auth.getCurrentUser().first { it !is SocialUserResult.Loading } as SocialUserResult.Success).data.user!!._id!!
        }
        val uploads = component.reelUploadManager.get() as ReelUploadManager
        validateNetwork()

        // An ISO box "ftyp" first is what the stand-in takes for MP4.
        val mp4 = byteArrayOf(0, 0, 0, 24) + "ftypisom".toByteArray() + ByteArray(64)
        uploads.start(video(mp4), "My first reel", listOf("fun"), 3)
        // Polls for Completed only; a Rejected or other end state makes this wait time out rather
        // than fail at once.
        waitUntil("upload done (${uploads.status.value})", 30_000) { uploads.status.value == ReelUploadStatus.Completed }
        // Confirms on the server, through the API, that the user now has exactly one reel with
        // this caption.
        val reels = runBlocking { (component.socialApiInterface.get() as SocialApiInterface).getUserReels(userId, null, 20).body()!!.posts }
        assertEquals(listOf("My first reel"), reels.map { it.content })

        // The same manager is reused, so its status must move on from Completed to Rejected; a
        // second start has to replace the earlier status.
        uploads.start(video("not a video at all".toByteArray()), "Broken", emptyList(), 3)
        waitUntil("rejection (${uploads.status.value})", 30_000) { uploads.status.value is ReelUploadStatus.Rejected }
        // The Rejected message has to carry the server's reason text unchanged.
        assertEquals(ReelUploadStatus.Rejected("The file is not a playable video"), uploads.status.value)
    }

    @Test fun socketConnectsWithAGoodTokenAndNotWithABadOne() {
        Accounts.register()
        val sockets = component.socialSocketManager.get() as SocialSocketManager
        val errors = mutableListOf<String>()
        // Collects errorFlow on another dispatcher so that errors emitted while this thread waits
        // are recorded. The list is locked because the collector and waitUntil touch it from
        // different threads.
        val watcher = CoroutineScope(Dispatchers.Default).launch { sockets.errorFlow.collect { synchronized(errors) { errors += it } } }
        try {
            sockets.connect()
            waitUntil("socket connected (${sockets.connectionState.value})") { sockets.connectionState.value == ConnectionState.Connected }

            // commit writes synchronously, so the second connect finds this bad token in the
            // prefs.
            Accounts.app.socialAuthPrefs.prefs.edit().putString("access_token", "at.not-a-token").commit()
            sockets.connect()
            waitUntil("connect error") { synchronized(errors) { errors.isNotEmpty() } }
            assertEquals(ConnectionState.Disconnected, sockets.connectionState.value)
            // assertNotEquals(true, ...) passes when socket is null or reports itself not
            // connected.
            assertNotEquals(true, sockets.socket?.connected())
        } finally {
            // Cancelled and closed in finally, so a failed wait leaves no collector or socket
            // running into later tests.
            watcher.cancel()
            sockets.close()
        }
    }

    @Test fun adPoolFillsOnlyOnceConsentAllowsAds() {
        // Forced false here so the request below is held back whatever state an earlier test left.
        UserMessagingPlatform.setCanRequestAdsForTesting(false)
        val ads = component.nativeAdCache.get() as NativeAdCache
        ads.requestAds("home-unit", AdSurface.HOME_FEED)
        // Lets pending work run, so an empty pool afterwards means the request was deferred and
        // not merely still loading.
        com.syterex.deshichain.testing.idle(200)
        val key = AdKey("home-unit", AdSurface.HOME_FEED)
        assertTrue(ads.poolFlow.value[key].isNullOrEmpty())

        // The activity's consent update re-reads consent, which drains the deferred request.
        UserMessagingPlatform.setCanRequestAdsForTesting(true)
        Robolectric.buildActivity(MainActivity::class.java).create()
        // The pool for this key must reach exactly TARGET_POOL_SIZE entries; orEmpty counts a
        // missing key as size 0.
        waitUntil("ads pooled (${ads.poolFlow.value})") { ads.poolFlow.value[key].orEmpty().size == NativeAdCache.TARGET_POOL_SIZE }
        assertTrue((component.consentManager.get() as ConsentManager).canRequestAds.value)
    }

    @Test fun availableUpdateReachesTheStateTheBannerShows() {
        // The activity is taken to RESUMED before the handler is built on it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().resume().get()
        val listener = UpdateStatusHandler(activity)

        // The expected Downloading(25) is 512 of 2048 bytes as a percentage: 512 * 100 / 2048 =
        // 25.
        listener.onStateUpdate(InstallState.zza(2, 512, 2048, 0, activity.packageName))
        assertEquals(Downloading(25), activity.destinationState.value)

        // All 2048 of 2048 bytes, with a different status argument, must give
        // UpdateDownloadedState, the state the banner shows.
        listener.onStateUpdate(InstallState.zza(11, 2048, 2048, 0, activity.packageName))
        assertEquals(UpdateDownloadedState, activity.destinationState.value)
    }
}
