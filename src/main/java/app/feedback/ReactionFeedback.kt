/*
 * Plays a short haptic tick for reactions. rememberReactionFeedback takes the composition's haptic
 * handler and keeps one ReactionFeedback per handler for perform() to call.
 */
package app.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/** The short haptic tick given when a reaction is tapped or picked. */
class ReactionFeedback(private val haptic: HapticFeedback) {
    fun perform() {
        // Uses the LongPress haptic type for the tick.
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}

@Composable
fun rememberReactionFeedback(): ReactionFeedback {
    val haptic = LocalHapticFeedback.current
    // Keyed on haptic, so a new wrapper is built only when the composition local gives a different
    // handler.
    return remember(haptic) { ReactionFeedback(haptic) }
}
