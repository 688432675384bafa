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
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.social.ui4.SocialCreateStoryScreen
import app.social.ui4.SocialHomeScreen
import app.social.ui4.ShowStoryScreen
import app.ui.postdetail.DetailPostScreen
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syterex.deshichain.MainActivity
import com.syterex.deshichain.SocialCreatePost.data.repository.CreatePostRepository
import com.syterex.deshichain.SocialCreatePost.domain.model.CreatePostResult
import com.syterex.deshichain.SocialHome.data.repository.StoryRepository
import com.syterex.deshichain.SocialHome.domain.model.CreateStoryResult
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.Screen
import com.syterex.deshichain.testing.StandIn
import com.syterex.deshichain.testing.resetWorkManager
import com.syterex.deshichain.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import socialnotification.FeedScreen
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** Issue 7: Home's feed and post actions, stories, notifications, each with the activity's view models, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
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

    /** A registered user, signed in until the next one registers: e-mail, token, id. */
    private class User(val email: String, val token: String, val id: String)

    private fun newUser(name: String): User {
        val email = Accounts.register(name)
        val token = Accounts.app.socialAuthPrefs.prefs.getString("access_token", null)!!
        return User(email, token, api(token, "GET", "user/profile").getAsJsonObject("profile")["id"].asString)
    }

    /** The stand-in's REST API as the user with [token]. */
    private fun api(token: String, method: String, path: String, body: String? = null): JsonObject {
        val conn = URL("${StandIn.server.baseUrl()}/api/v1/$path").openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            conn.setRequestProperty("Content-Type", "application/json")
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return conn.inputStream.bufferedReader().use { JsonParser.parseString(it.readText()).asJsonObject }
    }

    /** A text post by the signed-in user, made through the app's create-post repository. */
    private fun post(text: String): String = runBlocking {
        val created = (Accounts.component.createPostRepository.get() as CreatePostRepository).createPost(text, emptyList(), null)
        (created as CreatePostResult.Success).data.post._id!!
    }

    /** A one-pixel PNG in a file, as the picker hands it over. */
    private fun imageUri(): Uri {
        val file = File.createTempFile("story", ".png")
        file.writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="))
        return Uri.fromFile(file)
    }

    private lateinit var activity: MainActivity
    private val screen = Screen { activity.window.decorView }

    /** MainActivity with [content] in place of its own navigation, then started and shown. */
    private fun show(content: @Composable () -> Unit) {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        activity = controller.get()
        activity.setContent(content = content)
        controller.start().postCreate(null).resume().visible()
    }

    @Composable
    private fun Home(onPostClick: (Post) -> Unit = {}, onStoryClick: (String) -> Unit = {}, onCreateStoryClick: () -> Unit = {}) =
        SocialHomeScreen(
            null, hiltViewModel(), hiltViewModel(), hiltViewModel(), false, false, false, 0, 0, {}, {}, {}, {}, {},
            onPostClick, {}, onStoryClick, onCreateStoryClick, { _, _, _, _ -> },
        )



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
        fun served() = api(ann.token, "GET", "posts/$id").getAsJsonObject("post")

        show { Home() }
        screen.waitFor("React to me")
        screen.click("React")
        screen.click("fire")
        waitUntil("the reaction on the server") { served()["viewerReaction"]?.takeIf { !it.isJsonNull }?.asString == "fire" }
        assertEquals(1, served()["reactionsCount"].asInt)

        // With a reaction set, a tap on it takes it back.
        screen.click("React")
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
        assertTrue(api(ann.token, "GET", "posts/$id").getAsJsonObject("post")["isHidden"].asBoolean)
    }

    @Test fun commentsOpenFromTheFeedAndTakeANewOne() {
        newUser("Bob")
        val id = post("Talk about this")
        val ann = newUser("Ann")

        show {
            var opened by remember { mutableStateOf<String?>(null) }
            if (opened == null) {
                Home(onPostClick = { opened = it.id })
            } else {
                rememberNavController().let { nav ->
                    NavHost(nav, startDestination = SocialPostDetailScreen(opened!!)) {
                        composable<SocialPostDetailScreen> { entry ->
                            DetailPostScreen(
                                viewModel = hiltViewModel(entry), currentUserId = ann.id, fromDeepLink = false,
                                onBack = {}, onPostAction = { _, _ -> }, onNavigation = { _, _, _, _ -> },
                            )
                        }
                    }
                }
            }
        }
        screen.waitFor("Talk about this")
        screen.click("Comment")
        screen.waitFor("Talk about this")
        screen.type("", "Ann's comment")
        screen.click("Send")
        screen.waitFor("Your comment has been shared")
        val comments = api(ann.token, "GET", "posts/$id/comments").getAsJsonArray("comments")
        assertTrue(comments.any { it.asJsonObject["content"].asString == "Ann's comment" })
    }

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

        show { FeedScreen(null, hiltViewModel(), {}, { postId, _ -> opened += postId }, { postId, _ -> opened += postId }, { _, _ -> }) }
        screen.waitFor("started following you")
        screen.waitFor("reacted to your post")
        screen.click("reacted to your post")
        assertEquals(listOf(id), opened)
        waitUntil("the one notification read on the server") { unread() == 1 }

        screen.click("Mark all read")
        waitUntil("all read on the server") { unread() == 0 }
    }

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

    /** The text beside the bell's icon, in the bell's own node. */
    private fun badge(): String? {
        val bell = screen.find("Notifications")
        val box = bell.parent ?: return null
        return box.children.firstNotNullOfOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
    }
}
