package com.syterex.deshichain

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.google.firebase.messaging.FirebaseMessaging
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.Screen
import com.syterex.deshichain.testing.StandIn
import com.syterex.deshichain.testing.StandInTest
import com.syterex.deshichain.testing.idle
import kotlinx.coroutines.runBlocking
import java.io.FileNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The app as its users run it from MainActivity: home, the bottom tabs, the drawer and share links. */
@RunWith(RobolectricTestRunner::class)
class ShellTest : StandInTest() {
    companion object {
        /** The whole app is driven (splash, network, paging): screens take longer than a single screen's test. */
        const val APP_MS = 60_000L
    }

    // Sign-up sends the device's ANDROID_ID, which Robolectric's settings lack.
    @Before fun deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robo-device")
    }

    private lateinit var controller: ActivityController<MainActivity>
    private val screen = Screen { controller.get().window.decorView }

    /** The app started from its launcher activity, optionally by a link. */
    private fun start(link: String? = null): MainActivity {
        val intent = if (link == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller.get()
    }

    /** A registered user whose profile is set up, signed in: the app opens home for them. */
    private fun signedIn(name: String = "Ann"): String {
        val email = Accounts.register(name)
        runBlocking { Accounts.auth.markProfileSetupComplete() }
        return email
    }

    private fun home() = screen.waitFor("Your story", APP_MS)

    private fun accessToken() = Accounts.app.socialAuthPrefs.prefs.getString("access_token", null)

    @Test fun signedInItOpensHome() {
        signedIn()
        start()
        home()
    }

    /** Each tab is tapped in the bottom bar; the order keeps each label off the screen before it (the profile has its own Reels tab). */
    @Test fun eachTabOpensItsScreen() {
        signedIn()
        start()
        home()
        screen.click("Reels")
        screen.waitFor("Create reel", APP_MS)
        screen.click("Chat")
        screen.waitFor("Jamal Uddin Roni", APP_MS)
        screen.click("Explore")
        screen.waitFor("Near Me", APP_MS)
        screen.click("Profile")
        screen.waitFor("Edit profile", APP_MS)
        screen.click("Home")
        home()
    }

    @Test fun drawerOpensTheDashboard() {
        signedIn()
        start()
        home()
        screen.click("Menu")
        screen.click("Dashboard")
        screen.waitFor("Weekly progress", APP_MS)
    }

    @Test fun drawerOpensTheSettings() {
        signedIn()
        start()
        home()
        screen.click("Menu")
        screen.click("Settings")
        screen.waitFor("Account Center", APP_MS)
    }

    /** Signed out, the app waits at sign-in; a post link that comes then opens once the user signs in there. */
    @Test fun postLinkOpensThePostAfterSignIn() {
        val email = signedIn()
        val id = Accounts.post("Shared through a link")
        Accounts.app.socialAuthPrefs.prefs.edit().remove("access_token").commit()
        runBlocking { Accounts.auth.clearUserData() }
        start()
        screen.waitFor("Join now", APP_MS)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/post/$id")))
        idle()
        screen.type("", email, 0)
        screen.type("", Accounts.PASSWORD, 1)
        screen.click("Create new account")
        screen.waitFor("Shared through a link", APP_MS)
        assertTrue(screen.has("Send"))
    }

    @Test fun reelLinkOpensTheReel() {
        signedIn()
        val id = Accounts.reel("A shared reel")
        start("https://share.example/reel/$id")
        screen.waitFor("A shared reel", APP_MS)
    }

    @Test fun linkWithABadIdOpensNothing() {
        signedIn()
        val activity = start("https://share.example/post/not%20an%20id!")
        home()
        idle(1000)
        assertNull(activity.appConfig.pendingRoute)
        assertFalse("a post opened: ${screen.texts()}", screen.has("Send") || screen.has("Post unavailable"))
    }

    /** One's own post offers "Delete post", which deletes it on the server and drops it from the feed; another's offers none. */
    @Test fun ownPostIsDeletedFromTheFeed() {
        signedIn("Bob")
        Accounts.post("Bob's post")
        signedIn()
        val id = Accounts.post("Ann's own post")
        start()
        home()
        screen.waitFor("Ann's own post", APP_MS)
        screen.click("More") // the newest post's: Ann's own
        screen.click("Delete post")
        screen.waitFor("Post deleted", APP_MS)
        screen.waitFor("Bob's post", APP_MS)
        assertFalse(screen.has("Ann's own post"))
        assertThrows(FileNotFoundException::class.java) { Accounts.api(Accounts.token(), "GET", "posts/$id") }
        screen.click("More") // Bob's, the one left
        screen.waitFor("Report post")
        assertFalse(screen.has("Delete post"))
    }

    /** "Sign out" on the code screen ends the session (token and push token gone): the next start opens sign-in. */
    @Test fun signOutOnTheCodeScreenEndsTheSession() {
        val email = Accounts.register("Cody", verify = false)
        val pushToken = FirebaseMessaging.getInstance().token.result
        Accounts.api(Accounts.token(), "POST", "user/device-tokens", """{"token":"$pushToken"}""")
        start()
        screen.waitFor("Sign out", APP_MS)
        screen.click("Sign out")
        screen.waitFor("Join now", APP_MS)
        assertNull(accessToken())
        assertEquals(emptyList<String>(), StandIn.server.deviceTokens(email))
        start()
        screen.waitFor("Join now", APP_MS)
        assertFalse(screen.has("Sign out"))
    }

    /** A session the server no longer takes (a password reset elsewhere ended it, so its refresh is refused) ends in the app. */
    @Test fun lostSessionEndsAndOpensSignIn() {
        val email = signedIn()
        start()
        home()
        Accounts.api("", "POST", "user/auth/forgot-password", """{"email":"$email"}""")
        Accounts.api("", "POST", "user/auth/reset-password", """{"email":"$email","code":"${StandIn.server.latestCode(email)}","newPassword":"Fresh#4567"}""")
        screen.click("Explore")
        screen.waitFor("Join now", APP_MS)
        assertNull(accessToken())
    }
}
