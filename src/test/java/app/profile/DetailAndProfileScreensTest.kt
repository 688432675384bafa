/*
 * Runs the post detail, own and other profile, follower list, image crop and reel comment sheet
 * screens under Robolectric. Each runs in a MainActivity whose content `show` replaces, with view
 * models from the activity's Hilt factory. Tests create signed-in users through `newUser` and seed
 * posts, comments, follows and reels through the REST API. They then drive the UI through the
 * returned Screen and read results back from the server. Screens that need route arguments or
 * navigation are hosted in a NavHost; `showDetailInGraph` uses the app's own route content, and
 * `activity`, set by every `show`, lets later checks read the intents the activity started.
 */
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
import com.syterex.deshichain.MainActivity
import com.syterex.deshichain.SocialNavigation.SocialOtherUserFollowersRoute
import com.syterex.deshichain.SocialNavigation.SocialOtherUserProfileRoute
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.PostDetail
import com.syterex.deshichain.testing.Accounts.api
import com.syterex.deshichain.testing.Accounts.post
import com.syterex.deshichain.testing.Screen
import com.syterex.deshichain.testing.waitUntil
import kotlinx.coroutines.runBlocking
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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.crop.CropShape
import app.crop.ImageCropScreen
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen
import com.syterex.deshichain.SocialUserProfile.data.repository.SocialProfileRepository
import com.syterex.deshichain.SocialUserProfile.domain.model.SocialProfileResult
import com.syterex.deshichain.testing.StandInTest
import followers.UserFollowersScreen
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.profile.content.SocialProfileViewModel
import app.social.navigation.HomeStateRouteContent
import app.social.navigation.ImageCropHandler
import app.social.navigation.SocialComposableContent
import app.social.ui.reelCommentsSheetContent
import com.syterex.deshichain.SocialNavigation.SocialImageCropRoute
import com.syterex.deshichain.SocialNavigation.SocialProfileEditScreenRoute
import com.syterex.deshichain.SocialNavigation.VallaLioRoute
import navgraph.composableRoute
import org.robolectric.Shadows.shadowOf
import reel.actions.ReelViewModel

/** Post detail and the profile screens, each with the view model the activity's Hilt factory gives. */
@RunWith(RobolectricTestRunner::class)
class DetailAndProfileScreensTest : StandInTest() {
    /** A registered (and signed-in) user: its access token and username. */
    private class User(val token: String, val username: String, val id: String)

    /**
     * The username is the part of the registered email before "@"; the id comes from the profile's
     * "id" field.
     */
    private fun newUser(name: String): User {
        val email = Accounts.register(name)
        val token = Accounts.token()
        val profile = api(token, "GET", "user/profile").getAsJsonObject("profile")
        return User(token, email.substringBefore("@"), profile["id"].asString)
    }

