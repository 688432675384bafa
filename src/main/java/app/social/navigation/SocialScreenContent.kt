package app.social.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.signin.SocialAuthViewModel
import app.profile.content.SocialProfileViewModel
import app.feed.FeedViewModel
import app.dashboard.verifiedfollower.MenuStateAction
import app.social.AppConfig
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity
import app.social.ui4.SocialHomeScreen
import app.social.ui4.StateSetter

class SocialScreenContent(
    val flagHolder: AppConfig,
    val navController: NavHostController,
    val backStackState: State<SocialProfileEntity?>,
    val visibleState: MutableState<Boolean>,
    val counter: MutableIntState,
    val selectedItemState: MutableState<Boolean>,
    val pageState: MutableState<Boolean>
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // All three view models are scoped to this same back stack entry, so they are cleared when
        // it leaves the stack.
        val socialProfileViewModel = hiltViewModel<SocialProfileViewModel>(backStackEntry)
        val socialAuthViewModel = hiltViewModel<SocialAuthViewModel>(backStackEntry)
        val feedViewModel = hiltViewModel<FeedViewModel>(backStackEntry)
        // The one-shot flags are consumed once per back stack entry.
        // The flags are read and then cleared in the same step, and the pair is remembered. Later
        // recompositions for this entry keep the original values instead of re-reading the cleared
        // false. A new entry only sees true if something sets the flags again.
        val booleanPair = remember(backStackEntry) {
            val boolean = this.flagHolder.pendingVisible
            this.flagHolder.pendingVisible = false
            val boolean2 = this.flagHolder.pendingSecondary
            this.flagHolder.pendingSecondary = false
            // Only pendingVisible is copied into shared state. pendingSecondary reaches the screen
            // only through the remembered pair.
            this.visibleState.value = boolean
            Pair(boolean, boolean2)
        }
        val pendingVisible = booleanPair.first
        val pendingSecondary = booleanPair.second
        // This uses its own slot, keyed the same way, so pendingEntryFlag is also consumed once
        // per entry and is independent of the pair above.
        val pendingEntry = remember(backStackEntry) {
            val pendingFlag = this.flagHolder.pendingEntryFlag
            this.flagHolder.pendingEntryFlag = false
            pendingFlag
        }
        // This has no key, so the count survives entry changes and lives as long as this
        // composition position.
        val mutableIntState = remember { mutableIntStateOf(0) }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Counts the times the home screen comes back to the foreground. DisposableEffect is keyed
        // only on lifecycleOwner, so a new flagHolder alone does not dispose and restart a running
        // effect.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) mutableIntState.intValue++
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        // Both values are read during composition, so this scope recomposes when either one
        // changes.
        val lifecycleCount = mutableIntState.intValue
        val counterValue = this.counter.intValue
        // These callbacks are remembered with no keys, so their identity stays stable across
        // recompositions. SocialHomeScreen can then treat them as unchanged.
        val oneArgCallback = remember { StateSetter(6, this.visibleState as MutableState<Any?>) }
        val oneArgCallback2 = remember { StateSetter(7, this.selectedItemState as MutableState<Any?>) }
        val composeAction = remember { MenuStateAction(this.pageState, 23) }
        // Callbacks that capture navController are rebuilt whenever a different navController
        // instance is passed in.
        val composeAction2 = remember(this.navController) { { DashboardNavAction(this.navController, 15).invoke(); Unit } }
        val composeAction3 = remember(this.navController) { { DashboardNavAction(this.navController, 16).invoke(); Unit } }
        val oneArgCallback3 = remember(this.navController) { SocialNavLambda(this.navController, 2) }
        // This one also captures backStackState, so it is rebuilt when that changes too.
        // The home feed passes the author's username only: the own profile is told by the signed-in username.
        val oneArgCallback4: (String) -> Unit = remember(this.navController, this.backStackState) {
            { username -> navigateToProfile(this.navController, this.backStackState.value?.username, username, username) }
        }
        val oneArgCallback5 = remember(this.navController) { SocialNavLambda(this.navController, 3) }
        val composeAction4 = remember(this.navController) { { DashboardNavAction(this.navController, 17).invoke(); Unit } }
        // This is rebuilt on the same two keys as the callback above.
        val analyticsNavigator = remember(this.navController, this.backStackState) { ActionLambda3(this.navController, this.backStackState, 1) }
        val actionLambda3: (String, String, String, String?) -> Unit = remember(analyticsNavigator) {
            { postId, content, authorName, authorImage -> analyticsNavigator.invoke(postId, content, authorName, authorImage) }
        }
        SocialHomeScreen(Modifier, socialAuthViewModel, feedViewModel, socialProfileViewModel, pendingSecondary, pendingEntry, pendingVisible, lifecycleCount, counterValue, oneArgCallback2, oneArgCallback, composeAction, composeAction2, composeAction3, oneArgCallback3, oneArgCallback4, oneArgCallback5, composeAction4, actionLambda3)
    }
}
