/*
 * Runs the post and reel creation, reels tab, single reel, explore and search screens under
 * Robolectric, each inside a MainActivity whose content `show` replaces with the composable under
 * test. Each test first registers accounts through Accounts. It then drives the UI through Screen
 * by visible text and checks the result with REST calls through `api`, which use the token of the
 * most recently registered account, so that account is the viewer and earlier ones are other
 * authors. A few helpers prepare state the screens wait on: `validateNetwork` before reel uploads,
 * `warmReels` before any reel screen, and `clickableWithoutText` for the camera shutter, which has
 * no label.
 */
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
import com.syterex.deshichain.MainActivity
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.Screen
import com.syterex.deshichain.testing.StandInTest
import com.syterex.deshichain.testing.waitUntil
import app.social.explore.SocialExploreScreen
import app.social.ui.socialReelScreen
import app.social.ui4.SocialHomeScreen
import app.social.ui5.SocialProfileReelScreen
import com.syterex.deshichain.SocialCreatePost.data.repository.CreatePostRepository
import com.syterex.deshichain.SocialCreatePost.domain.model.CreatePostResult
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Creating posts and reels, the reels tab, one reel, explore and search, as a person uses them. */
@RunWith(RobolectricTestRunner::class)
class CreateAndReelsScreensTest : StandInTest() {
    /** The stand-in's REST API as the signed-in user. */
    private fun api(method: String, path: String, json: String? = null) = Accounts.api(Accounts.token(), method, path, json)

    /**
     * Takes the profile's "_id", or "id" when "_id" is absent; if neither key is present the
     * `.asString` call fails on null.
     */
    private fun myId(): String = api("GET", "user/profile").getAsJsonObject("profile").let {
        (it.get("_id") ?: it.get("id")).asString
    }

    /** Robolectric's network is connected but not validated; the upload work waits for a validated one. */
    private fun validateNetwork() {
        val connectivity = Accounts.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        // A fresh capabilities object that has both INTERNET and VALIDATED, which is what upload
        // work waiting for a validated network looks for.
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Attaches the capabilities to the active network so later capability queries see them.
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // Network callbacks registered before this call are also told of the change directly, so
        // work already waiting on a callback sees the validated network.
        for (callback in shadowOf(connectivity).networkCallbacks) callback.onCapabilitiesChanged(network, capabilities)
    }

    /** What the home feed does before the reels tab can be opened: the reels pipeline warmed (player pool filled). */
    private fun warmReels() {
        // The provider's object is cast to ReelWarmUp to reach `warm()` and its `state` flow.
        val warm = Accounts.component.reelWarmUp.get() as com.syterex.deshichain.SocialReels.data.player.ReelWarmUp
        warm.warm()
        // Blocks until the warm-up state reaches Ready; reel screens shown before that would open
        // on a pipeline that is not yet prepared.
        waitUntil("reels warmed") { warm.state.value == com.syterex.deshichain.SocialReels.data.player.ReelWarmState.Ready }
    }

    /**
     * MainActivity created, [content] set in place of its own, then started and shown (its own
     * shell content is replaced before it is first composed).
     */
    private fun show(intent: Intent? = null, content: @Composable () -> Unit): MainActivity {
        // With an intent, its extras reach the activity; the single-reel and profile-reel tests
        // pass their ids this way.
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.create().get()
        activity.setContent(content = content)
        controller.start().postCreate(null).resume().visible()
        return activity
    }