    /**
     * Set on each `show`; the share test reads the activity's started intents through it, so it is
     * valid only after `show`.
     */
    private lateinit var activity: MainActivity

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): Screen {
        // The content replaces the app's own before the activity is first shown.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        activity = controller.get()
        activity.setContent(content = content)
        controller.start().postCreate(null).resume().visible()
        // The Screen reads the decor view through a lambda, so each lookup sees the window as it
        // is at that moment.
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
        // Checked straight after the click with no wait, so onPostClick must already have fired
        // once the click returns.
        assertTrue(opened != null)
        s.click("Reels")
        // Leaving the Posts tab is confirmed by the post's text disappearing.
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
        // The name field holds "Ann" only after the profile has loaded into the form.
        waitUntil("the form filled from the profile") { s.has("Ann") }
        // The fields in screen order: name, bio, links, city (their labels stand outside the fields).
        s.type("Ann", "Ann Edited")
        s.type("", "Hello bio", index = 1)
        s.click("Save")
        // `onBackClick` firing marks the save as finished, after which the server's profile is
        // read.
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
            // Hosting the screen in a NavHost lets `hiltViewModel(entry)` receive the route's
            // username argument.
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
        // `isFollowing` is read from Bob's profile as Ann sees it; tapping "Following" afterwards
        // must set it back to false.
        waitUntil("the follow on the server") { api(ann.token, "GET", "user/${bob.username}/profile").getAsJsonObject("profile")["isFollowing"].asBoolean }
        s.waitFor("Following")
        s.click("Following")
        waitUntil("the unfollow on the server") { !api(ann.token, "GET", "user/${bob.username}/profile").getAsJsonObject("profile")["isFollowing"].asBoolean }
    }

    @Test fun anotherUsersFollowersAndFollowingLists() {
        val bob = newUser("Bob")
        val cid = newUser("Cid")
        // Bob follows Cid and Ann follows Bob, so Bob's followers list shows Ann and his following
        // list shows Cid.
        api(bob.token, "POST", "user/${cid.id}/follow")
        val ann = newUser("Ann")
        api(ann.token, "POST", "user/${bob.id}/follow")
        val s = show {
            val nav = rememberNavController()
            // The route opens Bob's lists on tab 0, his followers.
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
        // A comment seeded through the API must already show when the detail opens.
        api(bob.token, "POST", "posts/$id/comments", """{"content":"Bob's first comment"}""")
        // Two earlier reports: the third one hides the post, which is how the server shows it holds it.
        repeat(2) { api(newUser("Rep").token, "POST", "posts/$id/report", """{"reason":"SPAM"}""") }
        val ann = newUser("Ann")
        // Reads the post afresh on each call, so each check sees the server's current state.
        fun served() = api(ann.token, "GET", "posts/$id").getAsJsonObject("post")
        val s = showDetail(id, ann.id)
        s.waitFor("Bob's detailed post")
        s.waitFor("Bob's first comment")

        s.click("React")
        // React opens the reaction choices, from which love is picked.
        s.click("love")
        waitUntil("the reaction on the server") { served()["viewerReaction"]?.takeIf { !it.isJsonNull }?.asString == "love" }

        // The engagement row's counts: reactions 1, comments 1, then reposts 0 (the first "0"), which opens the sheet.
        s.click("0")
        s.click("Repost")
        s.waitFor("Post has been reposted")
        // Read once with no wait, so the repost count must be 1 by the time the confirmation text
        // shows.
        assertEquals(1, served()["repostsCount"].asInt)

        s.click("React")
        // Tapping React again removes the reaction; a missing key and a JSON null both count as
        // removed.
        waitUntil("the reaction removed on the server") { served()["viewerReaction"]?.isJsonNull ?: true }

        s.type("", "Ann's reply")
        s.click("Send")
        s.waitFor("Your comment has been shared")
        s.waitFor("Ann's reply")
        val comments = api(ann.token, "GET", "posts/$id/comments").getAsJsonArray("comments")
        assertTrue(comments.any { it.asJsonObject["content"].asString == "Ann's reply" })
        // OK dismisses the comment-shared dialog so the More menu can be reached.
        s.click("OK")

        s.click("More")
        s.click("Report post")
        s.click("This is a scam post")
        s.click("Submit")
        waitUntil("the report toast") { ShadowToast.getTextOfLatestToast() == "Post reported" }
        // Ann's report is the third, which makes the server mark the post hidden.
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
        // Tab 0 lists followers: Cid, who follows Ann.
        val s = show { UserFollowersScreen(initialTabIndex = 0, onBack = {}, onUserClick = { opened = it }, viewModel = hiltViewModel()) }
        s.waitFor("@${cid.username}")
        s.click("@${cid.username}")
        assertEquals(cid.username, opened)
        s.click("Following")
        s.waitFor("@${bob.username}")
        s.click("Unfollow")
        waitUntil("the unfollow on the server") { !api(ann.token, "GET", "user/${bob.username}/profile").getAsJsonObject("profile")["isFollowing"].asBoolean }
        // Checked immediately once the server shows the unfollow, so the list must already have
        // dropped Bob.
        assertFalse(s.has("@${bob.username}"))
    }

    /** A picked image file of the given size. */
    private fun picked(width: Int, height: Int): Uri {
        // The file name carries only the width, so two images of the same width overwrite the same
        // file.
        val file = File(Accounts.app.cacheDir, "picked-$width.png")
        // A solid red bitmap is compressed to PNG at full quality.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun crop(shape: CropShape): Bitmap {
        var result: Uri? = null
        // Every crop starts from an 800 by 600 picture, wider than tall, so the shapes' aspect
        // ratios are visible in the results.
        val s = show { ImageCropScreen(uri = picked(800, 600), shape = shape, onCancel = {}, onCropped = { result = it }, onError = {}) }
        waitForSave(s)
        s.click("Save")
        waitUntil("the cropped image handed back") { result != null }
        // `assertNotNull` fails if the cropped file does not decode as an image.
        return File(result!!.path!!).inputStream().use(BitmapFactory::decodeStream).also { assertNotNull(it) }
    }

    @Test fun aPickedImageIsCroppedAsACircleOrACover() {
        val avatar = crop(CropShape.CIRCLE)
        // A circle crop comes back square.
        assertEquals(avatar.width, avatar.height)
        val cover = crop(CropShape.COVER)
        // A cover crop must be 16:9, about 1.778, within 0.05: anything from 1.728 to 1.828
        // passes.
        assertEquals(16f / 9f, cover.width.toFloat() / cover.height, 0.05f)
    }

    /** The node itself or its nearest ancestor holding [action], as Screen.click finds the tappable one. */
    private fun <T> ancestorWith(node: SemanticsNode, action: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): SemanticsNode? =
        generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(action) != null }

    /** Waits until the crop screen's Save is shown and enabled (the image has loaded). */
    private fun waitForSave(s: Screen) = waitUntil("Save enabled") {
        // The Save text can sit below the clickable node, so the nearest clickable ancestor is
        // checked for a Disabled flag.
        s.has("Save") && ancestorWith(s.find("Save"), SemanticsActions.OnClick)?.config?.getOrNull(SemanticsProperties.Disabled) == null
    }

    /** Post [id]'s detail as the app's graph draws it (HomeStateRouteContent 9), with the routes it opens. */
    private fun showDetailInGraph(id: String): Screen {
        // The signed-in user's profile as the app holds it once its home has loaded.
        runBlocking { (Accounts.component.socialProfileRepository.get() as SocialProfileRepository).getOwnProfile().first { it is SocialProfileResult.Success } }
        return show {
            val nav = rememberNavController()
            // The own profile is collected as state and passed into the detail route's content.
            val profile = hiltViewModel<SocialProfileViewModel>().profileFlow.collectAsState()
            NavHost(nav, startDestination = SocialPostDetailScreen(id)) {
                composableRoute(this, SocialPostDetailScreen::class, null, null, null, null, composableLambdaInstance(1, true, HomeStateRouteContent(nav, profile, 9)))
                composableRoute(this, VallaLioRoute::class, null, null, null, null, composableLambdaInstance(2, true, SocialComposableContent(nav, 27)))
                // The profile route is drawn as plain text holding the username, so navigation and
                // its argument can be checked by text.
                composable<SocialOtherUserProfileRoute> { Text("Profile of ${it.toRoute<SocialOtherUserProfileRoute>().username}") }
            }
        }
    }

    /** Post [id]'s detail on its own, as the signed-in user [viewerId]. */
    private fun showDetail(id: String, viewerId: String): Screen = show { PostDetail(id, viewerId) }

    @Test fun postDetailShareHandsOnTheServersShareUrl() {
        newUser("Bob")
        val id = post("Bob's shared post")
        val ann = newUser("Ann")
        val s = showDetail(id, ann.id)
        s.waitFor("Bob's shared post")
        s.click("Share")
        // The share link the server is expected to return for this post.
        val url = "https://share.example/post/$id"
        s.waitFor(url)
        // Opening the share sheet alone must raise `sharesCount` to 1 on the server.
        assertEquals(1, api(ann.token, "GET", "posts/$id").getAsJsonObject("post")["sharesCount"].asInt)
        // Picks one of the offered share targets, which starts an activity carrying the link.
        s.click("Facebook")
        val started = shadowOf(activity).nextStartedActivity
        // When the started intent is a chooser, the real intent is inside EXTRA_INTENT; otherwise
        // the started intent itself carries the text.
        val sent = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started
        assertEquals(url, sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun theAuthorOpensFromPostDetailAsAnotherUsersProfile() {
        val bob = newUser("Bob")
        val id = post("Bob's post to open")
        newUser("Ann")
        val s = showDetailInGraph(id)
        s.waitFor("Bob's post to open")
        // Tapping the author's name must open the profile route with Bob's username.
        s.click("Bob")
        s.waitFor("Profile of ${bob.username}")
    }

    @Test fun ownPostOpensItsAnalyticsWithItsFigures() {
        val bob = newUser("Bob")
        newUser("Ann")
        val id = post("Ann's figures post")
        api(bob.token, "POST", "posts/$id/reactions", """{"reactionType":"love"}""")
        // Three impressions of the same post id are recorded, so the analytics entry in the
        // engagement row shows "3".
        api(bob.token, "POST", "interactions/impressions", """{"postIds":["$id","$id","$id"]}""")
        val s = showDetailInGraph(id)
        s.waitFor("Ann's figures post")
        // The engagement row: reactions 1, comments 0, reposts 0, impressions 3 (the analytics entry).
        s.click("3")
        s.waitFor("Post Analytics")
        s.waitFor("Ann's figures post")
        // Reads the text that comes right after the label in screen order, where the analytics
        // figure sits.
        fun figure(label: String) = s.texts().let { it.getOrNull(it.indexOf(label) + 1) }
        waitUntil("the post's figures (shown: ${s.texts()})") { figure("Impressions") == "3" }
        assertEquals("1", figure("Reactions"))
    }

    @Test fun commentsBeyondTheFirstPageLoadAsTheListScrolls() {
        val bob = newUser("Bob")
        val id = post("Bob's much discussed post")
        // 25 comments, newest first: the first page (20) ends at Remark 06.
        for (i in 1..25) api(bob.token, "POST", "posts/$id/comments", """{"content":"Remark ${"%02d".format(i)}"}""")
        val ann = newUser("Ann")
        val s = showDetail(id, ann.id)
        s.waitFor("Remark 25")
        // The nearest scrollable ancestor of the newest comment is the comment list.
        val list = ancestorWith(s.find("Remark 25"), SemanticsActions.ScrollBy)!!
        waitUntil("the oldest comment, on the second page (shown: ${s.texts()})") {
            // Each check scrolls down by 5000 until the second page, which holds Remark 01, has
            // loaded.
            list.config[SemanticsActions.ScrollBy].action!!(0f, 5000f)
            s.has("Remark 01")
        }
    }

    @Test fun theReelCommentsSheetListsAndTakesAComment() {
        val bob = newUser("Bob")
        val id = reel(bob.token, "Bob's reel")
        api(bob.token, "POST", "reels/$id/comments", """{"content":"Bob's reel remark"}""")
        val ann = newUser("Ann")
        // Kept outside composition so the test can close and reopen the sheet.
        val open = androidx.compose.runtime.mutableStateOf(true)
        val s = show { val vm = hiltViewModel<ReelViewModel>(); if (open.value) reelCommentsSheetContent(id, vm) }
        s.waitFor("Bob's reel remark")
        s.type("", "Ann's reel remark")
        s.click("Send")
        s.waitFor("Ann's reel remark")
        val comments = api(ann.token, "GET", "reels/$id/comments").getAsJsonArray("comments")
        assertTrue(comments.any { it.asJsonObject["content"].asString == "Ann's reel remark" })
        // Opened again, the list loads the server's copy of the comment: it shows once.
        open.value = false
        // Lets the sheet be disposed before it is reopened, so the reopened sheet loads its list
        // afresh.
        com.syterex.deshichain.testing.idle()
        open.value = true
        s.waitFor("Bob's reel remark")
        // Gives a duplicate copy of the comment time to appear before the texts are counted.
        com.syterex.deshichain.testing.idle(500)
        assertEquals(1, s.texts().count { it.contains("Ann's reel remark") })
    }

    /** A reel by the user of [token], posted through the stand-in's upload API (upload URL, PUT, complete). */
    private fun reel(token: String, caption: String): String {
        val bytes = byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte(), 0, 0, 0, 0)
        // Asks for an upload URL, declaring the size as the array's length (12 bytes) and passing
        // the caption.
        val upload = api(token, "POST", "videos/upload-url", """{"contentType":"video/mp4","fileSizeBytes":${bytes.size},"caption":"$caption"}""")
        (URL(upload["uploadUrl"].asString).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            setRequestProperty("Content-Type", "video/mp4")
            outputStream.use { it.write(bytes) }
            // Fails with the response code unless the PUT returns a 2xx status.
            check(responseCode in 200..299) { "upload: $responseCode" }
        }
        val video = upload["videoId"].asString
        // Marking the upload complete is what lets the server turn the video into a post.
        api(token, "POST", "videos/$video/complete", "{}")
        var id: String? = null
        waitUntil("the reel processed") {
            // `postId` is missing or null until processing has finished, and the wait continues
            // until it appears.
            id = api(token, "GET", "videos/$video").getAsJsonObject("video")["postId"]?.takeIf { !it.isJsonNull }?.asString
            id != null
        }
        return id!!
    }

    @Test fun theCropResultIsHandedBackToTheEntryThatAskedForIt() {
        lateinit var nav: NavHostController
        val s = show {
            nav = rememberNavController()
            NavHost(nav, startDestination = SocialProfileEditScreenRoute) {
                composable<SocialProfileEditScreenRoute> { Text("Edit entry") }
                composableRoute(this, SocialImageCropRoute::class, null, null, null, null, composableLambdaInstance(3, true, SocialComposableContent(nav, 20)))
            }
        }
        s.waitFor("Edit entry")
        val edit = nav.currentBackStackEntry!!
        // As the edit screen hands on a picked avatar.
        ImageCropHandler(edit.savedStateHandle, nav, 1)(picked(800, 600), false)
        waitForSave(s)
        s.click("Save")
        // The entry must be the same instance (===), so the result is proven to have reached the
        // entry that asked for it.
        waitUntil("back on the edit entry with the result") { nav.currentBackStackEntry === edit && edit.savedStateHandle.get<String>("cropResultUri") != null }
        assertEquals(false, edit.savedStateHandle.get<Boolean>("cropResultIsCover"))
        val cropped = File(Uri.parse(edit.savedStateHandle.get<String>("cropResultUri")).path!!).inputStream().use(BitmapFactory::decodeStream)
        // A square result shows the non-cover, circle-shaped crop was applied.
        assertEquals(cropped.width, cropped.height)
    }
}

