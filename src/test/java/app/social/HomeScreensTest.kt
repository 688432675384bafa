/*
 * Drives the home feed, its post actions, stories, notifications and the startup dialogs inside a
 * real MainActivity under Robolectric, then reads the server's API to confirm each action landed.
 * Each test registers users through Accounts and seeds posts or follows over the API. It then
 * composes the screen under test with show and works it through Screen's text-based waitFor, click
 * and type. Server state is read back with api() and the token captured at registration, while
 * waitUntil polls because the app's requests finish asynchronously. Tests that change the server's
 * update settings put them back in finally, so later tests start without them.
 */
package app.social

import android.app.Activity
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
import androidx.hilt.navigation.compose.hiltViewModel
import app.social.ui4.SocialCreateStoryScreen
import app.social.ui4.SocialHomeScreen
import app.social.ui4.ShowStoryScreen
import com.syterex.deshichain.MainActivity
import com.syterex.deshichain.SocialHome.data.repository.StoryRepository
import com.syterex.deshichain.SocialHome.domain.model.CreateStoryResult
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.PostDetail
import com.syterex.deshichain.testing.Accounts.api
import com.syterex.deshichain.testing.Accounts.post
import com.syterex.deshichain.testing.Screen
import com.syterex.deshichain.testing.StandIn
import com.syterex.deshichain.testing.StandInTest
import com.syterex.deshichain.testing.waitUntil
import com.syterex.deshichain.testing.windows
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import socialnotification.FeedScreen
import java.io.File
import java.util.Base64