    /**
     * Goes from the post option screen to the text post screen, adds a tag, and posts. It then
     * checks the callback's draft, the server's copy of the post and its tags, and the home feed
     * showing the post.
     */
    @Test fun postOptionThenTextPostWithTagsReachesTheServer() {
        Accounts.register()
        var posted: ThoughtPostDraft? = null
        val activity = show {
            // `writing` flips to true when the option screen's onPost fires, swapping in the
            // thought-post screen within the same activity.
            var writing by remember { mutableStateOf(false) }
            if (!writing) {
                CreatePostOptionScreen(onBack = {}, onPost = { writing = true }, onReel = {})
            } else {
                CreateThoughtPostScreen(viewModel = hiltViewModel(), profileViewModel = hiltViewModel(), onBack = {}, onPosted = { posted = it })
            }
        }
        val s = Screen { activity.window.decorView }
        // "Reel" is text on the option screen, so seeing it means the first screen has been
        // composed.
        s.waitFor("Reel")
        s.click("Share thoughts")
        s.waitFor("What's on your mind?")
        s.click("Add Hashtags")
        s.waitFor("Add a hashtag")
        s.type("", "river ", index = 1)
        // After Done, "#river" appearing confirms the tag was accepted before the body text is
        // typed.
        s.click("Done")
        s.waitFor("#river")
        s.type("", "Morning walk by the river")
        s.click("Post")
        waitUntil("the post handed on") { posted != null }
        assertEquals("Morning walk by the river", posted!!.text)
        val mine = api("GET", "user/${myId()}/posts").getAsJsonArray("posts")
        // `single()` fails unless the fresh account has exactly one post, which also proves that
        // Post did not create a duplicate.
        val post = mine.map { it.asJsonObject }.single()
        assertEquals("Morning walk by the river", post["content"].asString)
        assertEquals(listOf("river"), post.getAsJsonArray("tags").map { it.asString })
        // A second activity showing Home checks that the new post reaches the feed.
        val home = show { Home() }
        Screen { home.window.decorView }.waitFor("Morning walk by the river")
    }

    /**
     * SocialHomeScreen called positionally with every callback a no-op, every flag false and both
     * numbers 0.
     */
    @Composable
    private fun Home() = SocialHomeScreen(
        null, hiltViewModel(), hiltViewModel(), hiltViewModel(), false, false, false, 0, 0, {}, {}, {}, {}, {},
        {}, {}, {}, {}, { _, _, _, _ -> },
    )

    /** A text post by the signed-in user, made through the app's repository. */
    private fun post(text: String) = runBlocking {
        (Accounts.component.createPostRepository.get() as CreatePostRepository).createPost(text, emptyList(), null) as CreatePostResult.Success
    }

