package app.profile

import androidx.activity.compose.setContent
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.social.ui3.SocialUserProfileEditScreen
import app.social.ui3.SocialUserProfileScreen
import app.social.ui5.SocialOtherUserProfileScreen
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syterex.deshichain.MainActivity
import com.syterex.deshichain.SocialCreatePost.data.repository.CreatePostRepository
import com.syterex.deshichain.SocialCreatePost.domain.model.CreatePostResult
import com.syterex.deshichain.SocialNavigation.SocialOtherUserFollowersRoute
import com.syterex.deshichain.SocialNavigation.SocialOtherUserProfileRoute
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.Screen
import com.syterex.deshichain.testing.StandIn
import com.syterex.deshichain.testing.resetWorkManager
import com.syterex.deshichain.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profilescreens.OtherUserFollowersScreen
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.crop.CropShape
import app.crop.ImageCropScreen
import app.ui.postdetail.DetailPostScreen
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen
import com.syterex.deshichain.SocialUserProfile.data.repository.SocialProfileRepository
import com.syterex.deshichain.SocialUserProfile.domain.model.SocialProfileResult
import com.syterex.deshichain.testing.idle
import followers.UserFollowersScreen
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

private object NoInfiniteAnimations : InfiniteAnimationPolicy {
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
}

/** Post detail and the profile screens, each with the view model the activity's Hilt factory gives. */
@RunWith(RobolectricTestRunner::class)
class DetailAndProfileScreensTest {
    init {
        StandIn.server
    }

    @After fun tearDown() = resetWorkManager()

    companion object {
        /** Before the first test's application is made, so its network points at the stand-in. */
        @JvmStatic @BeforeClass fun startServer() {
            StandIn.server
        }
    }

    /** A registered (and signed-in) user: its access token and username. */
    private class User(val token: String, val username: String, val id: String)

    private fun newUser(name: String): User {
        val email = Accounts.register(name)
        val token = Accounts.app.socialAuthPrefs.prefs.getString("access_token", null)!!
        val profile = api(token, "GET", "user/profile").getAsJsonObject("profile")
        return User(token, email.substringBefore("@"), profile["id"].asString)
    }

    /** The stand-in server's REST API, as the given user. */
    private fun api(token: String, method: String, path: String): JsonObject {
        val conn = URL("${StandIn.server.baseUrl()}/api/v1/$path").openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.setRequestProperty("Authorization", "Bearer $token")
        return conn.inputStream.bufferedReader().use { JsonParser.parseString(it.readText()).asJsonObject }
    }

    /** The same, sending a JSON [body]. */
    private fun api(token: String, method: String, path: String, body: String): JsonObject {
        val conn = URL("${StandIn.server.baseUrl()}/api/v1/$path").openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.setRequestProperty("Authorization", "Bearer $token")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.doOutput = true
        conn.outputStream.use { it.write(body.toByteArray()) }
        return conn.inputStream.bufferedReader().use { JsonParser.parseString(it.readText()).asJsonObject }
    }

