package app.post

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.platform.ViewRootForTest
import androidx.hilt.navigation.compose.hiltViewModel
import app.social.explore.SocialExploreReelScreen
import app.social.explore.socialExploreSearchScreen
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syterex.deshichain.MainActivity
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.Screen
import com.syterex.deshichain.testing.StandIn
import com.syterex.deshichain.testing.resetWorkManager
import com.syterex.deshichain.testing.waitUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issues 8 and 9: creating posts and reels, the reels tab, one reel, explore and search, as a person uses them. */
@RunWith(RobolectricTestRunner::class)
class CreateAndReelsScreensTest {
    init {
        StandIn.server
    }

    @After fun tearDown() = resetWorkManager()

    companion object {
        /** The app reads the server setting when Robolectric makes it, before the first test instance. */
        @JvmStatic @BeforeClass fun pointAtTheStandIn() {
            StandIn.server
        }
    }

    private val http = OkHttpClient()

    /** The stand-in's REST API as the signed-in user. */
    private fun api(method: String, path: String, json: String? = null): JsonObject {
        val token = Accounts.app.socialAuthPrefs.prefs.getString("access_token", null)
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("${StandIn.server.baseUrl()}/api/v1/$path")
            .header("Authorization", "Bearer $token").method(method, body).build()
        http.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun myId(): String = api("GET", "user/profile").getAsJsonObject("profile").let {
        (it.get("_id") ?: it.get("id")).asString
    }

    /** A reel posted straight through the upload API (upload URL, PUT, complete, status). */
    private fun seedReel(caption: String): String {
        val bytes = byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte(), 0, 0, 0, 0)
        val url = api("POST", "videos/upload-url", """{"contentType":"video/mp4","fileSizeBytes":${bytes.size},"caption":"$caption"}""")
        http.newCall(Request.Builder().url(url["uploadUrl"].asString).put(bytes.toRequestBody("video/mp4".toMediaType())).build()).execute().close()
        val id = url["videoId"].asString
        api("POST", "videos/$id/complete", "{}")
        return api("GET", "videos/$id").getAsJsonObject("video")["postId"].asString
    }

    /** Robolectric's network is connected but not validated; the upload work waits for a validated one. */
    private fun validateNetwork() {
        val connectivity = Accounts.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        for (callback in shadowOf(connectivity).networkCallbacks) callback.onCapabilitiesChanged(network, capabilities)
    }

    /** What the home feed does before the reels tab can be opened: the reels pipeline warmed (player pool filled). */
    private fun warmReels() {
        val warm = Accounts.component.reelWarmUp.get() as com.syterex.deshichain.SocialReels.data.player.ReelWarmUp
        warm.warm()
        waitUntil("reels warmed") { warm.state.value == com.syterex.deshichain.SocialReels.data.player.ReelWarmState.Ready }
    }

    /**
     * MainActivity created, [content] set in place of its own, then started and shown (its own
     * shell content is replaced before it is first composed).
     */
    private fun show(intent: Intent? = null, content: @Composable () -> Unit): MainActivity {
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.create().get()
        activity.setContent(content = content)
        controller.start().postCreate(null).resume().visible()
        return activity
    }

    @Test fun postOptionThenTextPostWithTagsReachesTheServer() {
        Accounts.register()
        var posted: ThoughtPostDraft? = null
        val activity = show {
            var writing by remember { mutableStateOf(false) }
            if (!writing) {
                CreatePostOptionScreen(onBack = {}, onPost = { writing = true }, onReel = {})
            } else {
                CreateThoughtPostScreen(viewModel = hiltViewModel(), profileViewModel = hiltViewModel(), onBack = {}, onPosted = { posted = it })
            }
        }
        val s = Screen { activity.window.decorView }
        s.waitFor("Reel")
        s.click("Share thoughts")
        s.waitFor("What's on your mind?")
        s.type("", "Morning walk by the river")
        s.click("Post")
        waitUntil("the post handed on") { posted != null }
        assertEquals("Morning walk by the river", posted!!.text)
        val mine = api("GET", "user/${myId()}/posts").getAsJsonArray("posts")
        val post = mine.map { it.asJsonObject }.single()
        assertEquals("Morning walk by the river", post["content"].asString)
    }

    @Test fun recordAReelThenPostItAndItEndsAsAReelOnTheServer() {
        Accounts.register()
        shadowOf(Accounts.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        var posted = false
        validateNetwork()
        val activity = show {
            var video by remember { mutableStateOf<Uri?>(null) }
            if (video == null) {
                RecordReelScreen(onBack = {}, onFinished = { video = it })
            } else {
                CreateReelPostScreen(viewModel = hiltViewModel(), videoUri = video, onBack = {}, onPickVideo = {}, onPost = { posted = true })
            }
        }
        val s = Screen { activity.window.decorView }
        s.waitFor("Reload")
        val shutter = { clickableWithoutText(activity) }
        waitUntil("the camera bound") { shutter() != null }
        shutter()!!.invoke()
        s.waitFor("00:00")
        shutter()!!.invoke()
        s.waitFor("Post Reel")
        s.type("", "My first reel")
        s.click("Upload")
        waitUntil("the upload queued") { posted }
        waitUntil("the reel on the server", 20_000) {
            api("GET", "user/${myId()}/reels").getAsJsonArray("posts").any { it.asJsonObject["content"].asString == "My first reel" }
        }
    }

    /** Types [value] into the first text field on screen (its SetText action). */
    private fun typeInto(activity: MainActivity, value: String) {
        fun roots(v: android.view.View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        val field = roots(activity.window.decorView).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(value))
        com.syterex.deshichain.testing.idle()
    }

    /** The shutter: the one clickable with neither text nor description (and enabled). */
    private fun clickableWithoutText(activity: MainActivity): (() -> Unit)? {
        fun roots(v: android.view.View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return roots(activity.window.decorView).flatMap { walk(it.semanticsOwner.rootSemanticsNode) }.firstOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null &&
                it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        }?.config?.get(SemanticsActions.OnClick)?.action?.let { action -> { action(); com.syterex.deshichain.testing.idle() } }
    }

    @Test fun oneReelByIdShowsIt() {
        Accounts.register()
        val reelId = seedReel("Only this one")
        warmReels()
        val activity = show(Intent().putExtra("reelId", reelId)) {
            SocialExploreReelScreen(viewModel = hiltViewModel(), onAction = {}, onItemClick = { _, _ -> })
        }
        Screen { activity.window.decorView }.waitFor("Only this one")
    }

    @Test fun searchFindsAUserSavesTheRecentSearchAndClearAllClearsThem() {
        Accounts.register("Zelda")
        Accounts.register()
        var opened: String? = null
        val activity = show {
            socialExploreSearchScreen(viewModel = hiltViewModel(), onBack = {}, onUserClick = { _, username -> opened = username })
        }
        val s = Screen { activity.window.decorView }
        s.waitFor("No recent searches")
        typeInto(activity, "zelda")
        s.waitFor("Zelda")
        s.click("Zelda")
        waitUntil("the user opened") { opened != null }
        waitUntil("the recent search on the server") { api("GET", "search/recent").getAsJsonArray("searches").size() == 1 }
        typeInto(activity, "")
        s.waitFor("Clear all")
        s.click("Clear all")
        waitUntil("recent searches cleared on the server") { api("GET", "search/recent").getAsJsonArray("searches").size() == 0 }
    }
}
