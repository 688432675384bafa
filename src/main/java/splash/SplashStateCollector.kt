package splash

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import app.auth.signin.AuthMarker
import app.auth.signin.AuthWaitState
import app.auth.signin.Checking
import app.auth.signin.Full
import app.auth.signin.IncompleteWithGutter
import app.auth.signin.SetupRequired
import app.auth.signin.Unknown
import app.coroutine.context.CoroutineContextBundle
import app.runner.CollectionUtils
import app.social.ui.PostActionCoroutine
import app.social.ui.ReelPreloadCollector
import app.social.ui.SuspendTasks
import java.util.concurrent.CancellationException
import kc.f0_2
import nc.Flow
import nc.n_2
import q4.k
import r4.HelpTopic
import yb.ComposeAction
import yb.OneArgCallback

/**
 * Suspend blocks for the splash screen, back navigation and lifecycle-aware state collection.
 */
class SplashStateCollector {

    suspend fun collectAuthState(
        authState: State<AuthMarker>,
        navigateToProfileSetup: ComposeAction,
        navigateToHome: ComposeAction,
        navigateToLogin: OneArgCallback,
        navigateToOnboarding: ComposeAction
    ) {
        f0_2.n(2000L)
        val flow = snapshotFlow { authState.value }
        // Switch 0 treats every state except AuthWaitState as settled.
        val collector = StateCheckSuspendLambda(2, 0, null)
        // The cast throws if the result is not an AuthMarker. Checking and IncompleteWithGutter
        // both open login, differing only in the flag passed (false vs. true).
        when (n_2.s(flow, collector) as AuthMarker) {
            SetupRequired -> navigateToProfileSetup()
            Full -> navigateToHome()
            Checking -> navigateToLogin.invoke(false)
            IncompleteWithGutter -> navigateToLogin.invoke(true)
            Unknown -> navigateToOnboarding()
            AuthWaitState -> {}
        }
    }

    suspend fun collectPager(
        navigator: HelpTopic,
        entries: State<List<k>>,
        pendingMutations: MutableFloatState,
        mergedSnapshotRef: MutableState<Boolean>,
        actionFlow: Flow<*>
    ) {
        var entry: k? = null
        // With zero or one entry nothing is prepared, and nothing is popped afterwards.
        if (entries.value.size > 1) {
            pendingMutations.floatValue = 0f
            entry = CollectionUtils.lastOrNull(entries.value)
            navigator.prepareForTransition(entry!!)
            // Both the top entry and the one beneath it are prepared before the action flow is
            // collected.
            navigator.prepareForTransition(entries.value[entries.value.size - 2])
        }
        try {
            actionFlow.collect(ReelPreloadCollector(entries, mergedSnapshotRef, pendingMutations, 7))
            // The size is checked again because entries can change while the flow is collected.
            if (entries.value.size > 1) {
                mergedSnapshotRef.value = false
                navigator.popBackStack(entry!!, false)
            }
        } catch (e: CancellationException) {
            if (entries.value.size > 1) {
                mergedSnapshotRef.value = false
            }
        }
    }

    suspend fun repeatWhileStarted(
        lifecycle: Lifecycle,
        minActiveState: Lifecycle.State,
        context: CoroutineContextBundle,
        flow: Flow<*>,
        pendingMutations: ProduceStateScope<Any?>
    ) {
        // Throws IllegalArgumentException for INITIALIZED before any lifecycle check.
        require(minActiveState != Lifecycle.State.INITIALIZED) { "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state." }
        // A destroyed lifecycle never reaches the minimum state again, so no work is started.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        f0_2.m(PostActionCoroutine(lifecycle, minActiveState, SuspendTasks(context, flow, pendingMutations, null, 25), null, 2))
    }
}