    /**
     * Records a reel with the shutter, captions it, uploads it, and waits for the server to list
     * it among the user's reels.
     */
    @Test fun recordAReelThenPostItAndItEndsAsAReelOnTheServer() {
        Accounts.register()
        // Camera and audio permissions are granted up front, so the record screen never needs to
        // ask.
        shadowOf(Accounts.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        var posted = false
        // The network is validated before the activity starts so the queued upload can run.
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
        // A lambda rather than a value, because the shutter node is looked up again on each use as
        // the tree changes between taps.
        val shutter = { clickableWithoutText(activity) }
        waitUntil("the camera bound") { shutter() != null }
        // First tap starts recording, and the "00:00" timer appears; the second tap stops it, and
        // `onFinished` sets `video`, which swaps in the post screen.
        shutter()!!.invoke()
        s.waitFor("00:00")
        shutter()!!.invoke()
        s.waitFor("Post Reel")
        s.type("", "My first reel")
        s.click("Upload")
        waitUntil("the upload queued") { posted }
        // The longer wait covers the upload and server processing that follow the queued work.
        waitUntil("the reel on the server", 20_000) {
            api("GET", "user/${myId()}/reels").getAsJsonArray("posts").any { it.asJsonObject["content"].asString == "My first reel" }
        }
    }

    /** The shutter: the one clickable with neither text nor description (and enabled). */
    private fun clickableWithoutText(activity: MainActivity): (() -> Unit)? {
        // Collects every Compose root under the decor view, descending into view groups so that
        // nested roots such as dialogs are included.
        fun roots(v: android.view.View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Flattens a semantics tree depth-first, with each node listed before its children.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // Takes the first enabled clickable node whose Text and ContentDescription are both empty
        // or missing. The result is null when there is none, which the wait at the call site
        // retries on.
        return roots(activity.window.decorView).flatMap { walk(it.semanticsOwner.rootSemanticsNode) }.firstOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null &&
                it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        }?.config?.get(SemanticsActions.OnClick)?.action?.let { action -> { action(); com.syterex.deshichain.testing.idle() } }
    }

    @Test fun oneReelByIdShowsIt() {
        Accounts.register()
        val reelId = Accounts.reel("Only this one")
        warmReels()
        // The reel id travels as an intent extra; the screen shows only that reel, and its caption
        // is what the test waits for.
        val activity = show(Intent().putExtra("reelId", reelId)) {
            SocialExploreReelScreen(viewModel = hiltViewModel(), onAction = {}, onItemClick = { _, _ -> })
        }
        Screen { activity.window.decorView }.waitFor("Only this one")
    }

    /**
     * Registers Zelda, then the viewer, searches for Zelda, opens her, then checks that the server
     * stores one recent search and that Clear all empties the list.
     */
    @Test fun searchFindsAUserSavesTheRecentSearchAndClearAllClearsThem() {
        Accounts.register("Zelda")
        Accounts.register()
        var opened: String? = null
        val activity = show {
            socialExploreSearchScreen(viewModel = hiltViewModel(), onBack = {}, onUserClick = { _, username -> opened = username })
        }
        val s = Screen { activity.window.decorView }
        // The fresh viewer starts with no recent searches, so this placeholder shows first.
        s.waitFor("No recent searches")
        // The field's "Search users" placeholder sits several nodes below the field (inside the
        // outlined decoration box), where Screen.type's label match (the field and its direct
        // children) does not look: the screen's one field is typed into instead.
        s.type("", "zelda")
        s.waitFor("Zelda")
        s.click("Zelda")
        waitUntil("the user opened") { opened != null }
        // Opening a search result is what records it as a recent search on the server.
        waitUntil("the recent search on the server") { api("GET", "search/recent").getAsJsonArray("searches").size() == 1 }
        s.type("zelda", "")
        s.waitFor("Clear all")
        s.click("Clear all")
        waitUntil("recent searches cleared on the server") { api("GET", "search/recent").getAsJsonArray("searches").size() == 0 }
    }

    @Test fun reelsTabShowsReelsTakesALoveACommentAndAFollow() {
        Accounts.register("Zelda")
        Accounts.reel("Sunset over the bay")
        Accounts.register()
        val me = myId()
        // Other tests' reels share the stand-in: the tab opens on whichever reel the feed ranks first.
        val first = api("GET", "reels/feed").getAsJsonArray("posts")[0].asJsonObject
        // The reel's id and its author's id are read from the same feed entry the tab opens on, so
        // the checks that follow target that reel and that author.
        val reelId = first["_id"].asString
        val author = first.getAsJsonObject("author")["_id"].asString
        warmReels()
        val activity = show { socialReelScreen(null, hiltViewModel(), 0, {}, {}, {}, { _, _ -> }, {}, { _, _, _, _ -> }) }
        val s = Screen { activity.window.decorView }
        s.waitFor(first["content"].asString)
        s.click("Love")
        // A missing `viewerReaction` and a JSON null both yield null, so the wait continues until
        // the value is exactly "love".
        waitUntil("the love on the server") { api("GET", "reels/$reelId").getAsJsonObject("post")["viewerReaction"]?.takeIf { !it.isJsonNull }?.asString == "love" }
        s.click("Comments")
        s.waitFor("Type your comment")
        s.type("", "Lovely light")
        s.click("Send")
        waitUntil("the comment on the server") {
            api("GET", "reels/$reelId/comments").getAsJsonArray("comments").any { it.asJsonObject["content"].asString == "Lovely light" }
        }
        s.waitFor("Lovely light")
        // Follow acts on the author of the first-ranked reel, which need not be Zelda, so
        // followers are checked for `author`.
        s.click("Follow")
        waitUntil("the follow on the server") {
            api("GET", "user/$author/followers").getAsJsonArray("followers").any { it.asJsonObject["_id"].asString == me }
        }
    }

    /**
     * Zelda makes a post and a reel; explore's tab 0 must then show the post's text and the
     * "Reels" label.
     */
    @Test fun exploreTrendingShowsThePostsAndReels() {
        Accounts.register("Zelda")
        post("Trending tide tables")
        Accounts.reel("Trending waves")
        Accounts.register()
        val activity = show {
            SocialExploreScreen(viewModel = hiltViewModel(), initialTabIndex = 0, onBottomBarVisible = {}, onItemClick = {}, onUserClick = {},
                onVideoClick = { _, _ -> }, onSearchClick = {}, nativeAdContent = { _, _ -> })
        }
        Screen { activity.window.decorView }.waitFor("Trending tide tables")
        Screen { activity.window.decorView }.waitFor("Reels")
    }

    @Test fun nearbyCreatorsAreListedAndOneIsFollowed() {
        Accounts.register("Zelda")
        val zelda = myId()
        // Both locations are set close together (0.0004 apart in lat and 0.0008 in lng) so each
        // user is a nearby creator for the other.
        api("PUT", "user/location", """{"lat":48.8566,"lng":2.3522}""")
        Accounts.register()
        val me = myId()
        api("PUT", "user/location", """{"lat":48.8570,"lng":2.3530}""")
        val activity = show {
            // Tab 1 is the one listing nearby creators.
            SocialExploreScreen(viewModel = hiltViewModel(), initialTabIndex = 1, onBottomBarVisible = {}, onItemClick = {}, onUserClick = {},
                onVideoClick = { _, _ -> }, onSearchClick = {}, nativeAdContent = { _, _ -> })
        }
        val s = Screen { activity.window.decorView }
        s.waitFor("Zelda")
        s.click("Follow")
        waitUntil("the follow on the server") {
            api("GET", "user/$zelda/followers").getAsJsonArray("followers").any { it.asJsonObject["_id"].asString == me }
        }
        // The button's label changes to "Following" once the follow has gone through.
        s.waitFor("Following")
    }

    @Test fun aUsersReelsFromTheirProfileWithCommentsOpened() {
        Accounts.register("Zelda")
        val zelda = myId()
        val reelId = Accounts.reel("Zelda on the ridge")
        Accounts.register()
        warmReels()
        // The user, reel and openComments extras make the screen open on that reel with its
        // comment input already showing, without a tap.
        val intent = Intent().putExtra("userId", zelda).putExtra("reelId", reelId).putExtra("openComments", true)
        val activity = show(intent) { SocialProfileReelScreen(viewModel = hiltViewModel(), onBack = {}, onUserClick = { _, _ -> }) }
        val s = Screen { activity.window.decorView }
        s.waitFor("Zelda on the ridge")
        s.waitFor("Type your comment")
    }

    @Test fun aVideoPickedFromTheGalleryInsteadOfRecording() {
        Accounts.register()
        shadowOf(Accounts.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        var handed: Uri? = null
        val activity = show { RecordReelScreen(onBack = {}, onFinished = { handed = it }) }
        val s = Screen { activity.window.decorView }
        s.waitFor("Add")
        s.click("Add")
        // The picker intent the screen started for a result is captured here instead of being
        // launched.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val video = Uri.fromFile(File.createTempFile("picked", ".mp4"))
        // A temp file's URI is fed back as a successful result, as if the user picked it;
        // `onFinished` must receive that exact URI.
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(video))
        waitUntil("the picked video handed on") { handed != null }
        assertEquals(video, handed)
    }

    @Test fun aRejectedReelShowsTheServersReason() {
        Accounts.register()
        validateNetwork()
        // A file with an .mp4 name but plain text inside, so the upload is rejected.
        val notAVideo = File.createTempFile("notes", ".mp4").apply { writeText("just some text, no video") }
        val activity = show {
            // Once onPost fires, the reel screen gives way to Home, and the rejection message is
            // then expected somewhere in the window.
            var posted by remember { mutableStateOf(false) }
            if (!posted) {
                CreateReelPostScreen(viewModel = hiltViewModel(), videoUri = Uri.fromFile(notAVideo), onBack = {}, onPickVideo = {}, onPost = { posted = true })
            } else {
                Home()
            }
        }
        val s = Screen { activity.window.decorView }
        s.waitFor("Post Reel")
        s.type("", "Not really a reel")
        s.click("Upload")
        s.waitFor("The file is not a playable video", 20_000)
        s.click("Dismiss")
        // Dismiss must remove the message, checked by waiting for its text to disappear.
        waitUntil("the rejected upload dismissed") { !s.has("The file is not a playable video") }
    }

    @Test fun oneRecentSearchIsDeleted() {
        Accounts.register("Zelda")
        val zelda = myId()
        Accounts.register("Yuri")
        val yuri = myId()
        Accounts.register()
        // Two recent searches are seeded through the API, so the screen opens with both names
        // listed.
        api("POST", "search/recent", """{"targetUserId":"$zelda"}""")
        api("POST", "search/recent", """{"targetUserId":"$yuri"}""")
        val activity = show { socialExploreSearchScreen(viewModel = hiltViewModel(), onBack = {}, onUserClick = { _, _ -> }) }
        val s = Screen { activity.window.decorView }
        s.waitFor("Zelda")
        s.waitFor("Yuri")
        // Clicks the first Remove found, which could belong to either entry.
        s.click("Remove")
        waitUntil("one recent search left on the server") { api("GET", "search/recent").getAsJsonArray("searches").size() == 1 }
        // Exactly one of the two names must remain, whichever was removed.
        waitUntil("one recent search left on screen") { s.has("Zelda") != s.has("Yuri") }
    }
}
