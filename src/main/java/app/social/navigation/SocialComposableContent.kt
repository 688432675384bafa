/*
 * Renders one destination of the social navigation graph, and the index fixed when the object is
 * built picks which one. Each branch reads its typed route arguments from the back stack entry
 * where it has them and gets Hilt view models scoped to that entry or to a parent entry. Screen
 * callbacks are small action objects built from the controller and a selector number, each
 * remembered so the same instance survives recomposition. The profile edit and image crop
 * destinations pass picked and cropped image URIs through their entries' saved state handles under
 * string keys. Branches that borrow a parent's view model need that parent entry on the back stack
 * when they compose.
 */
package app.social.navigation

import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.toRoute
import app.auth.signin.OtpRequest
import app.auth.signin.OtpViewModel
import app.auth.signin.SocialAuthViewModel
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialNavigation.SocialAccountVerifyRoute
import com.syterex.deshichain.SocialNavigation.SocialOtherUserProfileRoute
import com.syterex.deshichain.SocialNavigation.SocialDashboardRoute
import com.syterex.deshichain.SocialNavigation.SocialHelpTopicRoute
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute
import com.syterex.deshichain.SocialNavigation.SocialImageCropRoute
import com.syterex.deshichain.SocialNavigation.SocialPasswordChangeRoute
import com.syterex.deshichain.SocialNavigation.SocialProfileSetupRoute
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute
import com.syterex.deshichain.SocialNavigation.VallaLioRoute
import com.syterex.deshichain.SocialNavigation.SocialResetPasswordRoute
import app.post.CreatePostOptionScreen
import app.post.RecordReelScreen
import app.social.ui4.SocialCreateStoryScreen
import app.dashboard.verifiedfollower.SocialUserDashboard
import app.dashboard.verifiedfollower.socialUserDashboardFollower as SocialUserDashboardFollowerScreen
import app.dashboard.verifiedfollower.SocialUserDashboardVerifiedFollowerScreen
import dashboard.analytics.AnalyticsViewModel
import app.feed.FeedViewModel
import app.crop.CropShape
import app.crop.ImageCropScreen
import app.social.ui5.SocialOtherUserProfileScreen
import app.profile.social.SocialOtherUserProfileViewModel
import app.account.viewmodel.PasswordResetViewModel
import vallalio.ui.SocialUserPostAnalytics
import app.social.ui3.SocialUserProfileEditScreen
import app.auth.ui.SocialForgotPasswordScreen
import app.auth.ui.SocialAccountVerifyScreen
import app.auth.ui.SocialRegisterScreen
import app.auth.ui.SocialResetPasswordScreen
import app.social.ui2.SocialDeActiveScreen
import com.syterex.deshichain.SocialSetting.SocialDeActiveDurationScreen
import app.social.ui2.HelpTopic
import app.social.ui2.SecurityScreen
import app.social.ui2.SocialAccountCenterScreen
import app.social.ui2.SocialAccountDeleteScreen
import app.social.ui2.SocialContactInformationScreen
import app.social.ui2.SocialHelpCenterScreen
import app.social.ui2.SocialHelpTopicScreen
import app.social.ui2.SocialLegalDocScreen
import app.social.ui2.PasswordChangeOtpScreen
import app.social.ui2.SocialPasswordChangeScreen
import app.social.ui2.SocialPersonalDetailsScreen
import app.social.ui2.SocialSelectEmailScreen
import app.social.ui2.SocialSettingScreen
import kotlinx.coroutines.launch

