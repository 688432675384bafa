/*
 * Wraps one MutableState and an index fixed at construction, and acts as a one-argument callback
 * that writes the argument, or a value derived from it, into that state. Most cases cast the
 * argument and store it, so an argument of the wrong type throws. Cases 4 and 15 return a value to
 * the caller, and case 15 never writes the state.
 */
package app.social.ui

import android.net.Uri
import androidx.camera.video.VideoCapture
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.auth.ui.FormState
import app.social.ui3.SocialProfileEditComponents
import com.syterex.deshichain.SocialUserProfile.domain.model.RelationshipStatus

class StateSetterLambda(
    @JvmField val state: MutableState<Any?>,
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * Any index outside 0 to 28 uses the final branch and stores the argument as a String.
     */
    override operator fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> { state.value = p as String }
        1 -> { state.value = p as String }
        // Ignores the argument and always stores true.
        2 -> { state.value = true }
        // Toggles the flag; the state must already hold a Boolean or the cast throws.
        3 -> { state.value = !(state.value as Boolean) }
        4 -> BasicTextContextMenuProviderKt.b(state, p as LayoutCoordinates)
        5 -> { state.value = p as String }
        6 -> { state.value = p as String }
        7 -> { state.value = p as String }
        8 -> { state.value = p as String }
        9 -> { state.value = p as String }
        10 -> { state.value = p as String }
        11 -> { state.value = p as FormState }
        12 -> { state.value = p as FormState }
        13 -> { state.value = p as FormState }
        14 -> { state.value = p as String }
        // The sheet may only be hidden while the flag in the state is set
        15 -> !((p as SheetValue) == SheetValue.Hidden && !(state.value as Boolean))
        16 -> { state.value = p as String }
        17 -> { state.value = p as String }
        // Stores the result of hc.t.N0 called with 150 and the text, not the raw text.
        18 -> { state.value = hc.t.N0(150, p as String) }
        19 -> { state.value = SocialProfileEditComponents.stripHttpScheme(p as String) }
        20 -> { state.value = p as String }
        21 -> { state.value = p as RelationshipStatus }
        // Stores only the measured width, an Int, and not the coordinates themselves.
        22 -> { state.value = (p as LayoutCoordinates).size.width }
        23 -> { state.value = p as List<*> }
        24 -> { state.value = p as String }
        25 -> { state.value = p as String }
        26 -> {
            // A null uri leaves the earlier value in place.
            val uri = p as Uri?
            if (uri != null) {
                state.value = uri
            }
            Unit
        }
        27 -> { state.value = p as VideoCapture<*> }
        28 -> { state.value = p as Long }
        else -> { state.value = p as String }
    }
}
