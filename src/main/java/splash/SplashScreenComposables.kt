/*
 * Shows a full-screen splash animation and navigates exactly once when the auth state settles. The
 * view model's UI state is exposed as a Compose State, and a single launched coroutine hands that
 * State to SplashStateCollector. The collector picks one of the four navigation callbacks.
 * Meanwhile the Box draws a one-shot Lottie animation, cropped to fill the screen, over a solid
 * background colour.
 */
package splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.signin.SocialAuthViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.syterex.deshichain.R

/**
 * Splash screen showing a Lottie animation while the auth state settles.
 */
object SplashScreenComposables {

    /**
     * Packed ARGB value passed to Color(Long), painted behind the animation so the screen is
     * filled before the composition has loaded.
     */
    val backgroundColor = Color(4278914832L)

    /**
     * The default view model needs a LocalViewModelStoreOwner; without one, hiltViewModel throws
     * IllegalStateException.
     */
    @Composable
    fun SocialSplashScreen(
        modifier: Modifier = Modifier,
        viewModel: SocialAuthViewModel = hiltViewModel(),
        navigateToProfileSetup: () -> Unit,
        navigateToOnboarding: () -> Unit,
        navigateToHome: () -> Unit,
        navigateToLogin: (Boolean) -> Unit
    ) {
        // The State object itself is passed on, not its current value, so the collector can
        // observe every later change through snapshotFlow.
        val authState = viewModel.uiState.collectAsState()
        // The Unit key starts this coroutine once per entry into composition, and recomposition
        // never restarts it. If the screen leaves composition first, the coroutine is cancelled
        // and no navigation happens.
        LaunchedEffect(Unit) {
            SplashStateCollector().collectAuthState(
                authState,
                navigateToProfileSetup,
                navigateToHome,
                navigateToLogin,
                navigateToOnboarding
            )
        }
        // The composition is null while the raw resource loads, and LottieAnimation draws nothing
        // until then. Reading .value here recomposes the screen when loading finishes.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splashscreen)).value
        Box(
            modifier = modifier.fillMaxSize().background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // Plays a single iteration. This timing is independent of navigation, which is paced
            // only by the collector's delay and the auth state.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize(),
                iterations = 1,
                contentScale = ContentScale.Crop
            )
        }
    }
}