/** Content of the social navigation destinations, selected by [routeIndex]. */
class SocialComposableContent(
    val navController: NavHostController,
    val routeIndex: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Navigation calls this for each composition of the destination. Because routeIndex never
     * changes for an instance, the same branch runs every time, so each instance stands for one
     * destination.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Indexes 0 through 26 have their own branches. Any other value, negative ones included,
        // reaches the else branch, which reads the entry as a VallaLioRoute.
        when (routeIndex) {
            // Every callback is wrapped in remember keyed on navController. A recomposition
            // therefore hands the screen the same action objects, and only a new controller builds
            // new ones.
            0 -> SocialSettingScreen(
                onBack = remember(navController) { DashboardNavAction(navController, 24) },
                onAccountCenterClick = remember(navController) { DashboardNavAction(navController, 25) },
                onPasswordSecurityClick = remember(navController) { DashboardNavAction(navController, 26) },
                onHelpCenterClick = remember(navController) { DashboardNavAction(navController, 27) },
                onItemClick = remember(navController) { SocialNavLambda(navController, 4) }
            )
            1 -> {
                SocialHelpCenterScreen(
                    onBackPressed = remember(navController) { DashboardNavAction(navController, 10) },
                    onTopicClick = remember(navController) { SocialNavLambda(navController, 0) }
                )
            }
            2 -> {
                val route = backStackEntry.toRoute<SocialHelpTopicRoute>()
                // The topic name is compared case-sensitively with the enum names. A missing or
                // unmatched name, such as "feed_and_content" in lower case, falls back to
                // FEED_AND_CONTENT instead of failing.
                val topic = HelpTopic.entries.find { it.name == route.topicName } ?: HelpTopic.FEED_AND_CONTENT
                SocialHelpTopicScreen(
                    topic = topic,
                    onBackPressed = remember(navController) { SocialSettingsNavAction(navController, 5) }
                )
            }
            3 -> {
                SocialLegalDocScreen(
                    onBackPressed = remember(navController) { SocialNavThunk(navController, 8) }
                )
            }
            4 -> SecurityScreen(
                onBackPressed = remember(navController) { SocialNavThunk(navController, 5) },
                onPasswordClick = remember(navController) { SocialNavThunk(navController, 6) }
            )
            5 -> {
                // This view model is scoped to the password change entry, so it lives while that
                // entry is on the back stack. Branches 6 and 7 reach the same instance through
                // getBackStackEntry.
                val viewModel = hiltViewModel<PasswordResetViewModel>(backStackEntry)
                // collectAsState recomposes this branch on every busy emission, and errorMessage
                // is recomputed from it.
                val isBusy by viewModel.busy.collectAsState()
                // errorMessage is non-null exactly while busy emits true and becomes null
                // again when it emits false.
                val errorMessage = if (isBusy) "We couldn't change your password. Please try again with a new code." else null
                // The keys include viewModel because SelectEmailAction holds it. A new view model
                // instance rebuilds both callbacks.
                SocialPasswordChangeScreen(
                    onBackPressed = remember(viewModel, navController) { SelectEmailAction(viewModel, navController, 0) },
                    onContinueClick = remember(viewModel, navController) { SelectEmailAction(viewModel, navController, 1) },
                    errorMessage = errorMessage,
                    authViewModel = viewModel
                )
            }
            6 -> {
                // The view model is shared with the password change route entry.
                val parentEntry = remember(navController) { navController.getBackStackEntry(SocialPasswordChangeRoute) }
                // Passing the parent entry gives the same instance that branch 5 created.
                // getBackStackEntry throws when SocialPasswordChangeRoute is not on the back
                // stack, so this screen can only be reached from the password change screen.
                val viewModel = hiltViewModel<PasswordResetViewModel>(parentEntry)
                SocialSelectEmailScreen(
                    viewModel = viewModel,
                    onBackPressed = remember(navController) { SocialNavThunk(navController, 3) },
                    onContinueClick = remember(navController) { SocialNavThunk(navController, 4) }
                )
            }
            7 -> {
                val context = LocalContext.current
                // This is the same parent lookup as branch 6. The OTP screen works on the state
                // the password change and e-mail selection steps left in the shared view model.
                val parentEntry = remember(navController) { navController.getBackStackEntry(SocialPasswordChangeRoute) }
                val viewModel = hiltViewModel<PasswordResetViewModel>(parentEntry)
                // onVerified is also keyed on context because ToastNavAction shows a toast before
                // it navigates. A changed context gives a fresh action instead of one holding an
                // old context.
                PasswordChangeOtpScreen(
                    viewModel = viewModel,
                    onBack = remember(navController) { SocialNavThunk(navController, 23) },
                    onVerified = remember(context, navController) { ToastNavAction(context, navController, 2) },
                    onFailed = remember(navController) { SocialNavThunk(navController, 24) }
                )
            }
            8 -> SocialAccountCenterScreen(
                onBack = remember(navController) { SocialNavThunk(navController, 12) },
                onPersonalDetailsClick = remember(navController) { SocialNavThunk(navController, 13) },
                onContactInformationClick = remember(navController) { SocialNavThunk(navController, 14) }
            )
            9 -> SocialPersonalDetailsScreen(
                onBackClick = remember(navController) { SocialSettingsNavAction(navController, 6) },
                onEditClick = remember(navController) { SocialSettingsNavAction(navController, 7) }
            )
            10 -> {
                SocialContactInformationScreen(
                    onBack = remember(navController) { SocialSettingsNavAction(navController, 4) }
                )
            }
            11 -> {
                SocialDeActiveScreen(
                    onBackClick = remember(navController) { SocialSettingsNavAction(navController, 0) },
                    onDeactivateTemporarilyClick = remember(navController) { SocialSettingsNavAction(navController, 1) },
                    onStartDeletionClick = remember(navController) { SocialSettingsNavAction(navController, 2) }
                )
            }
            12 -> {
                val context = LocalContext.current
                // Only onSuccess needs the context, for its toast. The back and cancel actions are
                // plain navigation thunks keyed on the controller alone.
                SocialDeActiveDurationScreen(
                    onBack = remember(navController) { SocialNavThunk(navController, 21) },
                    onCancel = remember(navController) { SocialNavThunk(navController, 22) },
                    onSuccess = remember(context, navController) { ToastNavAction(context, navController, 1) }
                )
            }
            13 -> {
                val context = LocalContext.current
                // The back and cancel callbacks are dashboard actions. The confirm callback is a
                // toast-and-navigate action like the other destructive flows in this class.
                SocialAccountDeleteScreen(
                    onBackClick = remember(navController) { DashboardNavAction(navController, 8) },
                    onCancelClick = remember(navController) { DashboardNavAction(navController, 9) },
                    onConfirmClick = remember(context, navController) { ToastNavAction(context, navController, 0) }
                )
            }
            14 -> {
                val context = LocalContext.current
                // The route's isActivation flag sets both the OTP mode passed to the screen and
                // the destination after a successful check.
                val route = backStackEntry.toRoute<SocialAccountVerifyRoute>()
                // Both view models are scoped to this verify entry. They are created fresh each
                // time the route is pushed and cleared when it is popped.
                val authViewModel = hiltViewModel<SocialAuthViewModel>(backStackEntry)
                val otpViewModel = hiltViewModel<OtpViewModel>(backStackEntry)
                // This coroutine scope shadows the AnimatedContentScope parameter named scope
                // inside this branch. It is tied to this branch's composition.
                val scope = rememberCoroutineScope()
                // For example, isActivation = true gives OtpRequest.AccountActivation, and false
                // gives OtpRequest.EmailVerify.
                val otpRequest = if (route.isActivation) OtpRequest.AccountActivation else OtpRequest.EmailVerify

                SocialAccountVerifyScreen(
                    mode = otpRequest,
                    onVerified = remember(context, route, authViewModel, navController) {
                        { result: VerifyOtpResult.Success ->
                            // The server's message is shown, the session re-read, and the flow
                            // goes on from a fresh back stack: home after an activation, the
                            // profile setup after a new account's e-mail check.
                            Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                            // The session is refreshed before navigating, so the next destination
                            // is composed after the refresh has been requested.
                            authViewModel.refreshSession()
                            if (route.isActivation) navController.navigate(SocialHomeRoute, rootOptions)
                            else navController.navigate(SocialProfileSetupRoute, rootOptions)
                        }
                    },
                    // Signing out ends the session as the app's other sign-outs do (tokens, push
                    // token, Google), then opens sign-in.
                    onSignOut = remember(otpViewModel, navController) {
                        {
                            // Inside the launched coroutine the steps run in order. Sign-in is
                            // opened only after clearUserData returns, and it is not opened if
                            // that call throws.
                            scope.launch {
                                otpViewModel.authRepository.clearUserData()
                                navController.navigate(SocialSignInRoute, rootOptions)
                            }
                        }
                    }
                )
            }
            15 -> {
                val context = LocalContext.current
                SocialForgotPasswordScreen(
                    onBack = remember(navController) { DashboardNavAction(navController, 28) },
                    onCodeSent = remember(context, navController) {
                        // The code was sent: its message is shown and the reset screen opened for
                        // that e-mail.
                        { email: String, message: String ->
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            // The e-mail travels as the typed route's argument, and branch 16
                            // reads it back with toRoute.
                            navController.navigate(SocialResetPasswordRoute(email))
                        }
                    }
                )
            }
            16 -> {
                val context = LocalContext.current
                // The e-mail is the one given to SocialResetPasswordRoute by the forgot-password
                // branch.
                val route = backStackEntry.toRoute<SocialResetPasswordRoute>()
                SocialResetPasswordScreen(
                    email = route.email,
                    onBackClick = remember(navController) { SocialNavThunk(navController, 9) },
                    onResetClick = remember(context, navController) {
                        { message: String ->
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                            // Sign-in opens with the options built by SocialNavTransitions for
                            // selector 26, not with rootOptions as in the verify branch.
                            navController.navigate(SocialSignInRoute, SocialNavTransitions(26) as NavOptionsBuilder.() -> Unit)
                        }
                    }
                )
            }
            // The register screen gets a SocialAuthViewModel scoped to its own entry, separate
            // from the one branch 14 uses.
            17 -> SocialRegisterScreen(
                viewModel = hiltViewModel<SocialAuthViewModel>(backStackEntry),
                onBack = remember(navController) { SocialNavThunk(navController, 18) },
                onChange = remember(navController) { SocialNavLambda(navController, 9) }
            )
            // The SocialNavLambda for the recorded video is built once inside remember and
            // captured by the null-checking wrapper.
            18 -> RecordReelScreen(
                onBack = remember(navController) { DashboardNavAction(navController, 14) },
                // A dismissed gallery pick passes null and opens nothing.
                onFinished = remember(navController) { val onVideo = SocialNavLambda(navController, 1); { uri: Uri? -> if (uri != null) onVideo(uri) } }
            )
            // Branches 19 to 26 hand off to private builders. Each builder receives the animated
            // scope and the entry, and none of them reads scope.
            19 -> buildCropResultScreen(scope, backStackEntry)
            20 -> buildImageCropScreen(scope, backStackEntry)
            21 -> buildContentSectionScreen(scope, backStackEntry)
            22 -> buildViewModelScreen(scope, backStackEntry)
            23 -> buildFormScreen(scope, backStackEntry)
            24 -> buildAccountScreen(scope, backStackEntry)
            25 -> buildLaunchedScreen(scope, backStackEntry)
            26 -> buildPeriodicScreen(scope, backStackEntry)
            else -> {
                // The analytics screen takes all its post and author data from this route's
                // arguments instead of loading the post.
                val route = backStackEntry.toRoute<VallaLioRoute>()
                // Reuses the dashboard's view model while the dashboard is on the back stack.
                val backStackList by navController.currentBackStack.collectAsState()
                // The check looks for the text "SocialDashboardRoute" in each destination's route
                // string. Because the back stack is collected state, the choice is re-made
                // whenever the stack changes.
                val parentViewModel = if (backStackList.any { it.destination.route?.contains("SocialDashboardRoute") == true }) {
                    navController.getDashboardViewModel()
                } else {
                    null
                }
                // Opened from outside the dashboard, the screen gets its own entry-scoped
                // AnalyticsViewModel, which starts without the data the dashboard had loaded.
                val finalViewModel = parentViewModel ?: hiltViewModel<AnalyticsViewModel>(backStackEntry)
                SocialUserPostAnalytics(
                    postId = route.postId,
                    postContent = route.postContent,
                    postUserName = route.authorName,
                    postUserId = route.authorUsername,
                    postUserImg = route.authorProfileImage,
                    postLevel = route.authorLevel,
                    postMediaType = route.mediaType,
                    postMediaUrl = route.mediaThumbnailUrl,
                    viewModel = finalViewModel,
                    onBack = remember(navController) { SocialSettingsNavAction(navController, 9) }
                )
            }
        }
    }

    /**
     * This entry's saved state handle works as a mailbox. The crop screen in buildImageCropScreen
     * writes cropResultUri and cropResultIsCover into it through previousBackStackEntry before
     * popping back here.
     */
    @Composable
    private fun buildCropResultScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val savedStateHandle = backStackEntry.savedStateHandle
        // The value stays null until a crop result arrives. The state flow then recomposes the
        // edit screen with the parsed Uri.
        val croppedUriString by savedStateHandle.getStateFlow<String?>("cropResultUri", null)
            .collectAsState()
        // The flag defaults to false, so with no stored value the result is treated as a profile
        // image rather than a cover.
        val isCover by savedStateHandle.getStateFlow("cropResultIsCover", false)
            .collectAsState()
        SocialUserProfileEditScreen(
            onBackClick = remember(navController) { SocialSettingsNavAction(navController, 10) },
            uri = croppedUriString?.let { Uri.parse(it) },
            isCover = isCover,
            onCoverDone = remember(savedStateHandle) { CropResultClearAction(savedStateHandle, 1) },
            // The screen passes (isCover, picked image); a cancelled pick (null) opens nothing.
            onSaved = remember(savedStateHandle, navController) {
                // The screen calls the callback with (isCover, picked), and ImageCropHandler takes
                // (picked, isCover). For example, a cover pick (true, uri) becomes
                // cropHandler(uri, true).
                val cropHandler = ImageCropHandler(savedStateHandle, navController, 1);
                { isCover: Boolean, picked: Uri? -> if (picked != null) cropHandler(picked, isCover) }
            },
            viewModel = hiltViewModel(),
        )
    }

    /**
     * The crop destination reads its source image from state the edit screen left behind and
     * returns its result to that same previous entry.
     */
    @Composable
    private fun buildImageCropScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The route's isCover sets the crop shape and is echoed back with the result, so the edit
        // screen knows which image was cropped.
        val route = backStackEntry.toRoute<SocialImageCropRoute>()
        val context = LocalContext.current
        val savedStateHandle = backStackEntry.savedStateHandle
        // This starts as null, so ImageCropScreen first composes with no image until the effect
        // below copies the source in.
        val sourceUriString by savedStateHandle.getStateFlow<String?>("cropSourceUri", null)
            .collectAsState()

        // The effect is keyed on the entry, so it runs once while this entry stays composed and
        // not on every recomposition.
        LaunchedEffect(backStackEntry) {
            // The edit screen stored the picked image in its own saved state (ImageCropHandler);
            // it is carried over to this entry's handle, where the crop screen reads it.
            val source = navController.previousBackStackEntry?.savedStateHandle?.get<String>("cropSourceUri")
            // Without a stored source nothing is copied, and the crop screen keeps a null uri.
            if (source != null) savedStateHandle["cropSourceUri"] = source
        }

        val sourceUri = sourceUriString?.let { Uri.parse(it) }
        // isCover = true gives CropShape.COVER, and false gives CropShape.CIRCLE.
        val cropShape = if (route.isCover) CropShape.COVER else CropShape.CIRCLE

        ImageCropScreen(
            uri = sourceUri,
            shape = cropShape,
            onCancel = remember(navController) { SocialSettingsNavAction(navController, 3) },
            onCropped = remember(navController, route) {
                { croppedUri: Uri ->
                    navController.previousBackStackEntry?.savedStateHandle?.let { savedState ->
                        savedState["cropResultUri"] = croppedUri.toString()
                        // Both values are written before popping, while previousBackStackEntry is
                        // still the edit screen. After popBackStack that property would point at a
                        // different entry.
                        savedState["cropResultIsCover"] = route.isCover
                    }
                    // The Boolean from popBackStack is dropped, and the Unit below makes the
                    // lambda's type match the screen's callback.
                    navController.popBackStack()
                    Unit
                }
            },
            onError = remember(context) {
                { message: String -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
            }
        )
    }

    @Composable
    private fun buildContentSectionScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Back, post and reel all go through DashboardNavAction with their own selectors, and this
        // screen holds no state of its own.
        CreatePostOptionScreen(
            onBack = remember(navController) { DashboardNavAction(navController, 21) },
            onPost = remember(navController) { DashboardNavAction(navController, 22) },
            onReel = remember(navController) { DashboardNavAction(navController, 23) }
        )
    }

    @Composable
    private fun buildViewModelScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The FeedViewModel is scoped to this entry, so each visit to story creation starts with a
        // new instance.
        val viewModel = hiltViewModel<FeedViewModel>(backStackEntry)
        SocialCreateStoryScreen(
            viewModel = viewModel,
            onBack = remember(navController) { DashboardNavAction(navController, 19) },
            onSuccess = remember(navController) { DashboardNavAction(navController, 20) }
        )
    }

    @Composable
    private fun buildFormScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Each profile entry gets its own view model. Moving from one profile to another through
        // onNavigateToProfile stacks separate instances, and each is cleared when its entry is
        // popped.
        val viewModel = hiltViewModel<SocialOtherUserProfileViewModel>(backStackEntry)

        // onPostPreselectedClick does nothing when findPostById returns null, that is, when the
        // post is not among the loaded content. Its SocialNavLambda is built at each tap, not
        // remembered.
        SocialOtherUserProfileScreen(
            viewModel = viewModel,
            onBackClick = remember(navController) { SocialNavThunk(navController, 29) },
            // The navigation of the original has no block or report action; the screen's menu
            // entries open nothing here.
            onBlockUser = {},
            onReportUser = {},
            // The screen passes the user's name (or id) of a tapped user.
            onNavigateToProfile = remember(navController) { { user: String -> navController.navigate(SocialOtherUserProfileRoute(user)) } },
            onNavigateToFollowers = remember(viewModel, navController) { OtherUserFollowersNavAction(viewModel, navController, 0) },
            onFollowingClick = remember(viewModel, navController) { OtherUserFollowersNavAction(viewModel, navController, 1) },
            onPostPreselectedClick = remember(viewModel, navController) {
                // The post is looked up among the profile's loaded content and opened in detail.
                { postId: String -> viewModel.findPostById(postId)?.let { SocialNavLambda(navController, 10)(it) }; Unit }
            }
        )
    }

    @Composable
    private fun buildAccountScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // With no owner given, hiltViewModel uses the current LocalViewModelStoreOwner, which
        // inside a NavHost destination is this entry.
        val viewModel = hiltViewModel<AnalyticsViewModel>()

        SocialUserDashboard(
            viewModel = viewModel,
            onSettingsClick = remember(navController) { DashboardNavAction(navController, 2) },
            onCreatePostClick = remember(navController) { DashboardNavAction(navController, 3) },
            onFollowerClick = remember(navController) { DashboardNavAction(navController, 4) },
            onFollowingClick = remember(navController) { DashboardNavAction(navController, 5) },
            onVerifiedFollowerClick = remember(navController) { DashboardNavAction(navController, 6) },
            onExploreClick = remember(navController) { DashboardNavAction(navController, 7) }
        )
    }

    @Composable
    private fun buildLaunchedScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // This uses the dashboard entry's view model, so the followers list sees the dashboard's
        // loaded data. The dashboard entry must be on the back stack.
        val viewModel = navController.getDashboardViewModel()
        // Keyed on Unit, the load runs once when this screen enters composition and is not
        // repeated on recomposition.
        LaunchedEffect(Unit) { viewModel.loadFollowers(false) }
        SocialUserDashboardFollowerScreen(
            modifier = Modifier,
            viewModel = viewModel,
            onBackClick = remember(navController) { DashboardNavAction(navController, 11) }
        )
    }

    @Composable
    private fun buildPeriodicScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // This is the same shared dashboard view model as the followers screen, with the same need
        // for the dashboard entry on the back stack.
        val viewModel = navController.getDashboardViewModel()
        // The verified-follower load runs once when the screen enters composition, as in the
        // followers screen.
        LaunchedEffect(Unit) { viewModel.loadVerifiedFollowers(false) }
        SocialUserDashboardVerifiedFollowerScreen(
            modifier = Modifier,
            viewModel = viewModel,
            onBackClick = remember(navController) { DashboardNavAction(navController, 18) }
        )
    }
}

/**
 * The dashboard's view model, taken from the dashboard's back stack entry, so the screens opened
 * from the dashboard show the data it has loaded. The dashboard must be on the back stack.
 */
@Composable
fun NavHostController.getDashboardViewModel(): AnalyticsViewModel =
    hiltViewModel<AnalyticsViewModel>(remember(this) { getBackStackEntry(SocialDashboardRoute.INSTANCE) })
