/*
 * Holds three independent suspend helpers. Each works only on the states, flows and callbacks
 * passed to it, and nothing is kept between calls. collectAuthState waits a fixed time, then takes
 * the first settled auth state and invokes exactly one navigation callback. collectPager drives a
 * predictive back transition from a flow of back events and pops the top entry if the flow
 * completes. repeatWhileStarted copies a flow into a produceState scope while the lifecycle is at
 * least a given state.
 */
package splash

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.activity.BackEventCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import app.auth.signin.AuthMarker
import app.auth.signin.AuthWaitState
import app.auth.signin.Checking
import app.auth.signin.Full
import app.auth.signin.IncompleteWithGutter
import app.auth.signin.SetupRequired
import app.auth.signin.Unknown
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Suspend blocks for the splash screen, back navigation and lifecycle-aware state collection.
 */
class SplashStateCollector {

    suspend fun collectAuthState(
        authState: State<AuthMarker>,
        navigateToProfileSetup: () -> Unit,
        navigateToHome: () -> Unit,
        navigateToLogin: (Boolean) -> Unit,
        navigateToOnboarding: () -> Unit
    ) {
        // Forces a two-second minimum splash even when the state has already settled. Cancellation
        // during this wait skips navigation entirely.
        delay(2000L)
        // snapshotFlow emits the current value first, so a state that settled during the delay is
        // taken at once rather than waiting for a further change.
        val flow = snapshotFlow { authState.value }
        // Every state except AuthWaitState counts as settled. Checking and IncompleteWithGutter
        // both open login, differing only in the flag passed (false vs. true).
        when (flow.first { it != AuthWaitState }) {
            SetupRequired -> navigateToProfileSetup()
            Full -> navigateToHome()
            Checking -> navigateToLogin.invoke(false)
            IncompleteWithGutter -> navigateToLogin.invoke(true)
            Unknown -> navigateToOnboarding()
            AuthWaitState -> {}
        }
    }

    suspend fun collectPager(
        navigator: ComposeNavigator,
        entries: State<List<NavBackStackEntry>>,
        pendingMutations: MutableFloatState,
        mergedSnapshotRef: MutableState<Boolean>,
        actionFlow: Flow<*>
    ) {
        var entry: NavBackStackEntry? = null
        // A transition needs an entry beneath the top one. With zero or one entries nothing is
        // prepared, but back events still update the progress and the flag.
        if (entries.value.size > 1) {
            // Resets progress before the first event arrives.
            pendingMutations.floatValue = 0f
            entry = entries.value.lastOrNull()
            // Both the top entry and the one beneath it are put into transition so they can be
            // drawn together. The !! cannot fail here because the list has at least two entries.
            navigator.prepareForTransition(entry!!)
            navigator.prepareForTransition(entries.value[entries.value.size - 2])
        }
        try {
            // Each back event moves the transition on and marks the back gesture as running.
            actionFlow.collect { event ->
                pendingMutations.floatValue = (event as BackEventCompat).progress
                mergedSnapshotRef.value = true
            }
            // Normal completion of the flow means the gesture was committed. For entries [A, B,
            // C], the C captured at the start is popped, even if the list changed meanwhile.
            if (entries.value.size > 1) {
                mergedSnapshotRef.value = false
                navigator.popBackStack(entry!!, false)
            }
        } catch (e: CancellationException) {
            // On cancellation only the running flag is cleared, and the back stack stays
            // untouched.
            if (entries.value.size > 1) {
                mergedSnapshotRef.value = false
            }
        }
    }

    suspend fun repeatWhileStarted(
        lifecycle: Lifecycle,
        minActiveState: Lifecycle.State,
        context: CoroutineContext,
        flow: Flow<*>,
        pendingMutations: ProduceStateScope<Any?>
    ) {
        // Fails with IllegalArgumentException before any lifecycle check.
        require(minActiveState != Lifecycle.State.INITIALIZED) { "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state." }
        // A destroyed lifecycle would never reach the active state, so the method returns without
        // collecting.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // Suspends until the lifecycle is destroyed. It restarts the block each time the state
        // reaches minActiveState and cancels it when the state drops below.
        lifecycle.repeatOnLifecycle(minActiveState) {
            // Each emitted value replaces the produced state's value. Collection runs in the
            // supplied context.
            withContext(context) { flow.collect { pendingMutations.value = it } }
        }
    }
}
