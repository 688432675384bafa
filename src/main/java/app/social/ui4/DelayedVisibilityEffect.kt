/*
 * Hides a visible element, waits one second, then shows it again; does nothing when not visible.
 */
package app.social.ui4

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun DelayedVisibilityEffect(
    visible: Boolean,
    visibleState: MutableState<Boolean>,
) {
    if (!visible) return
    visibleState.value = false
    delay(DELAY_MS)
    visibleState.value = true
}
private const val DELAY_MS = 1000L
