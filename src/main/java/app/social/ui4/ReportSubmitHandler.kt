package app.social.ui4

import androidx.compose.runtime.MutableState
import com.syterex.deshichain.SocialHome.domain.model.ReportReason

/**
 * Submit handler for the report description step. Closes the sheet, passes the
 * reason's API value and the entered description to [onSubmit] when a reason is
 * selected, then clears the reporting state.
 */
internal class ReportSubmitHandler(
    private val reason: ReportReason?,
    private val onSubmit: (String, String) -> Unit,
    private val sheetVisible: MutableState<Boolean>,
    private val reportingState: MutableState<String?>,
    private val reasonIndex: Int,
) : (String) -> Unit {
    /**
     * Sheet closes first, then the submit, then the reporting state clears. A null reason closes
     * and clears without calling onSubmit.
     */
    override fun invoke(description: String) {
        when (reasonIndex) {
            0 -> {
                sheetVisible.value = false
                reason?.let { onSubmit(it.apiValue, description) }
                reportingState.value = null
            }

            else -> {
                sheetVisible.value = false
                reason?.let { onSubmit(it.apiValue, description) }
                reportingState.value = null
            }
        }
    }
}
