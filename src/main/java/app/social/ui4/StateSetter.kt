/*
 * Returns a setter for one MutableState whose write rule depends on mode; the casts throw
 * ClassCastException when the value or the current state has another type.
 */
package app.social.ui4

import androidx.compose.runtime.MutableState

fun StateSetter(mode: Int, state: MutableState<Any?>): (Any?) -> Unit {
    return { value ->
        when (mode) {
            // Mode 0 ignores null, so the old value stays.
            0 -> if (value != null) state.value = value
            // Modes 2 and 13 always reset to false, whatever value is passed.
            2, 13 -> state.value = false
            4 -> {
                // Toggles the label in the selected set.
                val set = state.value as Set<String>
                val str = value as String
                state.value = if (str in set) set - str else set + str
            }
            5 -> state.value = value
            6 -> state.value = value as Boolean
            7 -> state.value = value as Boolean
            8 -> state.value = value as Boolean
            else -> state.value = value
        }
    }
}