/** Home's feed and post actions, stories, notifications, each with the activity's view models, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the feed's posts stand below the stories and the suggested people.
@Config(qualifiers = "h1600dp")
class HomeScreensTest : StandInTest() {
    /** A registered user, signed in until the next one registers: e-mail, token, id. */
    private class User(val email: String, val token: String, val id: String)

    /**
     * The token is read right after register, so it is this user's own; the id then comes from
     * that user's profile endpoint.
     */
    private fun newUser(name: String): User {
        val email = Accounts.register(name)
        val token = Accounts.token()
        return User(email, token, api(token, "GET", "user/profile").getAsJsonObject("profile")["id"].asString)
    }

    /** A one-pixel PNG in a file, as the picker hands it over. */
    private fun imageUri(): Uri {
        // Each call makes a new temp file, so two calls give two distinct URIs; the .png suffix
        // keeps the extension in the URI.
        val file = File.createTempFile("story", ".png")
        file.writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="))
        return Uri.fromFile(file)
    }

    /**
     * Set only by show; reading screen before any show call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    /**
     * The lambda reads activity on each use, so screen can be built before the activity exists and
     * follows whichever activity the last show created.
     */
    private val screen = Screen { activity.window.decorView }

    /** MainActivity with [content] in place of its own navigation, then started and shown. */
    private fun show(content: @Composable () -> Unit) {
        // create() runs onCreate, and setContent afterwards replaces whatever content onCreate
        // set; start to visible then brings it to a resumed, attached window so Compose lays out
        // and draws.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        activity = controller.get()
        activity.setContent(content = content)
        controller.start().postCreate(null).resume().visible()
    }

    /**
     * SocialHomeScreen with its view models resolved by hiltViewModel() from the activity, fixed
     * flags and counts, and no-op callbacks; only the four navigation callbacks are open to tests,
     * which capture them to see what a tap opened.
     */
    @Composable
    private fun Home(
        onPostClick: (Post) -> Unit = {}, onAuthorClick: (String) -> Unit = {}, onStoryClick: (String) -> Unit = {}, onCreateStoryClick: () -> Unit = {},
    ) =
        SocialHomeScreen(
            null, hiltViewModel(), hiltViewModel(), hiltViewModel(), false, false, false, 0, 0, {}, {}, {}, {}, {},
            onPostClick, onAuthorClick, onStoryClick, onCreateStoryClick, { _, _, _, _ -> },
        )



    /**
     * Bob and Cid each post; Ann registers last, so the app acts as her, and she follows only Bob.
     * The default tab shows Cid's post, and Following must drop it once it reloads, hence
     * waitUntil rather than a one-off check.
     */
    @Test fun feedTabsShowTheServersPosts() {
        val bob = newUser("Bob")
        post("Bob says hello")
        newUser("Cid")
        post("Cid says hello")
        val ann = newUser("Ann")
        api(ann.token, "POST", "user/${bob.id}/follow")

        show { Home() }
        screen.waitFor("Cid says hello")
        screen.click("Following")
        screen.waitFor("Bob says hello")
        waitUntil("only followed authors under Following") { !screen.has("Cid says hello") }
    }

    @Test fun aReactionIsSetReplacedAndRemovedOnTheServer() {
        newUser("Bob")
        val id = post("React to me")
        val ann = newUser("Ann")
        // Re-fetched on each call, so every poll sees the server's current state of the post.
        fun served() = api(ann.token, "GET", "posts/$id").getAsJsonObject("post")

        show { Home() }
        screen.waitFor("React to me")
        screen.click("React")
        screen.click("fire")
        // viewerReaction may be missing or JSON null; the safe-call chain turns both into null, so
        // only a stored "fire" passes.
        waitUntil("the reaction on the server") { served()["viewerReaction"]?.takeIf { !it.isJsonNull }?.asString == "fire" }
        assertEquals(1, served()["reactionsCount"].asInt)

        // With a reaction set, a tap on it takes it back.
        screen.click("React")
        // A missing field and a JSON null both count as removed.
        waitUntil("the reaction removed on the server") { served()["viewerReaction"]?.isJsonNull ?: true }
        assertEquals(0, served()["reactionsCount"].asInt)
    }

    @Test fun repostFromTheFeedReachesTheServer() {
        newUser("Bob")
        val id = post("Pass it on")
        val ann = newUser("Ann")

        show { Home() }
        screen.waitFor("Pass it on")
        screen.click("Repost")
        // The repost sheet's option is tapped by a fragment of its description text.
        screen.click("quickly with others in their feeds")
        screen.waitFor("Post has been reposted")
        assertEquals(1, api(ann.token, "GET", "posts/$id").getAsJsonObject("post")["repostsCount"].asInt)
    }

    @Test fun reportWithAReasonReachesTheServer() {
        newUser("Bob")
        val id = post("Buy my coins now")
        // Two earlier reports: the third hides the post, which is how the server shows it holds it.
        repeat(2) { api(newUser("Rep").token, "POST", "posts/$id/report", """{"reason":"SPAM"}""") }
        val ann = newUser("Ann")

        show { Home() }
        screen.waitFor("Buy my coins now")
        screen.click("More")
        screen.click("Report post")
        screen.click("This is a scam post")
        screen.waitFor("Tell us more")
        screen.click("Submit")
        screen.waitFor("Post reported")
        // With two earlier reports already stored, isHidden turns true only if Ann's report is
        // counted as the third.
        assertTrue(api(ann.token, "GET", "posts/$id").getAsJsonObject("post")["isHidden"].asBoolean)
    }

    @Test fun commentsOpenFromTheFeedAndTakeANewOne() {
        newUser("Bob")
        val id = post("Talk about this")
        val ann = newUser("Ann")

        // opened is remembered state: null shows Home, and a post click sets the post id, which
        // swaps in PostDetail for that post, seen as Ann.
        show {
            var opened by remember { mutableStateOf<String?>(null) }
            if (opened == null) {
                Home(onPostClick = { opened = it.id })
            } else {
                PostDetail(opened!!, ann.id)
            }
        }
        screen.waitFor("Talk about this")
        screen.click("Comment")
        // The same text is waited for again, now on the detail screen that replaced Home.
        screen.waitFor("Talk about this")
        // An empty label addresses the comment input on the detail screen.
        screen.type("", "Ann's comment")
        screen.click("Send")
        screen.waitFor("Your comment has been shared")
        val comments = api(ann.token, "GET", "posts/$id/comments").getAsJsonArray("comments")
        assertTrue(comments.any { it.asJsonObject["content"].asString == "Ann's comment" })
    }

    /**
     * Ann posts, then Bob follows her and reacts, which gives Ann two notifications. Signing Ann
     * in again makes the app act as her, since Bob's registration switched the session.
     */
    @Test fun notificationsFromAnotherUserAreListedAndMarkedRead() {
        val ann = newUser("Ann")
        val id = post("Ann's news")
        val bob = newUser("Bob")
        api(bob.token, "POST", "user/${ann.id}/follow")
        api(bob.token, "POST", "posts/$id/reactions", """{"reactionType":"love"}""")
        assertTrue(Accounts.signIn(ann.email) is SocialAuthResult.Success)
        fun unread() = api(ann.token, "GET", "notifications/unread-count")["count"].asInt
        assertEquals(2, unread())
        val opened = mutableListOf<String>()

        // Both post-opening callbacks record the post id, so opened lists every post a
        // notification tap led to.
        show { FeedScreen(null, hiltViewModel(), {}, { postId, _ -> opened += postId }, { postId, _ -> opened += postId }, { _, _ -> }) }
        screen.waitFor("started following you")
        screen.waitFor("reacted to your post")
        screen.click("reacted to your post")
        // One tap on the reaction notification, so exactly one id: Ann's post.
        assertEquals(listOf(id), opened)
        // Opening it marks that one read: unread drops from 2 to 1, and Mark all read then takes
        // it to 0.
        waitUntil("the one notification read on the server") { unread() == 1 }

        screen.click("Mark all read")
        waitUntil("all read on the server") { unread() == 0 }
    }

    /**
     * Two followers give Ann two unread notifications, so the badge must read "2"; the shown texts
     * go into the wait message to help diagnose a failure.
     */
    @Test fun theBellShowsTheUnreadCount() {
        val ann = newUser("Ann")
        val bob = newUser("Bob")
        val cid = newUser("Cid")
        api(bob.token, "POST", "user/${ann.id}/follow")
        api(cid.token, "POST", "user/${ann.id}/follow")
        assertTrue(Accounts.signIn(ann.email) is SocialAuthResult.Success)

        show { Home() }
        waitUntil("the badge (shown: ${screen.texts()})") { badge() == "2" }
    }

    @Test fun shareOpensTheSheetAndTheChooserWithTheShareUrl() {
        newUser("Bob")
        val id = post("Share me")
        val ann = newUser("Ann")

        show { Home() }
        screen.waitFor("Share me")
        screen.click("Share")
        // The expected link embeds the post id; seeing it on screen shows the sheet received the
        // server's share URL.
        val url = "https://share.example/post/$id"
        screen.waitFor(url)
        // Opening the sheet is expected to have counted one share on the server.
        assertEquals(1, api(ann.token, "GET", "posts/$id").getAsJsonObject("post")["sharesCount"].asInt)
        // The sheet's "More", not the post card's: a Screen that reads the sheet's window first.
        val sheet = Screen { windows().last() }
        sheet.click("Copy link")
        sheet.waitFor("Link copied")
        sheet.click("More")
        // The last started activity is normally a chooser wrapping the real intent in
        // EXTRA_INTENT; if it is not, the started intent itself is checked.
        val started = shadowOf(activity).nextStartedActivity
        val sent = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started
        assertEquals(url, sent.getStringExtra(Intent.EXTRA_TEXT))
    }


    @Test fun aStoryFromTheRowIsWatchedAndMarkedSeen() {
        val stella = newUser("Stella")
        // Stella is the signed-in user here, so the repository posts the story as her, straight
        // from the image's file URI.
        val created = runBlocking { (Accounts.component.storyRepository.get() as StoryRepository).createStory(imageUri().toString(), "At the beach") }
        assertTrue("$created", created is CreateStoryResult.Success)
        // Only files in cacheDir whose names begin with "media-" are checked; any left there fails
        // with the message given.
        assertEquals("the image's upload copy is removed", emptyList<String>(), Accounts.app.cacheDir.list()!!.filter { it.startsWith("media-") })
        val ann = newUser("Ann")
        api(ann.token, "POST", "user/${stella.id}/follow")
        // Stella's group in Ann's story feed; the author's id is read from "id" or, failing that,
        // "_id", and first() throws if Stella has no group.
        fun group() = api(ann.token, "GET", "stories/feed").getAsJsonArray("stories").map { it.asJsonObject }
            .first { it.getAsJsonObject("author").let { a -> (a["id"] ?: a["_id"]).asString } == stella.id }
        // Unseen before the row is tapped, so the later change can only come from watching.
        assertTrue(group()["hasUnseen"].asBoolean)

        // A null author shows Home; a story tap stores the author id and swaps in ShowStoryScreen
        // for that author, watched as Ann.
        show {
            var author by remember { mutableStateOf<String?>(null) }
            val shown = author
            if (shown == null) Home(onStoryClick = { author = it })
            // Robolectric moves its clock on with every frame it schedules, so one idle() plays the
            // story's whole ten seconds: the screen stays on the ended story instead of going back.
            else ShowStoryScreen(null, shown, false, hiltViewModel(), ann.id, {}, {}, {}, null, null, null, null, null)
        }
        screen.waitFor("Stella")
        screen.click("Stella")
        screen.waitFor("At the beach")
        waitUntil("the story seen on the server") { !group()["hasUnseen"].asBoolean }
    }


    @Test fun aPickedImageIsPostedAsAStoryAndShowsInTheRow() {
        val ann = newUser("Ann")
        show {
            // page holds "home", "create", or the author id passed by onStoryClick, which the else
            // branch shows.
            var page by remember { mutableStateOf("home") }
            when (page) {
                "home" -> Home(onStoryClick = { page = it }, onCreateStoryClick = { page = "create" })
                "create" -> SocialCreateStoryScreen(viewModel = hiltViewModel(), onBack = { page = "home" }, onSuccess = { page = "home" })
                // Stays on the story once it has played (see aStoryFromTheRowIsWatchedAndMarkedSeen).
                else -> ShowStoryScreen(null, page, false, hiltViewModel(), ann.id, {}, {}, {}, null, null, null, null, null)
            }
        }
        screen.waitFor("Your story")
        screen.click("Your story")
        screen.click("Select image")
        // Select image launches an activity for a result; the shadow captures it and the test
        // answers RESULT_OK with a fresh image URI as the returned data.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(imageUri()))
        screen.waitFor("Add a caption...")
        screen.type("", "Sunny day")
        screen.click("Post")
        // onSuccess returns to home, whose "For you" text shows the post finished.
        screen.waitFor("For you")
        // Only Ann exists and she follows nobody, so the feed holds one group, her own, and
        // single() fails otherwise.
        val mine = api(ann.token, "GET", "stories/feed").getAsJsonArray("stories").single().asJsonObject.getAsJsonArray("stories")
        assertEquals("Sunny day", mine.single().asJsonObject["caption"].asString)

        // Back home, one's own avatar opens the new story once home has read it from the story
        // cache; until then a tap still opens story creation, whose Back returns home.
        waitUntil("one's own story opened") {
            // Each poll takes at most one step: done when the caption shows, back out of the
            // creation screen, or tap the own-story avatar again.
            when {
                screen.has("Sunny day") -> true
                screen.has("Select image") -> { screen.click("Back"); false }
                else -> { if (screen.has("Your story")) screen.click("Your story"); false }
            }
        }
    }

    @Test fun thePostAndItsAuthorOpenFromTheFeed() {
        val dora = newUser("Dora")
        val id = post("Open me")
        newUser("Ann")
        val opened = mutableListOf<String>()

        show { Home(onPostClick = { opened += it.id }, onAuthorClick = { opened += it }) }
        screen.waitFor("Open me")
        // This tap records the post id through onPostClick.
        screen.click("Open me")
        // The author's name in that post's card (suggested people may show the same name).
        var card: SemanticsNode = screen.find("Open me")
        // Walks up from the post text to its nearest clickable ancestor, the card; the loop fails
        // with a null parent if none is clickable.
        while (card.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent!!
        // All descendants of a node in depth-first order, each node before its children.
        fun inside(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + inside(it) }
        // The first node inside the card whose joined text is exactly "Dora", so a
        // suggested-people entry elsewhere is never picked.
        val name = inside(card).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Dora" }
        // The node's click action is invoked directly, bypassing Screen's lookup, which could land
        // on the same name outside the card.
        name.config[SemanticsActions.OnClick].action!!()
        val username = api(dora.token, "GET", "user/profile").getAsJsonObject("profile")["username"].asString
        // Order matters: the post id comes first from the earlier tap, then onAuthorClick, which
        // is expected to pass the username rather than the id.
        assertEquals(listOf(id, username), opened)
    }

    @Test fun aSuggestedPersonIsFollowedOnTheServer() {
        newUser("Bob")
        val ann = newUser("Ann")

        show { Home() }
        screen.waitFor("Suggested for you")
        screen.click("Follow")
        fun following() = api(ann.token, "GET", "user/${ann.id}/following").getAsJsonArray("following").map { it.asJsonObject["username"].asString }
        // The first Follow button is tapped; exactly one followed account on the server proves a
        // single follow went through.
        waitUntil("the follow on the server") { following().size == 1 }
        // The one followed is one of the people suggested.
        assertTrue(screen.has("@${following().single()}"))
    }

    @Test fun aLegacyCoinBalanceIsClaimedAndShownOnce() {
        val ann = newUser("Ann")
        // The back-office hook at /test/users patches Ann's record with a legacy balance of 25
        // before the app starts.
        OkHttpClient().newCall(Request.Builder().url("${StandIn.server.baseUrl()}/test/users?email=${ann.email}")
            .patch("""{"legacyCoins":25}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        show { Home() }
        screen.waitFor("Coins Migrated")
        assertTrue(screen.texts().contains("25"))
        screen.click("Continue")
        waitUntil("the dialog closed") { !screen.has("Coins Migrated") }
        // A second claim answering alreadyMigrated shows that Continue, or the dialog itself,
        // already made the claim.
        assertTrue(api(ann.token, "POST", "user/coin-migration/claim")["alreadyMigrated"].asBoolean)
    }

    @Test fun aNewerRequiredVersionShowsTheUpdateDialogWhichOpensTheStore() {
        newUser("Ann")
        // A required version above the app's, with the maintenance flag false and no message;
        // finally resets all three so other tests see no update.
        StandIn.server.setCheckUpdate("9.9.9", false, null)
        try {
            show { Home() }
            screen.waitFor("Update Required")
            assertTrue(screen.has("A newer version (9.9.9) is available"))
            screen.click("Update Now")
            val store = shadowOf(activity).nextStartedActivity
            // The store intent's data must be the store page for this app's own package name.
            assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)
        } finally {
            StandIn.server.setCheckUpdate(null, null, null)
        }
    }

    @Test fun maintenanceModeShowsTheServersMessage() {
        newUser("Ann")
        // Here the second argument is true, with a message the screen must show.
        StandIn.server.setCheckUpdate("1.4.1", true, "Back at noon")
        try {
            show { Home() }
            screen.waitFor("Maintenance!")
            screen.waitFor("Back at noon")
        } finally {
            StandIn.server.setCheckUpdate(null, null, null)
        }
    }

    /** The text beside the bell's icon, in the bell's own node. */
    private fun badge(): String? {
        val bell = screen.find("Notifications")
        val box = bell.parent ?: return null
        return box.children.firstNotNullOfOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
    }
}
