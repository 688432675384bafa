package app.social.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * DatePicker and DatePickerState are experimental Material3 API and need this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DatePickerDialogContent(
    private val state: DatePickerState,
    private val variant: Int,
) {
    // Body of a DatePickerDialog: variant 0 is used by the deactivation duration screen,
    // 1 by the registration step two fields, any other by the home date-of-birth sheet.
    val content: @Composable ColumnScope.() -> Unit = {
        when (variant) {
            // The this@ qualifier is needed because the lambda's receiver is the ColumnScope, not
            // this class.
            0 -> DatePicker(state = this@DatePickerDialogContent.state)

            1 -> DatePicker(state = this@DatePickerDialogContent.state)

            else -> DatePicker(state = this@DatePickerDialogContent.state)
        }
    }
}
