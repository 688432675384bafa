/*
 * Robolectric tests that drive the sign-in, sign-up, password reset and profile-setup screens
 * against the server reached through StandIn and Accounts. Each test composes a screen into
 * MainActivity with show(), giving it view models from hiltViewModel(). It types and taps through
 * the Screen helper or through semantics nodes read from the topmost window, then checks the
 * screen's callbacks and the account as the server returns it afterwards. The semantics helpers
 * chain together: nodes() gathers the nodes, tappable() finds a clickable one by text, enabled()
 * and tapLast() wait on it and tap it.
 */
package app.auth

import android.Manifest
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.signin.OtpRequest
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import app.auth.signin.SocialAuthViewModel
import app.auth.ui.SocialAccountVerifyScreen
import app.auth.ui.SocialForgotPasswordScreen
import app.auth.ui.SocialRegisterScreen
import app.auth.ui.SocialResetPasswordScreen
import app.auth.ui.SocialSignInScreen
import app.auth.ui.socialProfileSetupScreen
import app.social.ui2.SocialPersonalDetailsScreen
import com.syterex.deshichain.MainActivity
import com.syterex.deshichain.SocialSetting.data.repository.AccountLifecycleRepository
import com.syterex.deshichain.SocialSetting.domain.model.AccountLifecycleResult
import com.syterex.deshichain.SocialSetting.domain.model.OtpPurpose
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUser
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResult
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.Screen
import com.syterex.deshichain.testing.StandIn
import com.syterex.deshichain.testing.StandInTest
import com.syterex.deshichain.testing.idle
import com.syterex.deshichain.testing.waitUntil
import com.syterex.deshichain.testing.windows
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The sign-in and sign-up screens, each with the view model the activity's Hilt factory gives. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthScreensTest : StandInTest() {
    // A device has an ANDROID_ID, which sign-up sends; Robolectric's settings have none.
    @Before fun deviceId() {
        // Runs before each test, so every screen that reads ANDROID_ID sees the same "robo-device"
        // value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robo-device")
    }

    /** The topmost window (sheets, menus and dialogs open their own). */
    private fun top(): View = windows().last()

    /**
     * Screen gets a lambda rather than a view, so each call looks at whichever window is topmost
     * at that moment.
     */
    private val screen = Screen { top() }

    /**
     * Every semantics node of the topmost window, unmerged, so a text inside a button stays a node
     * of its own under the clickable one.
     */
    private fun nodes(): List<SemanticsNode> {
        // Walks the view tree depth-first and collects every Compose root, because one window may
        // hold several.
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Pre-order: a parent comes before its children, so a later node in the list lies later or
        // deeper in the tree.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return roots(top()).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The clickable node around the last node whose text is exactly [text]. */
    private fun tappable(text: String): SemanticsNode? {
        // lastOrNull picks the later of several equal texts, such as a button that repeats the
        // screen title. The match is on the whole text, not on part of it.
        var node: SemanticsNode? = nodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // Climbs to the nearest ancestor carrying an OnClick action, and gives null when no
        // ancestor has one.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    /**
     * A missing node gives false, so waitUntil keeps polling until the text appears and its
     * clickable has no Disabled property.
     */
    private fun enabled(text: String) = tappable(text)?.config?.contains(SemanticsProperties.Disabled) == false

    /** Taps the last [text] (a button repeating a title), once it is enabled. */
    private fun tapLast(text: String) {
        waitUntil("\"$text\" enabled") { enabled(text) }
        // Looks the node up again after the wait. If the text is gone by then, the !! throws.
        tappable(text)!!.config[SemanticsActions.OnClick].action!!()
        // Lets composition and pending work settle before the next step reads the screen.
        idle()
    }

    /**
     * The full activity with the app's own content, used by the splash tests.
     */
    private fun activity() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The activity with [content] in place of the app's navigation, set before it first draws. */
    private fun show(content: @Composable () -> Unit): MainActivity {
        // setContent runs right after create, so the test content replaces what onCreate set
        // before start and resume make the activity visible.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        controller.get().setContent(content = content)
        return controller.start().postCreate(null).resume().visible().get()
    }

    /** The account as the server holds it (its sign-in answer carries the whole user). */
    private fun me(): SocialUser = runBlocking {
        (Accounts.auth.getCurrentUser().first { it !is SocialUserResult.Loading } as SocialUserResult.Success).data.user!!
    }

    /**
     * Signs in afresh and returns the server's user. A failed sign-in fails the cast with a
     * ClassCastException.
     */
    private fun held(email: String, password: String = Accounts.PASSWORD): SocialUser =
        (Accounts.signIn(email, password) as SocialAuthResult.Success).data.user!!

    /** The sign-in screen as the graph wires it: [codeScreen] gets isActivation, [home] the completion. */
    private fun signInScreen(codeScreen: (Boolean) -> Unit, home: () -> Unit) = show {
        // onVerificationRequired gets isActivation, which the tests store in codeScreen to tell
        // which code screen would open.
        SocialSignInScreen(viewModel = hiltViewModel(), onBack = {}, onFacebook = {}, onSignedIn = home, onVerificationRequired = codeScreen, onGoogleSignedIn = {})
    }

    @Test fun signInWithEmailAndPasswordAndTheServersMessageForAWrongOne() {
        val email = Accounts.register()
        var codeScreen: Boolean? = null
        var home = false
        signInScreen({ codeScreen = it }, { home = true })
        screen.waitFor("Join now")
        // Fields without a label are addressed by their index among the empty-label fields: 0 for
        // the email, 1 for the password.
        screen.type("", email, 0)
        screen.type("", "not-it-1", 1)
        screen.click("Create new account")
        // The toast must carry the server's exact wording.
        waitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "Invalid email or password" }
        assertFalse("a failed sign-in must not open home", home)

        // Only the password field is retyped; the email typed earlier stays.
        screen.type("", Accounts.PASSWORD, 1)
        screen.click("Create new account")
        waitUntil("home") { home }
        assertEquals(null, codeScreen)
        // A successful sign-in leaves an access token in the auth preferences.
        assertTrue(Accounts.app.socialAuthPrefs.prefs.getString("access_token", null) != null)
    }

    @Test fun signingInToADeactivatedAccountLeadsToActivation() {
        val email = Accounts.register()
        // The cast to the repository class gives access to sendOtp and deactivateAccount.
        val lifecycle = Accounts.component.accountLifecycleRepository.get() as AccountLifecycleRepository
        runBlocking {
            lifecycle.sendOtp(OtpPurpose.DEACTIVATE_ACCOUNT).first { it !is SendOtpResult.Loading }
            // The deactivation code is read from the server's mailbox for this email, just after
            // sendOtp has asked for it.
            lifecycle.deactivateAccount("1_day", null, StandIn.server.latestCode(email)).first { it !is AccountLifecycleResult.Loading }
        }
        var codeScreen: Boolean? = null
        var home = false
        signInScreen({ codeScreen = it }, { home = true })
        screen.waitFor("Join now")
        screen.type("", email, 0)
        screen.type("", Accounts.PASSWORD, 1)
        screen.click("Create new account")
        // The callback must fire with true, which is the activation route, and home must stay
        // closed.
        waitUntil("the code screen") { codeScreen != null }
        assertEquals(true, codeScreen)
        assertFalse(home)

        var activated = false
        show { SocialAccountVerifyScreen(mode = OtpRequest.AccountActivation, viewModel = hiltViewModel(), onVerified = { activated = true }, onSignOut = {}) }
        // Waiting for an "activate_account" mail makes latestCode return the activation code
        // rather than the earlier deactivation code.
        waitUntil("the activation code mailed") { StandIn.server.mailbox(email).last().purpose == "activate_account" }
        screen.type("", StandIn.server.latestCode(email))
        tapLast("Verify & Continue")
        waitUntil("activated") { activated }
        assertEquals("active", held(email).status)
    }

    /**
     * Tapping "Google" opens Google's account picker (the sign-in library's activity); the picker
     * itself is Google's, not here: the token it would give goes to the view model.
     */
    @Test fun googleSignInUpToThePicker() {
        // The view model is taken from inside the composition, so the test calls the same instance
        // the screen uses.
        lateinit var vm: SocialAuthViewModel
        var signedIn: Boolean? = null
        val a = show {
            vm = hiltViewModel()
            SocialSignInScreen(viewModel = vm, onBack = {}, onFacebook = {}, onSignedIn = {}, onVerificationRequired = {}, onGoogleSignedIn = { signedIn = it })
        }
        screen.click("Google")
        // The next activity started for a result is the Google sign-in activity.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", shadowOf(a).nextStartedActivityForResult.intent.component?.className)

        // nanoTime modulo 1,000,000 gives a number of up to six digits, so repeated runs use
        // different addresses.
        val email = "g${System.nanoTime() % 1_000_000}@example.com"
        // Calls the view model directly with a "google:" prefixed string instead of a result from
        // the picker.
        vm.socialLogin("google:$email")
        waitUntil("signed in with Google") { signedIn != null }
        assertEquals("a new Google account has no birthday yet: profile setup", true, signedIn)
        // The new account's username is the part of the email before '@'.
        assertEquals(email.substringBefore('@'), me().username)
    }

    @Test fun registerInThreeStepsThenVerifyTheMailedCode() {
        // Behind UTC, where the picker's day (a UTC midnight) is still the evening before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val tag = "${System.nanoTime() % 1_000_000}"
        val email = "reg$tag@example.com"
        var registered = false
        lateinit var vm: SocialAuthViewModel
        val a = show { vm = hiltViewModel(); SocialRegisterScreen(viewModel = vm, onBack = {}, onChange = { registered = true }) }
        screen.waitFor("What's your name?")
        screen.type("Name", "Reg")
        screen.type("Username", "reg$tag")
        screen.click("Continue")
        screen.waitFor("A few details")
        screen.type("Enter your email", email)
        screen.type("Password", Accounts.PASSWORD)
        screen.type("Confirm Password", Accounts.PASSWORD)
        screen.click("Select your Gender")
        tapLast("Female")
        screen.click("Your Birthday?")
        screen.click(" 15, ") // the 15th of the month the picker opens on
        tapLast("OK")
        tapLast("Continue")
        screen.click("I read the material carefully, and I agree with it.")
        tapLast("Continue")
        // Registration gets 15 seconds. A failure reports the view model's registerState and the
        // texts on screen.
        runCatching { waitUntil("registered", 15_000) { registered } }.onFailure { throw AssertionError("not registered: ${vm.registerState.value}; shown ${screen.texts()}") }
        assertEquals("reg$tag", me().username)

        var verified: VerifyOtpResult.Success? = null
        // Replaces the content of the same activity, so the account that just registered stays
        // signed in.
        a.setContent { SocialAccountVerifyScreen(mode = OtpRequest.EmailVerify, viewModel = hiltViewModel(), onVerified = { verified = it }, onSignOut = {}) }
        // "Resend in" shows once the verify screen is up.
        screen.waitFor("Resend in")
        screen.type("", StandIn.server.latestCode(email))
        tapLast("Verify & Continue")
        waitUntil("verified") { verified != null }
        assertEquals("Email verified", verified!!.message)
        val user = held(email)
        assertEquals("female", user.gender)
        assertEquals(true, user.isEmailVerified)
        // The server keeps the birthday as a date: Personal details shows the day picked.
        me()
        a.setContent { SocialPersonalDetailsScreen(onBackClick = {}, onEditClick = {}) }
        // The pattern prints a literal 15 with the current month and year in the default locale,
        // so it relies on the picker opening on the current month.
        screen.waitFor(SimpleDateFormat("'15' MMM yyyy", Locale.getDefault()).format(Date()))
    }

    @Test fun forgotPasswordThenResetThenSignInWithTheNewOne() {
        val email = Accounts.register()
        var sentTo: String? = null
        // onCodeSent's second argument is ignored; only the address matters here.
        val a = show { SocialForgotPasswordScreen(onBack = {}, onCodeSent = { to, _ -> sentTo = to }, viewModel = hiltViewModel()) }
        screen.waitFor("Reset your password")
        screen.type("Email", email)
        screen.click("Send code")
        waitUntil("code sent") { sentTo != null }
        assertEquals(email, sentTo)

        var reset: String? = null
        a.setContent { SocialResetPasswordScreen(email = email, onBackClick = {}, onResetClick = { reset = it }, viewModel = hiltViewModel()) }
        screen.waitFor("Enter the code")
        // Entering the code is what moves the screen on to the new-password step.
        screen.type("6-digit code", StandIn.server.latestCode(email))
        screen.waitFor("Set a new password")
        screen.type("New password", "Fresh#4567")
        screen.type("Confirm new password", "Fresh#4567")
        tapLast("Reset password")
        waitUntil("reset") { reset != null }
        assertEquals("Password reset", reset)
        // signIn with only the email uses the default password, which must now be rejected with
        // this exact error.
        assertEquals(SocialAuthResult.Error("Invalid email or password"), Accounts.signIn(email))
        assertTrue(Accounts.signIn(email, "Fresh#4567") is SocialAuthResult.Success)
    }

    @Test fun profileSetupSavesInterestsAndFollowsSomeone() {
        // Registering a second account leaves someone for the later account to be offered. The
        // account checked afterwards is the one registered with the email kept here.
        Accounts.register("Bob")
        val email = Accounts.register("Ann")
        val app = RuntimeEnvironment.getApplication()
        // Location permissions are granted up front for the setup screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        lateinit var authVm: SocialAuthViewModel
        show {
            authVm = hiltViewModel()
            socialProfileSetupScreen(
                croppedImageUri = null, isCover = false, onConsumeResult = {}, onNavigateToCropImage = { _, _ -> },
                onSetupComplete = {}, onSkip = {},
                setupViewModel = hiltViewModel(), profileViewModel = hiltViewModel(), authViewModel = authVm,
            )
        }
        screen.waitFor("Your interests")
        screen.click("Music")
        screen.click("Travel")
        screen.click("Continue")
        // A failure reports the recommendations state and the texts on screen.
        runCatching { waitUntil("a suggested person") { "Follow" in screen.texts() } }.onFailure { throw AssertionError("recs ${authVm.recommendationsState.value} shown ${screen.texts()}") }
        screen.click("Follow")
        screen.waitFor("Following")
        val user = held(email)
        // Compared in lower case, so the casing the server returns does not matter.
        assertEquals(listOf("music", "travel"), user.interests?.map { it.lowercase() })
        // Exactly one follow was made.
        assertEquals(1, user.followingCount)
    }

    @Test fun profileSetupFinishesWhenNoOneIsLeftToSuggest() {
        Accounts.register("Ann")
        val token = Accounts.token()
        // Follows every suggestion until the server returns an empty list. The loop ends only when
        // an empty list comes back.
        while (true) {
            val suggested = Accounts.api(token, "GET", "settings/recommendations").getAsJsonArray("data")
            if (suggested.size() == 0) break
            suggested.forEach { Accounts.api(token, "POST", "user/${it.asJsonObject["_id"].asString}/follow") }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        var done = false
        show {
            socialProfileSetupScreen(
                croppedImageUri = null, isCover = false, onConsumeResult = {}, onNavigateToCropImage = { _, _ -> },
                onSetupComplete = { done = true }, onSkip = {},
            )
        }
        screen.waitFor("Your interests")
        screen.click("Music")
        screen.click("Continue")
        screen.waitFor("Follow Some People")
        // A fixed half-second wait for the follow sheet to settle before tapping.
        idle(500)
        // Taps Continue in the topmost window at this moment, which is the follow sheet.
        Screen { windows().last() }.click("Continue")
        // Checked straight after the tap, with no wait.
        assertTrue("Continue on an empty follow sheet finishes the setup", done)
    }

    @Test fun splashOpensSignInWhenSignedOut() {
        val a = activity()
        // The splash gets up to 15 seconds to reach sign-in.
        screen.waitFor("Join now", 15_000)
        assertFalse(a.isFinishing)
    }

    @Test fun splashOpensHomeWhenSignedIn() {
        Accounts.register()
        activity()
        // A fixed four-second wait; the test then checks only that the sign-in screen is not
        // showing.
        idle(4000)
        assertFalse(screen.has("Join now"))
    }
}
