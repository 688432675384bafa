package app.dashboard.verifiedfollower

import androidx.compose.runtime.MutableState

/**
 * Zero-argument action on one Boolean state, chosen by classId: 11 closes it (false); 12 (the
 * date picker), 23 (the home page menu), 24 (the profile menu) and any other id open it (true).
 */
class MenuStateAction(val state: MutableState<*>, val classId: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = when (classId) {
            11 -> false
            else -> true
        }
    }
}
