/*
 * Shows each emitted value, cast to String, as a short snackbar without an action.
 */
package app.social.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.flow.FlowCollector

class SnackbarEmitter(val hostState: SnackbarHostState, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Dismissing first keeps the new message from queueing behind the visible one; emit stays
        // suspended until the snackbar closes.
        hostState.currentSnackbarData?.dismiss()
        hostState.showSnackbar(value as String, null, false, SnackbarDuration.Short)
    }
}
