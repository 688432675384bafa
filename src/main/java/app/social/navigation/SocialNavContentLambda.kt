/*
 * Supplies the composable content for three navigation destinations, chosen by selector: 0 is the
 * sign-in screen, 1 the splash screen and any other value the profile setup screen. Each branch
 * builds the callbacks its screen needs from AppConfig and the NavHostController, remembers them
 * and hands them to the screen, which decides when to call them. The profile setup branch also
 * reads a crop result stored in the back stack entry's saved state. It passes that result down
 * along with a callback to consume it.
 */
package app.social.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.signin.SocialAuthViewModel
import app.auth.ui.SocialSignInScreen
import app.auth.ui.socialProfileSetupScreen
import app.social.AppConfig
import splash.SplashScreenComposables

class SocialNavContentLambda(
    val selector: Int,
    val profileState: AppConfig,
    val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Without an explicit selector, the content is the splash screen.
     */
    constructor(profileState: AppConfig, navController: NavHostController) : this(1, profileState, navController)

    /**
     * Each callback is remembered with the values it captures as keys, so the screens receive the
     * same instances across recompositions and new ones only when a key changes.
     */
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        when (selector) {
            0 -> {
                val backStackEntry = p2
                // Scoped to this back stack entry, so it is cleared when sign-in leaves the stack.
                val authViewModel = hiltViewModel<SocialAuthViewModel>(backStackEntry)
                val firstAction = remember(navController) { SocialNavThunk(navController, 15) }
                val secondAction = remember(navController) { SocialNavThunk(navController, 16) }
                // Signed in, the user is marked authenticated, home opens and then any pending
                // deep-link target.
                val onSignedIn = remember(profileState, navController) { OnAuthenticatedAction(2, profileState, navController) }
                // An unverified e-mail, or an inactive account, goes to the code screen.
                val navCallback = remember(navController) { SocialNavLambda(navController, 8) }
                // With Google, a missing date of birth leads to profile setup.
                val setup = remember(profileState, navController) { OnAuthenticatedAction(4, profileState, navController) }
                // Google sign-in reports whether the date of birth is missing: true runs setup,
                // and false runs the same action as a normal sign-in. The lambda is keyed on both
                // actions, so it is rebuilt only when one of them changes.
                val profileCallback: (Boolean) -> Unit = remember(setup, onSignedIn) { { dobMissing -> if (dobMissing) setup.invoke() else onSignedIn.invoke() } }
                SocialSignInScreen(
                    modifier = Modifier,
                    viewModel = authViewModel,
                    onBack = firstAction,
                    onFacebook = secondAction,
                    onSignedIn = onSignedIn,
                    onVerificationRequired = navCallback,
                    onGoogleSignedIn = profileCallback,
                )
            }
            1 -> {
                // Each action captures profileState and navController, so each is keyed on both.
                val firstAction = remember(profileState, navController) { OnAuthenticatedAction(2, profileState, navController) }
                val secondAction = remember(profileState, navController) { OnAuthenticatedAction(3, profileState, navController) }
                val thirdAction = remember(profileState, navController) { OnAuthenticatedAction(4, profileState, navController) }
                // The splash screen gets this handler directly as navigateToLogin, while its other
                // three targets are wrapped in lambdas that call the remembered actions.
                val profileCallback = remember(profileState, navController) { VerifyResultHandler(2, profileState, navController) }
                SplashScreenComposables.SocialSplashScreen(
                    navigateToProfileSetup = { thirdAction.invoke() },
                    navigateToOnboarding = { secondAction.invoke() },
                    navigateToHome = { firstAction.invoke() },
                    navigateToLogin = profileCallback,
                )
            }
            else -> {
                val backStackEntry = p2
                val savedState = backStackEntry.savedStateHandle
                // This stays null while no crop result is stored. It is rebuilt from the collected
                // state on each recomposition, so a new result reaches the screen as soon as the
                // saved state changes.
                var resultUri: Uri? = null
                // The crop result is read from this entry's SavedStateHandle as a string under
                // cropResultUri, and cropResultIsCover defaults to false. Collecting both as state
                // makes any later write to them recompose this content.
                val cropUriState = savedState.getStateFlow<String?>("cropResultUri", null).collectAsState()
                val isCoverState = savedState.getStateFlow("cropResultIsCover", false).collectAsState()
                val uriString = cropUriState.value
                if (uriString != null) {
                    resultUri = Uri.parse(uriString)
                }
                val isCover = isCoverState.value
                // This is bound to the same SavedStateHandle and given to the screen as
                // onConsumeResult, so the screen decides when the stored result is handled.
                val savedStateAction = remember(savedState) { CropResultClearAction(savedState, 0) }
                val savedStateCallback = remember(savedState, navController) { ImageCropHandler(savedState, navController, 0) }
                // Finishing setup and skipping it use different OnAuthenticatedAction selectors, 0
                // and 1, and both are keyed like the actions in the other branches.
                val firstAction = remember(profileState, navController) { OnAuthenticatedAction(0, profileState, navController) }
                val secondAction = remember(profileState, navController) { OnAuthenticatedAction(1, profileState, navController) }
                socialProfileSetupScreen(
                    modifier = Modifier,
                    croppedImageUri = resultUri,
                    isCover = isCover,
                    onConsumeResult = { savedStateAction.invoke() },
                    onNavigateToCropImage = savedStateCallback,
                    onSetupComplete = { firstAction.invoke() },
                    onSkip = { secondAction.invoke() },
                )
            }
        }
    }
}
