package app.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp

/**
 * BasicTextField decoration slot that shows the [placeholder] text when the
 * field is empty, followed by the inner text field. Variants 0 and 1 serve the
 * register screen's text and password fields; any other variant wraps both in
 * a start-aligned [Box] (reset-password field).
 */
class PlaceholderDecorator(
    val value: String,
    val placeholder: String,
    val variant: Int,
) : @Composable (@Composable () -> kotlin.Unit) -> kotlin.Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> kotlin.Unit) {
        when (variant) {
            0 -> {
                if (value.isEmpty()) {
                    Text(placeholder, color = secondaryText, fontSize = 12.sp)
                }
                // innerTextField must be invoked exactly once in every branch; skipping it leaves
                // no editable field.
                innerTextField()
            }
            1 -> {
                if (value.isEmpty()) {
                    Text(placeholder, color = secondaryText, fontSize = 12.sp)
                }
                innerTextField()
            }
            else -> {
                // Box stacks the placeholder over the inner field at the vertical centre of the
                // start edge; variants 0 and 1 leave placement to the parent layout.
                Box(contentAlignment = Alignment.CenterStart) {
                    if (value.isEmpty()) {
                        Text(placeholder, color = secondaryText, fontSize = 12.sp)
                    }
                    innerTextField()
                }
            }
        }
    }
}