    /** Every semantics node on screen, dialogs, sheets and popups included. */
    private fun nodes(): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return WindowManagerGlobal.getInstance().windowViews.flatMap(::composeRoots).distinct().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun composeRoots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    /** Taps the [index]th clickable node whose own (unmerged) children show [text] exactly. */
    private fun tapNth(text: String, index: Int) {
        val node = nodes().filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && (text(n) == text || n.children.any { text(it) == text }) }[index]
        node.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun post(text: String): String = runBlocking {
        val created = (Accounts.component.createPostRepository.get() as CreatePostRepository).createPost(text, emptyList(), null)
        (created as CreatePostResult.Success).data.post._id!!
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): Screen {
        // The content replaces the app's own before the activity is first shown.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        activity.setContent(content = content)
        // As the Compose test rule does: infinite animations (spinners, a popup's position polling)
        // wait for ever instead of asking for frame after frame, which keeps the paused looper busy.
        val effects = AndroidUiDispatcher.Main + NoInfiniteAnimations
        val recomposer = Recomposer(effects)
        CoroutineScope(effects).launch { recomposer.runRecomposeAndApplyChanges() }
        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).setParentCompositionContext(recomposer)
        controller.start().postCreate(null).resume().visible()
        return Screen { activity.window.decorView }
    }

    @Test fun ownProfileShowsItsPostsAndReelsTabsAndOpensFollowers() {
        newUser("Ann")
        post("Ann's own post")
        var openedFollowers = false
        var opened: String? = null
        val s = show {
            SocialUserProfileScreen(
                refreshTrigger = 0, onScrollDirectionChange = {}, onMenu = {}, onEdit = {},
                onFollowers = { openedFollowers = true }, onFollowing = {}, onShare = {},
                onPostClick = { opened = it }, onAuthorClick = {}, onVideoClick = {}, onReelClick = { _, _, _ -> },
                profileViewModel = hiltViewModel(), contentViewModel = hiltViewModel(), onOpenComments = { _, _, _, _ -> },
            )
        }
        s.waitFor("Ann's own post")
        s.click("Ann's own post")
        assertTrue(opened != null)
        s.click("Reels")
        waitUntil("the posts tab left") { !s.has("Ann's own post") }
        s.click("Posts")
        s.waitFor("Ann's own post")
        s.click("Followers")
        assertTrue(openedFollowers)
    }

    @Test fun editingNameAndBioIsSavedOnTheServer() {
        val ann = newUser("Ann")
        var back = false
        val s = show {
            SocialUserProfileEditScreen(
                onBackClick = { back = true }, uri = null, isCover = false, onCoverDone = {}, onSaved = { _, _ -> },
                viewModel = hiltViewModel(),
            )
        }
        s.waitFor("Edit Profile")
        waitUntil("the form filled from the profile") { s.has("Ann") }
        // The fields in screen order: name, bio, links, city (their labels stand outside the fields).
        s.type("Ann", "Ann Edited")
        s.type("", "Hello bio", index = 1)
        s.click("Save")
        waitUntil("the save to finish") { back }
        val profile = api(ann.token, "GET", "user/profile").getAsJsonObject("profile")
        assertEquals("Ann Edited", profile["name"].asString)
        assertEquals("Hello bio", profile["bio"].asString)
    }

    @Test fun anotherUsersProfileShowsTheirPostsAndFollowsAndUnfollows() {
        val bob = newUser("Bob")
        post("Bob's public post")
        val ann = newUser("Ann")
        val s = show {
            val nav = rememberNavController()
            NavHost(nav, startDestination = SocialOtherUserProfileRoute(bob.username)) {
                composable<SocialOtherUserProfileRoute> { entry ->
                    SocialOtherUserProfileScreen(
                        viewModel = hiltViewModel(entry), onBackClick = {}, onBlockUser = {}, onReportUser = {},
                        onNavigateToProfile = {}, onNavigateToFollowers = {}, onFollowingClick = {}, onPostPreselectedClick = {},
                    )
                }
            }
        }
        s.waitFor("@${bob.username}")
        s.waitFor("Bob's public post")
        s.click("Follow")
        waitUntil("the follow on the server") { api(ann.token, "GET", "user/${bob.username}/profile").getAsJsonObject("profile")["isFollowing"].asBoolean }
        s.waitFor("Following")
        s.click("Following")
        waitUntil("the unfollow on the server") { !api(ann.token, "GET", "user/${bob.username}/profile").getAsJsonObject("profile")["isFollowing"].asBoolean }
    }

    @Test fun anotherUsersFollowersAndFollowingLists() {
        val bob = newUser("Bob")
        val cid = newUser("Cid")
        api(bob.token, "POST", "user/${cid.id}/follow")
        val ann = newUser("Ann")
        api(ann.token, "POST", "user/${bob.id}/follow")
        val s = show {
            val nav = rememberNavController()
            NavHost(nav, startDestination = SocialOtherUserFollowersRoute(bob.username, "Bob", 0)) {
                composable<SocialOtherUserFollowersRoute> { entry ->
                    val route = entry.toRoute<SocialOtherUserFollowersRoute>()
                    OtherUserFollowersScreen(
                        profileName = route.profileName, initialTabIndex = route.initialTab, onBack = {}, onUserClick = {},
                        viewModel = hiltViewModel(entry),
                    )
                }
            }
        }
        s.waitFor("@${ann.username}")
        s.click("Following")
        s.waitFor("@${cid.username}")
    }

    @Test fun postDetailOpenedByIdReactsCommentsRepostsAndReports() {
        val bob = newUser("Bob")
        val id = post("Bob's detailed post")
        api(bob.token, "POST", "posts/$id/comments", """{"content":"Bob's first comment"}""")
        // Two earlier reports: the third one hides the post, which is how the server shows it holds it.
        repeat(2) { api(newUser("Rep").token, "POST", "posts/$id/report", """{"reason":"SPAM"}""") }
        val ann = newUser("Ann")
        fun served() = api(ann.token, "GET", "posts/$id").getAsJsonObject("post")
        val s = show {
            val nav = rememberNavController()
            NavHost(nav, startDestination = SocialPostDetailScreen(id)) {
                composable<SocialPostDetailScreen> { entry ->
                    DetailPostScreen(
                        viewModel = hiltViewModel(entry), currentUserId = ann.id, fromDeepLink = false,
                        onBack = {}, onPostAction = { _, _ -> }, onNavigation = { _, _, _, _ -> },
                    )
                }
            }
        }
        s.waitFor("Bob's detailed post")
        s.waitFor("Bob's first comment")

        s.click("React")
        s.click("love")
        waitUntil("the reaction on the server") { served()["viewerReaction"]?.takeIf { !it.isJsonNull }?.asString == "love" }
        s.click("React")
        waitUntil("the reaction removed on the server") { served()["viewerReaction"]?.isJsonNull ?: true }

        s.type("", "Ann's reply")
        s.click("Send")
        s.waitFor("Your comment has been shared")
        s.waitFor("Ann's reply")
        val comments = api(ann.token, "GET", "posts/$id/comments").getAsJsonArray("comments")
        assertTrue(comments.any { it.asJsonObject["content"].asString == "Ann's reply" })
        s.click("OK")

        // The engagement row's tappable counts: reactions, reposts, analytics.
        tapNth("0", 1)
        s.click("Repost")
        s.waitFor("Post has been reposted")
        assertEquals(1, served()["repostsCount"].asInt)

        s.click("More")
        s.click("Report post")
        s.click("This is a scam post")
        s.click("Submit")
        waitUntil("the report toast") { ShadowToast.getTextOfLatestToast() == "Post reported" }
        assertTrue(served()["isHidden"].asBoolean)
    }

    @Test fun ownFollowersAndFollowingUnfollowAndOpenAUser() {
        val bob = newUser("Bob")
        val cid = newUser("Cid")
        val ann = newUser("Ann")
        api(ann.token, "POST", "user/${bob.id}/follow")
        api(cid.token, "POST", "user/${ann.id}/follow")
        // The signed-in user's profile as the app holds it once its home has loaded.
        runBlocking { (Accounts.component.socialProfileRepository.get() as SocialProfileRepository).getOwnProfile().first { it is SocialProfileResult.Success } }
        var opened: String? = null
        val s = show { UserFollowersScreen(initialTabIndex = 0, onBack = {}, onUserClick = { opened = it }, viewModel = hiltViewModel()) }
        s.waitFor("@${cid.username}")
        s.click("@${cid.username}")
        assertEquals(cid.username, opened)
        s.click("Following")
        s.waitFor("@${bob.username}")
        s.click("Unfollow")
        waitUntil("the unfollow on the server") { !api(ann.token, "GET", "user/${bob.username}/profile").getAsJsonObject("profile")["isFollowing"].asBoolean }
        assertFalse(s.has("@${bob.username}"))
    }

    /** A picked image file of the given size. */
    private fun picked(width: Int, height: Int): Uri {
        val file = File(Accounts.app.cacheDir, "picked-$width.png")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun crop(shape: CropShape): Bitmap {
        var result: Uri? = null
        val s = show { ImageCropScreen(uri = picked(800, 600), shape = shape, onCancel = {}, onCropped = { result = it }, onError = {}) }
        waitUntil("Save enabled") { nodes().any { n -> n.children.any { text(it) == "Save" } && n.config.getOrNull(SemanticsProperties.Disabled) == null && n.config.getOrNull(SemanticsActions.OnClick) != null } }
        s.click("Save")
        waitUntil("the cropped image handed back") { result != null }
        return File(result!!.path!!).inputStream().use(BitmapFactory::decodeStream).also { assertNotNull(it) }
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun aPickedImageIsCroppedAsACircleOrACover() {
        val avatar = crop(CropShape.CIRCLE)
        assertEquals(avatar.width, avatar.height)
        val cover = crop(CropShape.COVER)
        assertEquals(16f / 9f, cover.width.toFloat() / cover.height, 0.05f)
    }
}
