/*
 * Filters text updates before writing them into a shared MutableState, acting as a (String) ->
 * Unit callback such as a text field's onValueChange. Nothing is written while enabled is false.
 */
package app.social.ui2

import androidx.compose.runtime.MutableState

class OtpInputHandler(
    val enabled: Boolean,
    val state: MutableState<String>,
    val mode: Int
) : (String) -> Unit {
    override fun invoke(input: String) {
        // Modes 0, 1 and 4 keep only digits and ignore an update with more than six digits,
        // leaving the previous value. For example, "12a3" stores "123". Every other mode stores
        // input unchanged.
        when (mode) {
            0 -> {
                if (!enabled) return
                val digits = input.filter { it.isDigit() }
                if (digits.length <= 6) state.value = digits
            }
            1 -> {
                if (!enabled) return
                val digits = input.filter { it.isDigit() }
                if (digits.length <= 6) state.value = digits
            }
            2 -> {
                if (!enabled) return
                state.value = input
            }
            3 -> {
                if (!enabled) return
                state.value = input
            }
            4 -> {
                if (!enabled) return
                val digits = input.filter { it.isDigit() }
                if (digits.length <= 6) state.value = digits
            }
            else -> {
                if (!enabled) return
                state.value = input
            }
        }
    }
}
