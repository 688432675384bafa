/*
 * Handles a picked report reason. Every kind branch stores it in selectedReason, closes the sheet
 * and sets isOtherReasonShown to true, so kind does not change the result.
 */
package app.social.ui

import androidx.compose.runtime.MutableState
import com.syterex.deshichain.SocialHome.domain.model.ReportReason

class ReportReasonSelection(
    val selectedReason: MutableState<ReportReason?>,
    val isSheetOpen: MutableState<Boolean>,
    val isOtherReasonShown: MutableState<Boolean>,
    val kind: Int
) : Function1<ReportReason, Unit> {

    override fun invoke(reason: ReportReason) {

        when (kind) {
            0 -> {
                // The reason is stored even if it equals the current value, because no comparison
                // is made first.
                selectedReason.value = reason
                isSheetOpen.value = false
                isOtherReasonShown.value = true
            }
            1 -> {
                selectedReason.value = reason
                isSheetOpen.value = false
                isOtherReasonShown.value = true
            }
            else -> {
                selectedReason.value = reason
                isSheetOpen.value = false
                isOtherReasonShown.value = true
            }
        }
    }
}
