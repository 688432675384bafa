package app.social.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.auth.signin.OtpRequest
import app.auth.signin.SocialAuthViewModel
import com.syterex.deshichain.SocialNavigation.SocialAccountVerifyRoute
import com.syterex.deshichain.SocialNavigation.SocialHelpTopicRoute
import com.syterex.deshichain.SocialNavigation.SocialImageCropRoute
import com.syterex.deshichain.SocialNavigation.SocialPasswordChangeRoute
import com.syterex.deshichain.SocialNavigation.VallaLioRoute
import com.syterex.deshichain.SocialNavigation.SocialResetPasswordRoute
import com.syterex.deshichain.SocialReels.data.local.DispatchLambda
import contentcreation.CreatePostOptionScreen
import app.post.RecordReelScreen
import app.social.ui4.SocialCreateStoryScreen
import app.dashboard.verifiedfollower.SocialUserDashboard
import dashboard.SocialUserDashboardFollowerScreen
import dashboard.SocialUserDashboardVerifiedFollowerScreen
import dashboard.analytics.AnalyticsViewModel
import app.feed.FeedViewModel
import app.crop.CropShape
import app.crop.ImageCropScreen
import app.social.ui5.SocialOtherUserProfileScreen
import app.profile.social.SocialOtherUserProfileViewModel
import app.account.viewmodel.PasswordResetViewModel
import postanalytics.SocialUserPostAnalytics
import profileedit.SocialUserProfileEditScreen
import sideeffects.BackStackEntryEffect
import app.auth.ui.ForgotPasswordScreen
import socialauth.SocialAccountVerifyScreen
import socialauth.SocialRegisterScreen
import app.auth.ui.SocialResetPasswordScreen
import socialsettings.DeactivateAccountScreen
import app.social.ui2.DeactivateDurationScreen
import app.social.ui2.HelpTopic
import socialsettings.SecurityScreen
import socialsettings.SocialAccountCenterScreen
import socialsettings.SocialAccountDeleteScreen
import socialsettings.SocialContactInformationScreen
import socialsettings.SocialHelpCenterScreen
import socialsettings.SocialHelpTopicScreen
import socialsettings.SocialLegalDocScreen
import socialsettings.SocialPasswordChangeOtpScreen
import socialsettings.SocialPasswordChangeScreen
import socialsettings.SocialPersonalDetailsScreen
import app.social.ui2.SocialSelectEmailScreen
import app.social.ui2.SocialSettingScreen

