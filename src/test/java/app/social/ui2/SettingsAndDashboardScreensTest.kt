/*
 * Drives the settings, account, help, legal, dashboard analytics and chat screens inside
 * MainActivity under Robolectric. Each test composes one screen, or a few chained by remembered
 * state, through show, acts on it with Screen, and compares it with what the server holds. Server
 * reads go over raw HTTP in server() and analytics(), and account flows take their mailed codes
 * from StandIn.server's mailbox. Dashboard tests share the lazily built creator data and sign Ann
 * back in before each page. next() reads a figure by where it stands beside its label in the
 * screen's text list.
 */
package app.social.ui2

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.account.viewmodel.PasswordResetViewModel
import app.dashboard.verifiedfollower.ReactionsScreen
import app.dashboard.verifiedfollower.SocialUserDashboard
import app.dashboard.verifiedfollower.SocialUserDashboardEngagement
import app.dashboard.verifiedfollower.SocialUserDashboardVerifiedFollowerScreen
import app.dashboard.verifiedfollower.ViewsScreen
import app.dashboard.verifiedfollower.socialUserDashboardFollower
import chat.ui.SocialChatScreen
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syterex.deshichain.MainActivity
import com.syterex.deshichain.SocialCreatePost.data.repository.CreatePostRepository
import com.syterex.deshichain.SocialSetting.SocialDeActiveDurationScreen
import com.syterex.deshichain.SocialCreatePost.domain.model.CreatePostResult
import com.syterex.deshichain.SocialHome.data.repository.FeedRepository
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.PostDetailRepository
import com.syterex.deshichain.SocialSetting.domain.model.LegalDoc
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResult
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.Screen
import com.syterex.deshichain.testing.StandIn
import com.syterex.deshichain.testing.StandInTest
import com.syterex.deshichain.testing.idle
import com.syterex.deshichain.testing.waitUntil
import com.syterex.deshichain.testing.windows
import dashboard.analytics.AnalyticsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vallalio.ui.SocialUserPostAnalytics
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The settings, account and help screens, the dashboard pages and the chat tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsAndDashboardScreensTest : StandInTest() {
    /**
     * One client is shared by every server() call in the test.
     */
    private val http = OkHttpClient()

    /**
     * path is appended to the server's base URL, a non-null body goes out as JSON, and a token
     * adds a Bearer header; callers pass no body with GET, which OkHttp rejects.
     */
    private fun server(method: String, path: String, body: String? = null, token: String? = null): String {
        val request = Request.Builder().url(StandIn.server.baseUrl() + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        // use closes the response; body!! throws if the response has none.
        return http.newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * The token of whoever is signed in at the moment of the call, so signInCreator must run first
     * on dashboard tests.
     */
    private fun token(): String = Accounts.token()

    /**
     * Reads /api/v1/analytics/<what> as the signed-in user and parses the whole answer as a JSON
     * object.
     */
    private fun analytics(what: String): JsonObject =
        JsonParser.parseString(server("GET", "/api/v1/analytics/$what", token = token())).asJsonObject

    /**
     * Returns a Screen tied to this new activity, so a test may call show twice and keep working
     * both screens.
     */
    private fun show(intent: Intent? = null, content: @androidx.compose.runtime.Composable () -> Unit): Screen {
        // The content is set before the activity is shown, so the app's own navigation is never composed.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        val activity = controller.get()
        activity.setContent { content() }
        controller.start().postCreate(null).resume().visible()
        return Screen { activity.window.decorView }
    }

    /**
     * The text shown right after (or before) the one that is exactly [label], as rows show "label value";
     * a total stands before its label, which the page's title shows first.
     */
    private fun Screen.next(label: String, offset: Int = 1): String {
        val texts = texts()
        // For a positive offset the first exact match is used, e.g. ["Views","120"] with "Views"
        // gives "120". For a negative one the second match is used, skipping the title:
        // ["Reactions", ..., "2", "Reactions"] gives "2". With only one match, at stays -1 and the
        // assertion fails.
        val at = if (offset < 0) texts.withIndex().filter { it.value == label }.getOrNull(1)?.index ?: -1 else texts.indexOf(label)
        assertTrue("no \"$label\" in $texts", at >= 0)
        return texts[at + offset]
    }

    // ---------------------------------------------------------------- settings and account

    @Test fun settingsListSearchesAndOpensItsEntries() {
        // The callbacks append in tap order, so the list proves each entry opened its own target.
        val opened = mutableListOf<String>()
        val s = show {
            SocialSettingScreen(
                onBack = { opened += "back" }, onAccountCenterClick = { opened += "account" },
                onPasswordSecurityClick = { opened += "password" }, onHelpCenterClick = { opened += "help" },
                onItemClick = { doc: LegalDoc -> opened += doc.name },
            )
        }
        s.waitFor("Account Center")
        // The two legal entries pass a LegalDoc, recorded by its enum name.
        for (title in listOf("Account Center", "Password & security", "Help center", "Terms & policies", "Privacy & policies")) s.click(title)
        assertEquals(listOf("account", "password", "help", "TERMS", "PRIVACY"), opened)
        // The spaced, lower-case query must still keep "Password & security" and drop the other
        // entries.
        s.type("Search", " pass ")
        assertTrue(s.has("Password & security"))
        assertTrue(!s.has("Account Center") && !s.has("Help center"))
    }

    @Test fun passwordChangeWithTheMailedCodeSignsOutAndTheNewPasswordSignsIn() {
        val email = Accounts.register()
        var verified = false
        val s = show {
            // One PasswordResetViewModel is shared by all three steps, so the chosen email and
            // request carry from screen to screen; step is remembered and moves forward only
            // through the callbacks.
            val viewModel = hiltViewModel<PasswordResetViewModel>()
            var step by remember { mutableIntStateOf(0) }
            when (step) {
                0 -> SocialPasswordChangeScreen(onBackPressed = {}, onContinueClick = { step = 1 }, errorMessage = null, authViewModel = viewModel)
                1 -> SocialSelectEmailScreen(viewModel = viewModel, onBackPressed = {}, onContinueClick = { step = 2 })
                else -> PasswordChangeOtpScreen(viewModel = viewModel, onBack = {}, onVerified = { verified = true }, onFailed = {})
            }
        }
        s.waitFor("Current password")
        s.type("Current password", Accounts.PASSWORD)
        s.type("New password", "Changed#456")
        s.type("Confirm new password", "Changed#456")
        s.click("Continue")
        s.waitFor(email)
        s.click("Send code")
        s.waitFor("Enter confirmation code")
        // The newest code the server mailed for this address; !! fails the test if none was sent.
        val code = StandIn.server.latestCode(email)!!
        // Next does nothing until all six digits are in.
        s.type("", code.take(5))
        s.click("Next")
        // Gives any request the short code might have triggered time to answer before checking
        // that no error shows.
        idle(1000)
        assertFalse("an incomplete code was sent", s.has("Invalid or expired code"))
        s.type("", code)
        s.click("Next")
        waitUntil("password changed") { verified }
        // A cleared stored access token shows the change signed the app out.
        assertNull(Accounts.app.socialAuthPrefs.prefs.getString("access_token", null))
        assertTrue(Accounts.signIn(email, Accounts.PASSWORD) is SocialAuthResult.Error)
        assertTrue(Accounts.signIn(email, "Changed#456") is SocialAuthResult.Success)
    }

    @Test fun helpCenterOpensATopicWithItsQuestions() {
        var topic: HelpTopic? = null
        val s = show { SocialHelpCenterScreen(onBackPressed = {}, onTopicClick = { topic = it }) }
        val first = HelpTopic.entries.first()
        s.waitFor(first.title)
        s.click(first.title)
        assertEquals(first, topic)
        // A second activity shows the topic page straight away; its first question and last answer
        // confirm the whole list is drawn.
        val t = show { SocialHelpTopicScreen(topic = first, onBackPressed = {}) }
        t.waitFor(first.faqs.first().question)
        assertTrue(t.has(first.faqs.last().answer))
    }

    @Test fun legalDocShowsTheServersText() {
        // Sets the server's privacy text, which the screen must then show.
        server("PUT", "/test/legal/privacy-policy", "Privacy, as the server says it today.")
        // The launching intent's docName extra, PRIVACY's enum name, selects the document the
        // screen loads.
        val s = show(Intent().putExtra("docName", LegalDoc.PRIVACY.name)) { SocialLegalDocScreen(onBackPressed = {}) }
        s.waitFor("Privacy Policy")
        s.waitFor("Privacy, as the server says it today.")
    }

    @Test fun personalDetailsAndContactInformationShowTheProfile() {
        val email = Accounts.register("Dora")
        // Waits past Loading; the cast fails the test if the first settled result is not Success,
        // and user!! if it holds no user.
        val user = runBlocking { Accounts.auth.getCurrentUser().first { it !is SocialUserResult.Loading } as SocialUserResult.Success }.data.user!!
        val s = show { SocialPersonalDetailsScreen(onBackClick = {}, onEditClick = {}) }
        s.waitFor("@${user.username}")
        assertTrue(s.has("Dora"))
        val c = show { SocialContactInformationScreen(onBack = {}) }
        c.waitFor(email)
    }

    /** The user as the server holds it (the back-office hook answers with the user it patched). */
    private fun serverUser(email: String): JsonObject =
        JsonParser.parseString(server("PATCH", "/test/users?email=$email", "{}")).asJsonObject.getAsJsonObject("user")

    /** Waits for the code mailed to [email] for [purpose] and types it into the screen's code field. */
    private fun typeMailedCode(s: Screen, email: String, purpose: String) {
        // Waits for a mail with this purpose, then types the newest one in case several were sent.
        waitUntil("the mailed code") { StandIn.server.mailbox(email).any { it.purpose() == purpose } }
        s.type("", StandIn.server.mailbox(email).last { it.purpose() == purpose }.code())
    }

    @Test fun deactivateForAPeriodWithTheMailedCodeSignsOut() {
        val email = Accounts.register("Gus")
        var done = false
        val s = show { SocialDeActiveDurationScreen(onBack = {}, onCancel = {}, onSuccess = { done = true }) }
        s.waitFor("How long do you want to pause?")
        // The three-day option, then Confirm, leads to the mailed-code step.
        s.click("3 day")
        s.click("Confirm")
        s.waitFor("Enter confirmation code")
        typeMailedCode(s, email, "deactivate_account")
        s.click("Deactivate")
        waitUntil("deactivated") { done }
        assertNull(Accounts.app.socialAuthPrefs.prefs.getString("access_token", null))
        // The server must hold the account as deactivated, not only the app as signed out.
        assertEquals("deactivated", serverUser(email)["status"].asString)
    }

    @Test fun aCustomDeactivationEndsOnTheDayPicked() {
        // Behind UTC, where the date picker's day (a UTC midnight) is still the evening before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val s = show { SocialDeActiveDurationScreen(onBack = {}, onCancel = {}, onSuccess = {}) }
        s.waitFor("How long do you want to pause?")
        s.click("Custom Date")
        val dialog = Screen { windows().last() }
        dialog.click(" 15, ") // the 15th of the month the picker opens on
        dialog.click("Next")
        dialog.click("OK")
        // The pattern builds "15", the current month's short name and the year in the default
        // locale, so the shown end day must be the 15th picked, not the 14th.
        s.waitFor(SimpleDateFormat("'15' MMM yyyy", Locale.getDefault()).format(Date()))
    }

    @Test fun deleteTheAccountWithTheMailedCodeSignsOutAndItNoLongerSignsIn() {
        val email = Accounts.register("Hal")
        var deleted = false
        val s = show { SocialAccountDeleteScreen(onBackClick = {}, onCancelClick = {}, onConfirmClick = { deleted = true }) }
        s.waitFor("Before you go")
        s.click("Confirm")
        s.waitFor("Enter confirmation code")
        typeMailedCode(s, email, "delete_account")
        s.click("Delete account")
        s.waitFor("Account deleted")
        waitUntil("deleted") { deleted }
        assertNull(Accounts.app.socialAuthPrefs.prefs.getString("access_token", null))
        // Signing in with the old credentials must now fail.
        assertTrue(Accounts.signIn(email) is SocialAuthResult.Error)
    }

    // ---------------------------------------------------------------- dashboard and chat

    private companion object {
        /** Ann's post, with reactions, a comment, views and follows from Bob (verified) and Carol. */
        val creator: Pair<String, String> by lazy {
            // Ann registers first, so her session creates the post; Bob and Carol then each
            // register, which makes them the current user for their reaction, follow and, for Bob,
            // comment.
            val ann = Accounts.register("Ann")
            val annId = runBlocking { (Accounts.auth.getCurrentUser().first { it !is SocialUserResult.Loading } as SocialUserResult.Success).data.user!!._id!! }
            val created = runBlocking { (Accounts.component.createPostRepository.get() as CreatePostRepository).createPost("Figures post", listOf("stats"), null) }
            val postId = (created as CreatePostResult.Success).data.post._id!!
            for (name in listOf("Bob", "Carol")) {
                val email = Accounts.register(name)
                if (name == "Bob") StandIn.server.let {
                    // Marks Bob verified through the back-office hook before he acts, so his
                    // follow counts as a verified follower.
                    OkHttpClient().newCall(Request.Builder().url(it.baseUrl() + "/test/users?email=$email")
                        .patch("{\"isVerified\":true}".toRequestBody("application/json".toMediaType())).build()).execute().close()
                }
                val detail = Accounts.component.postDetailRepository.get() as PostDetailRepository
                runBlocking {
                    detail.getPostDetail(postId)
                    // commitReaction returning null is taken as success.
                    assertNull((Accounts.component.feedRepository.get() as FeedRepository).commitReaction(postId, ReactionType.LOVE))
                    if (name == "Bob") detail.createComment(postId, "Nice numbers")
                    // Follows Ann as the current user and waits past Loading; anything but Success
                    // fails setup.
                    assertTrue(Accounts.auth.followUser(annId).first { it !is SocialFollowResult.Loading } is SocialFollowResult.Success)
                }
            }
            // Ann's e-mail and the post id; the figures expected later follow from this setup: 2
            // reactions, 1 comment, 2 followers, 1 verified.
            ann to postId
        }
    }

    /**
     * Signs Ann in again, since later registrations move the session to other users, and returns
     * her post's id.
     */
    private fun signInCreator(): String {
        val (ann, postId) = creator
        assertTrue(Accounts.signIn(ann) is SocialAuthResult.Success)
        return postId
    }

    @Test fun dashboardOverviewShowsTheServersFigures() {
        signInCreator()
        val opened = mutableListOf<String>()
        val s = show {
            SocialUserDashboard(
                viewModel = hiltViewModel(), onSettingsClick = {}, onCreatePostClick = { opened += "views" },
                onFollowerClick = { opened += "engagement" }, onFollowingClick = {}, onVerifiedFollowerClick = {}, onExploreClick = {},
            )
        }
        s.waitFor("Weekly progress")
        val overview = analytics("overview").getAsJsonObject("overview")
        // The screen's figure must equal the server's overview value as text.
        assertEquals(overview["views"].asString, s.next("Views"))
        assertEquals(overview["engagement"].asString, s.next("Engagement"))
        assertEquals("2", s.next("Reactions"))
        assertEquals("2", s.next("Followers"))
        assertEquals("1", s.next("Verified Follower"))
        s.click("Views")
        s.click("Engagement")
        assertEquals(listOf("views", "engagement"), opened)
    }

    @Test fun viewsPageShowsTheServersViews() {
        signInCreator()
        val s = show { ViewsScreen(Modifier, hiltViewModel<AnalyticsViewModel>(), {}, { _, _, _, _ -> }) }
        s.waitFor("Top content")
        // On this page the total stands before its label, hence offset -1.
        assertEquals(analytics("views?days=7").getAsJsonObject("views")["total"].asString, s.next("Views", -1))
    }

    @Test fun engagementPageShowsItsBreakdown() {
        signInCreator()
        val s = show { SocialUserDashboardEngagement(Modifier, hiltViewModel<AnalyticsViewModel>(), {}, { _, _, _, _ -> }) }
        s.waitFor("Comments")
        val engagement = analytics("engagement?days=7").getAsJsonObject("engagement")
        assertEquals(engagement["total"].asString, s.next("Engagement", -1))
        assertEquals("2", s.next("Reactions"))
        assertEquals("1", s.next("Comments"))
    }

    @Test fun reactionsPageShowsTheReactions() {
        signInCreator()
        val s = show { ReactionsScreen(Modifier, hiltViewModel<AnalyticsViewModel>(), {}, { _, _, _, _ -> }) }
        s.waitFor("Non-followers")
        assertEquals("2", s.next("Reactions", -1))
    }

    @Test fun followersPageShowsTheFollowers() {
        signInCreator()
        val s = show { socialUserDashboardFollower(Modifier, hiltViewModel<AnalyticsViewModel>(), {}) }
        s.waitFor("Gender")
        assertEquals("2", s.next("Followers", -1))
    }

    @Test fun verifiedFollowersPageShowsTheVerifiedFollowers() {
        signInCreator()
        val s = show { SocialUserDashboardVerifiedFollowerScreen(Modifier, hiltViewModel<AnalyticsViewModel>(), {}) }
        // The label appears twice once the figures load, as title and as card; the count stands
        // just before the last one.
        waitUntil("verified count") { s.texts().count { it == "Verified Follower" } == 2 }
        assertEquals("1", s.texts().let { it[it.lastIndexOf("Verified Follower") - 1] })
    }

    @Test fun onePostsAnalyticsShowItsFigures() {
        val postId = signInCreator()
        val s = show {
            SocialUserPostAnalytics(
                postId = postId, postContent = "Figures post", postUserName = "Ann", postUserId = "ann", postUserImg = null,
                postLevel = 1, postMediaType = null, postMediaUrl = null, viewModel = hiltViewModel(), onBack = {},
            )
        }
        s.waitFor("Clicks")
        // The figures arrive after the Clicks label appears, so the check polls until the
        // reactions read 2.
        waitUntil("post figures") { s.next("Reactions") == "2" }
        assertEquals("1", s.next("Comments"))
        val performance = analytics("posts/$postId?days=7").getAsJsonObject("analytics").getAsJsonObject("performance")
        assertEquals(performance["clicks"].asString, s.next("Clicks"))
    }

    @Test fun periodPopupAsksTheServerForThatPeriodAndShowsItsAnswer() {
        signInCreator()
        /** The first day of the server's reactions trend over [days], as the chart labels it. */
        fun firstDay(days: Int) = LocalDate.parse(analytics("reactions?days=$days").getAsJsonObject("reactions")
            .getAsJsonArray("trend")[0].asJsonObject["date"].asString).format(DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH))
        val s = show { ReactionsScreen(Modifier, hiltViewModel<AnalyticsViewModel>(), {}, { _, _, _, _ -> }) }
        waitUntil("the 7 days' chart") { firstDay(7) in s.texts() }
        // Tapping the current period opens the popup, where 15 days is picked.
        s.click("7 days")
        s.click("15 days")
        waitUntil("the 15 days' chart") { firstDay(15) in s.texts() }
        // The 7-day chart's first label must be gone and the selector must now read "15 days".
        assertTrue(firstDay(7) !in s.texts() && s.has("15 days"))
        // The total shown must be the server's 15-day total, not the 7-day one.
        assertEquals(analytics("reactions?days=15").getAsJsonObject("reactions")["total"].asString, s.next("Reactions", -1))
    }

    @Test fun chatTabShowsItsList() {
        val s = show { SocialChatScreen() }
        // Waits for a fixed entry in the chat list, then checks that both list tabs show.
        s.waitFor("Jamal Uddin Roni")
        assertTrue(s.has("Personal") && s.has("Group"))
    }
}
