package app.social.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.auth.signin.SocialAuthViewModel
import app.auth.ui.SocialSignInScreen
import app.auth.ui.socialProfileSetupScreen
import app.social.AppConfig
import splash.SplashScreenComposables

class SocialNavContentLambda(
    val selector: Int,
    val profileState: AppConfig,
    val navController: q4.j0,
) : (AnimatedContentScope, q4.k, Composer, Int) -> Unit {

    /**
     * With no selector given, the default is 1, which renders the splash screen.
     */
    constructor(profileState: AppConfig, navController: q4.j0) : this(1, profileState, navController)

    /**
     * Every branch pairs traceEventStart with traceEventEnd under the same isTraceInProgress
     * check. An early return between them would leave a trace section open.
     */
    override fun invoke(p1: AnimatedContentScope, p2: q4.k, p3: Composer, p4: Int) {
        when (selector) {
            0 -> {
                val backStackEntry = p2
                val composer = p3
                val changed = p4
                if (isTraceInProgress()) {
                    traceEventStart(-950478500, changed, -1, "com.syterex.deshichain.SocialNavigation.SocialNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialNavigation.kt:1648)")
                }
                // Moves backStackEntry's three change bits out of p4 into the first-parameter
                // slot. Then (i shl 3) and 0x70 places them in the second-argument slot of the Y
                // call. For example, changed = 0x30 gives i = 6 and passes 0x30.
                val i = (changed shr 3) and 0xe
                val viewModelStoreOwner = zc.b_2.l(backStackEntry, composer, i)
                val extras = backStackEntry.defaultViewModelCreationExtras
                val authViewModel = ac.a_2.Y(SocialAuthViewModel::class, backStackEntry, viewModelStoreOwner, extras, composer, (i shl 3) and 0x70) as SocialAuthViewModel
                val changedInstance = composer.changedInstance(navController)
                // rememberedValue reads slots by call order, so these blocks must stay in this
                // order and count. Inserting, removing or reordering one makes each later block
                // read another block's cached value.
                var firstAction = composer.rememberedValue()
                // The action is rebuilt only when navController is a different instance or the
                // slot is still empty. Otherwise the cached lambda keeps its identity across
                // recompositions.
                if (changedInstance || firstAction == Composer.Empty) {
                    firstAction = NavControllerAction(navController, 15)
                    composer.updateRememberedValue(firstAction)
                }
                val changedInstance1 = composer.changedInstance(navController)
                var secondAction = composer.rememberedValue()
                if (changedInstance1 || secondAction == Composer.Empty) {
                    secondAction = NavControllerAction(navController, 16)
                    composer.updateRememberedValue(secondAction)
                }
                val changedInstance2 = composer.changedInstance(navController)
                var thirdAction = composer.rememberedValue()
                if (changedInstance2 || thirdAction == Composer.Empty) {
                    thirdAction = NavControllerAction(navController, 17)
                    composer.updateRememberedValue(thirdAction)
                }
                val changedInstance3 = composer.changedInstance(navController)
                var navCallback = composer.rememberedValue()
                if (changedInstance3 || navCallback == Composer.Empty) {
                    navCallback = NavControllerCallback(navController, 8)
                    composer.updateRememberedValue(navCallback)
                }
                // This callback captures both profileState and navController, so a change to
                // either one must rebuild it.
                val changedBoth = composer.changedInstance(profileState) or composer.changedInstance(navController)
                var profileCallback = composer.rememberedValue()
                if (changedBoth || profileCallback == Composer.Empty) {
                    profileCallback = ProfileStateCallback(0, profileState, navController)
                    composer.updateRememberedValue(profileCallback)
                }
                SocialSignInScreen(
                    null,
                    authViewModel,
                    firstAction as () -> Unit,
                    null,
                    secondAction as () -> Unit,
                    thirdAction as () -> Unit,
                    navCallback as (Any?) -> Unit,
                    profileCallback as (Any?) -> Unit,
                    composer,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                val composer = p3
                val changed = p4
                if (isTraceInProgress()) {
                    traceEventStart(300692813, changed, -1, "com.syterex.deshichain.SocialNavigation.SocialNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialNavigation.kt:564)")
                }
                // Each action captures profileState and navController, so each cache check
                // includes both.
                val changedProfile = composer.changedInstance(profileState)
                val changedAll = changedProfile or composer.changedInstance(navController)
                var firstAction = composer.rememberedValue()
                if (changedAll || firstAction == Composer.Empty) {
                    firstAction = ProfileStateAction(2, profileState, navController)
                    composer.updateRememberedValue(firstAction)
                }
                val changedAll1 = composer.changedInstance(profileState) or composer.changedInstance(navController)
                var secondAction = composer.rememberedValue()
                if (changedAll1 || secondAction == Composer.Empty) {
                    secondAction = ProfileStateAction(3, profileState, navController)
                    composer.updateRememberedValue(secondAction)
                }
                val changedAll2 = composer.changedInstance(profileState) or composer.changedInstance(navController)
                var thirdAction = composer.rememberedValue()
                if (changedAll2 || thirdAction == Composer.Empty) {
                    thirdAction = ProfileStateAction(4, profileState, navController)
                    composer.updateRememberedValue(thirdAction)
                }
                val changedAll3 = composer.changedInstance(profileState) or composer.changedInstance(navController)
                var profileCallback = composer.rememberedValue()
                if (changedAll3 || profileCallback == Composer.Empty) {
                    profileCallback = ProfileStateCallback(2, profileState, navController)
                    composer.updateRememberedValue(profileCallback)
                }
                SplashScreenComposables.SocialSplashScreen(
                    null,
                    null,
                    firstAction as () -> Unit,
                    secondAction as () -> Unit,
                    thirdAction as () -> Unit,
                    profileCallback as (Any?) -> Unit,
                    composer,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                val backStackEntry = p2
                val composer = p3
                val changed = p4
                if (isTraceInProgress()) {
                    traceEventStart(1730349314, changed, -1, "com.syterex.deshichain.SocialNavigation.SocialNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialNavigation.kt:1862)")
                }
                // The crop result is read from the entry's saved state. Defaults apply when the
                // keys are absent: no URI and isCover false, which keeps the Boolean cast from
                // failing.
                val savedState = backStackEntry.a()
                var resultUri: Uri? = null
                val cropUriState = w9.j_2.b(savedState.b("cropResultUri", null), composer)
                val isCoverState = w9.j_2.b(savedState.b("cropResultIsCover", false), composer)
                // resultUri stays null until a cropped URI string has been stored, and Uri.parse
                // runs only on a non-null string.
                val uriString = cropUriState.value as String?
                if (uriString != null) {
                    resultUri = Uri.parse(uriString)
                }
                val isCover = isCoverState.value as Boolean
                // This action depends only on savedState, so a change of navController does not
                // rebuild it.
                val changedSaved = composer.changedInstance(savedState)
                var savedStateAction = composer.rememberedValue()
                if (changedSaved || savedStateAction == Composer.Empty) {
                    savedStateAction = SavedStateAction(savedState, 0)
                    composer.updateRememberedValue(savedStateAction)
                }
                val changedSaved1 = composer.changedInstance(savedState)
                val changedBoth = changedSaved1 or composer.changedInstance(navController)
                var savedStateCallback = composer.rememberedValue()
                if (changedBoth || savedStateCallback == Composer.Empty) {
                    savedStateCallback = SavedStateCallback(savedState, navController, 0)
                    composer.updateRememberedValue(savedStateCallback)
                }
                val changedAll = composer.changedInstance(profileState) or composer.changedInstance(navController)
                var firstAction = composer.rememberedValue()
                if (changedAll || firstAction == Composer.Empty) {
                    firstAction = ProfileStateAction(0, profileState, navController)
                    composer.updateRememberedValue(firstAction)
                }
                val changedAll1 = composer.changedInstance(profileState) or composer.changedInstance(navController)
                var secondAction = composer.rememberedValue()
                if (changedAll1 || secondAction == Composer.Empty) {
                    secondAction = ProfileStateAction(1, profileState, navController)
                    composer.updateRememberedValue(secondAction)
                }
                socialProfileSetupScreen(
                    null,
                    resultUri,
                    isCover,
                    savedStateAction as () -> Unit,
                    savedStateCallback as (Any?, Any?) -> Unit,
                    firstAction as () -> Unit,
                    secondAction as () -> Unit,
                    null,
                    null,
                    composer,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
