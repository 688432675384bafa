package app.social.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Waits for the press to end and then clears the pressed state, also when cancelled. */
class PressGestureSuspend(
    private val pressed: MutableState<Boolean>
) : suspend (PressGestureScope, Offset) -> Unit {

    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        try {
            scope.awaitRelease()
        } finally {
            pressed.value = false
        }
    }
}
