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
import java.net.HttpURLConnection
import java.net.URL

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

    private fun post(text: String): String = runBlocking {
        val created = (Accounts.component.createPostRepository.get() as CreatePostRepository).createPost(text, emptyList(), null)
        (created as CreatePostResult.Success).data.post._id!!
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): Screen {
        // The content replaces the app's own before the activity is first shown.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        activity.setContent(content = content)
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
}