/** Content of the social navigation destinations, selected by [routeIndex]. */
class SocialComposableContent(
    val navController: NavController,
    val routeIndex: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // routeIndex is fixed at construction, so each instance always renders one destination.
        // Any index outside 0–26, negatives included, falls through to the post analytics branch.
        when (routeIndex) {
            // Callbacks are remembered per navController, so the screens receive the same
            // instances across recompositions instead of new ones each time.
            0 -> SocialSettingScreen(
                onNavigateToContentPreferences = remember(navController) { SocialNavAction(navController, 24) },
                onNavigateToPrivacySafety = remember(navController) { SocialNavAction(navController, 25) },
                onNavigateToBlockedUsers = remember(navController) { SocialNavAction(navController, 26) },
                onNavigateToMutedUsers = remember(navController) { SocialNavAction(navController, 27) },
                onBackPressed = remember(navController) { SocialNavArgAction(navController, 4) }
            )
            1 -> {
                SocialHelpCenterScreen(
                    onBackPressed = remember(navController) { SocialNavAction(navController, 10) },
                    onTopicClick = remember(navController) { SocialNavArgAction(navController, 0) }
                )
            }
            2 -> {
                val route = backStackEntry.toRoute<SocialHelpTopicRoute>()
                // An unknown or renamed topicName falls back to FEED_AND_CONTENT instead of
                // throwing, unlike HelpTopic.valueOf.
                val topic = HelpTopic.entries.find { it.name == route.topicName } ?: HelpTopic.FEED_AND_CONTENT
                SocialHelpTopicScreen(
                    topic = topic,
                    onBackPressed = remember(navController) { SocialNavHandler(navController, 5) }
                )
            }
            3 -> {
                SocialLegalDocScreen(
                    onBackPressed = remember(navController) { SocialNavCallback(navController, 8) }
                )
            }
            4 -> SecurityScreen(
                onPasswordClick = remember(navController) { SocialNavCallback(navController, 5) },
                onBackPressed = remember(navController) { SocialNavCallback(navController, 6) }
            )
            5 -> {
                // Scoped to this entry, so the instance lives until the password change route is
                // popped. Routes 6 and 7 resolve this same instance through the entry.
                val viewModel = hiltViewModel<PasswordResetViewModel>(backStackEntry)
                val isBusy by viewModel.busyFlow.collectAsState()
                // errorMessage is non-null exactly while busyFlow emits true and becomes null
                // again when it emits false.
                val errorMessage = if (isBusy) "We couldn't change your password. Please try again with a new code." else null
                SocialPasswordChangeScreen(
                    onBackPressed = remember(viewModel, navController) { PasswordResetNavAction(viewModel, navController, 0) },
                    onContinueClick = remember(viewModel, navController) { PasswordResetNavAction(viewModel, navController, 1) },
                    errorMessage = errorMessage,
                    authViewModel = viewModel
                )
            }
            // SocialSelectEmailScreen receives the view model directly, so the email it selects is
            // kept on the shared instance.
            6 -> {
                // The view model is shared with the password change route entry.
                val parentEntry = remember(navController) { navController.getBackStackEntry(SocialPasswordChangeRoute) }
                val viewModel = hiltViewModel<PasswordResetViewModel>(parentEntry)
                SocialSelectEmailScreen(
                    viewModel = viewModel,
                    onContinueClick = remember(navController) { SocialNavCallback(navController, 3) },
                    onBackPressed = remember(navController) { SocialNavCallback(navController, 4) }
                )
            }
            7 -> {
                val context = LocalContext.current
                // This uses the same password change entry and view model as the email selection
                // route, so the code entered here reaches the same instance that route 5 created.
                // The same back stack precondition applies.
                val parentEntry = remember(navController) { navController.getBackStackEntry(SocialPasswordChangeRoute) }
                val viewModel = hiltViewModel<PasswordResetViewModel>(parentEntry)
                SocialPasswordChangeOtpScreen(
                    viewModel = viewModel,
                    onVerifyClick = remember(navController) { SocialNavCallback(navController, 23) },
                    onResendOtpClick = remember(context, navController) { ContextNavAction(context, navController, 2) },
                    onBackPressed = remember(navController) { SocialNavCallback(navController, 24) }
                )
            }
            8 -> SocialAccountCenterScreen(
                onNavigateToDeactivate = remember(navController) { SocialNavCallback(navController, 12) },
                onNavigateToDelete = remember(navController) { SocialNavCallback(navController, 13) },
                onBackPressed = remember(navController) { SocialNavCallback(navController, 14) }
            )
            9 -> SocialPersonalDetailsScreen(
                onNavigateToContactInfo = remember(navController) { SocialNavHandler(navController, 6) },
                onBackPressed = remember(navController) { SocialNavHandler(navController, 7) }
            )
            10 -> {
                SocialContactInformationScreen(
                    onSaveClick = remember(navController) { SocialNavHandler(navController, 4) }
                )
            }
            11 -> {
                DeactivateAccountScreen(
                    onNavigateBack = remember(navController) { SocialNavHandler(navController, 0) },
                    onNavigateToDuration = remember(navController) { SocialNavHandler(navController, 1) },
                    onNavigateToDeleteAccount = remember(navController) { SocialNavHandler(navController, 2) }
                )
            }
            12 -> {
                val context = LocalContext.current
                DeactivateDurationScreen(
                    onNavigateBack = remember(navController) { SocialNavCallback(navController, 21) },
                    onDeactivateClick = remember(navController) { SocialNavCallback(navController, 22) },
                    onShowToast = remember(context, navController) { ContextNavAction(context, navController, 1) }
                )
            }
            13 -> {
                val context = LocalContext.current
                SocialAccountDeleteScreen(
                    onBackPressed = remember(navController) { SocialNavAction(navController, 8) },
                    onDeleteClick = remember(navController) { SocialNavAction(navController, 9) },
                    onShowToast = remember(context, navController) { ContextNavAction(context, navController, 0) }
                )
            }
            14 -> {
                val context = LocalContext.current
                val route = backStackEntry.toRoute<SocialAccountVerifyRoute>()
                // Scoped to this verify entry, so a fresh view model is created each time the
                // route is pushed.
                val authViewModel = hiltViewModel<SocialAuthViewModel>(backStackEntry)
                // The same verify screen serves both flows. isActivation true requests the account
                // activation OTP, false the email verification OTP.
                val otpRequest = if (route.isActivation) OtpRequest.AccountActivation else OtpRequest.EmailVerify

                // The remember keys include route and authViewModel, so the verify callback is
                // rebuilt if either changes. Otherwise the same instance is reused across
                // recompositions.
                SocialAccountVerifyScreen(
                    otpRequest = otpRequest,
                    onVerifyClick = remember(context, route, authViewModel, navController) {
                        androidx.compose.foundation.lazy.layout.j_2(context, route, authViewModel, navController, 12)
                    },
                    onVerifySuccess = remember(authViewModel, navController) {
                        kotlinx.serialization.internal.b_2(17, authViewModel, navController)
                    }
                )
            }
            15 -> {
                val context = LocalContext.current
                ForgotPasswordScreen(
                    onNavigateBack = remember(navController) { SocialNavAction(navController, 28) },
                    onNavigateToResetPassword = remember(context, navController) {
                        androidx.compose.foundation.text.input.internal.selection.g_2(7, context, navController)
                    }
                )
            }
            16 -> {
                val context = LocalContext.current
                // The email comes from the typed route arguments and is passed to the reset screen
                // unchanged.
                val route = backStackEntry.toRoute<SocialResetPasswordRoute>()
                SocialResetPasswordScreen(
                    email = route.email,
                    onBackClick = remember(navController) { SocialNavCallback(navController, 9) },
                    onResetClick = remember(context, navController) { DispatchLambda(20, context, navController) }
                )
            }
            17 -> SocialRegisterScreen(
                viewModel = hiltViewModel<SocialAuthViewModel>(backStackEntry),
                onNavigateBack = remember(navController) { SocialNavCallback(navController, 18) },
                onRegisterSuccess = remember(navController) { SocialNavArgAction(navController, 9) }
            )
            18 -> RecordReelScreen(
                onClose = remember(navController) { SocialNavAction(navController, 14) },
                onFinish = remember(navController) { SocialNavArgAction(navController, 1) }
            )
            // Routes 19–26 are built in separate composables that receive the same scope and back
            // stack entry.
            19 -> buildCropResultScreen(scope, backStackEntry)
            20 -> buildImageCropScreen(scope, backStackEntry)
            21 -> buildContentSectionScreen(scope, backStackEntry)
            22 -> buildViewModelScreen(scope, backStackEntry)
            23 -> buildFormScreen(scope, backStackEntry)
            24 -> buildAccountScreen(scope, backStackEntry)
            25 -> buildLaunchedScreen(scope, backStackEntry)
            26 -> buildPeriodicScreen(scope, backStackEntry)
            else -> {
                val route = backStackEntry.toRoute<VallaLioRoute>()
                // Reuses the dashboard's view model while the dashboard is on the back stack.
                val backStackList by navController.currentBackStack.collectAsState()
                // Matching is by substring of the destination route string, so a dashboard route
                // that carries arguments still matches. A destination with a null route never
                // matches.
                val parentViewModel = if (backStackList.any { it.destination.route?.contains("SocialDashboardRoute") == true }) {
                    navController.getDashboardViewModel()
                } else {
                    null
                }
                // Without the dashboard on the back stack, the view model is scoped to this
                // analytics entry and is cleared when the entry is popped.
                val finalViewModel = parentViewModel ?: hiltViewModel<AnalyticsViewModel>(backStackEntry)
                SocialUserPostAnalytics(
                    postId = route.postId,
                    postContent = route.postContent,
                    authorName = route.authorName,
                    authorUsername = route.authorUsername,
                    authorProfileImage = route.authorProfileImage,
                    authorLevel = route.authorLevel,
                    mediaType = route.mediaType,
                    mediaThumbnailUrl = route.mediaThumbnailUrl,
                    viewModel = finalViewModel,
                    onDismiss = remember(navController) { SocialNavHandler(navController, 9) }
                )
            }
        }
    }

    @Composable
    private fun buildCropResultScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val savedStateHandle = backStackEntry.savedStateHandle
        // The key starts out null, so the edit screen gets no cropped image until a URI string is
        // stored under "cropResultUri" on this entry's savedStateHandle. Collecting as state
        // recomposes the screen when a result arrives later.
        val croppedUriString by savedStateHandle.getStateFlow<String?>("cropResultUri", null)
            .collectAsState()
        // This defaults to false, so a result stored without this key is treated as a non-cover
        // image.
        val isCover by savedStateHandle.getStateFlow("cropResultIsCover", false)
            .collectAsState()
        // onConsumeResult and onNavigateToCropImage are remembered per savedStateHandle, so they
        // act on this entry's handle, the one the result flows above are read from.
        SocialUserProfileEditScreen(
            onBackClick = remember(navController) { SocialNavHandler(navController, 10) },
            croppedImageUri = croppedUriString?.let { Uri.parse(it) },
            isCover = isCover,
            onConsumeResult = remember(savedStateHandle) { SavedStateAction(savedStateHandle, 1) },
            onNavigateToCropImage = remember(savedStateHandle, navController) {
                SavedStateNavAction(savedStateHandle, navController, 1)
            }
        )
    }

    @Composable
    private fun buildImageCropScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val route = backStackEntry.toRoute<SocialImageCropRoute>()
        val context = LocalContext.current
        val savedStateHandle = backStackEntry.savedStateHandle
        // The source image is read from this crop entry's own savedStateHandle. While
        // "cropSourceUri" is unset, sourceUri is null and ImageCropScreen receives no image.
        val sourceUriString by savedStateHandle.getStateFlow<String?>("cropSourceUri", null)
            .collectAsState()

        // Keyed on backStackEntry, so the effect starts once for this entry and is not restarted
        // by recomposition. It is cancelled when the entry leaves composition.
        LaunchedEffect(
            backStackEntry,
            remember(backStackEntry, navController) { BackStackEntryEffect(backStackEntry, navController, null, 17) }
        )

        val sourceUri = sourceUriString?.let { Uri.parse(it) }
        // The cover flag chosen by the caller decides the crop frame: COVER for a cover image,
        // CIRCLE for everything else.
        val cropShape = if (route.isCover) CropShape.COVER else CropShape.CIRCLE

        ImageCropScreen(
            imageUri = sourceUri,
            shape = cropShape,
            onBackClick = remember(navController) { SocialNavHandler(navController, 3) },
            onSaveCrop = remember(navController, route) { DispatchLambda(21, navController, route) },
            onShowToast = remember(context) { r4.s(context, 1) }
        )
    }

    @Composable
    private fun buildContentSectionScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        CreatePostOptionScreen(
            onRecordReelClick = remember(navController) { SocialNavAction(navController, 21) },
            onCreatePostClick = remember(navController) { SocialNavAction(navController, 22) },
            onCreateStoryClick = remember(navController) { SocialNavAction(navController, 23) }
        )
    }

    @Composable
    private fun buildViewModelScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel = hiltViewModel<FeedViewModel>(backStackEntry)
        SocialCreateStoryScreen(
            viewModel = viewModel,
            onBackClick = remember(navController) { SocialNavAction(navController, 19) },
            onSuccess = remember(navController) { SocialNavAction(navController, 20) }
        )
    }

    @Composable
    private fun buildFormScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel = hiltViewModel<SocialOtherUserProfileViewModel>(backStackEntry)

        SocialOtherUserProfileScreen(
            viewModel = viewModel,
            onBackClick = remember(navController) { SocialNavCallback(navController, 29) },
            onBlockUser = remember(viewModel, navController) { OtherProfileNavAction(viewModel, navController, 0) },
            onReportUser = remember(viewModel, navController) { OtherProfileNavAction(viewModel, navController, 1) },
            onNavigateToProfile = remember(navController) { SocialNavArgAction(navController, 10) },
            onNavigateToFollowers = remember(navController) { SocialNavArgAction(navController, 11) },
            onFollowingClick = remember(navController) { SocialNavArgAction(navController, 12) },
            onPostPreselectedClick = remember(viewModel, navController) {
                androidx.compose.foundation.text.input.internal.selection.g_2(8, viewModel, navController)
            }
        )
    }

    @Composable
    private fun buildAccountScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // With no owner argument, hiltViewModel uses the current LocalViewModelStoreOwner, which
        // inside a navigation destination is this back stack entry.
        val viewModel = hiltViewModel<AnalyticsViewModel>()

        SocialUserDashboard(
            viewModel = viewModel,
            onSettingsClick = remember(navController) { SocialNavAction(navController, 2) },
            onCreatePostClick = remember(navController) { SocialNavAction(navController, 3) },
            onFollowerClick = remember(navController) { SocialNavAction(navController, 4) },
            onFollowingClick = remember(navController) { SocialNavAction(navController, 5) },
            onVerifiedFollowerClick = remember(navController) { SocialNavAction(navController, 6) },
            onExploreClick = remember(navController) { SocialNavAction(navController, 7) }
        )
    }

    @Composable
    private fun buildLaunchedScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The follower list takes the dashboard's view model from the NavController instead of its
        // own entry, so it shows the same data as the dashboard.
        val viewModel = navController.getDashboardViewModel()
        // Keyed on Unit, so the load runs once each time this destination enters composition. A
        // different viewModel returned later would not restart it.
        LaunchedEffect(Unit, remember(viewModel) { DashboardLoadEffect(viewModel, null, 3) })
        SocialUserDashboardFollowerScreen(
            viewModel = viewModel,
            onBackClick = remember(navController) { SocialNavAction(navController, 11) }
        )
    }

    @Composable
    private fun buildPeriodicScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The verified follower list shares the dashboard's view model in the same way as the
        // follower list.
        val viewModel = navController.getDashboardViewModel()
        // Like the follower screen, this runs once per entry into composition and is not restarted
        // by a changed viewModel.
        LaunchedEffect(Unit, remember(viewModel) { DashboardLoadEffect(viewModel, null, 4) })
        SocialUserDashboardVerifiedFollowerScreen(
            viewModel = viewModel,
            onBackClick = remember(navController) { SocialNavAction(navController, 18) }
        )
    }
}
