/*
 * Renders one of three small composable bodies, chosen by the kind fixed at construction: a
 * snackbar message with an optional thin progress bar, a one-line snackbar message with optional
 * schedule and message icons, or a Cancel text button. The private constructor keeps either
 * SnackbarData or a click callback in the single untyped target slot, and invoke() casts it back
 * by kind, so the public constructors are what keep kind and target matched. The boolean flag
 * means something different in each branch: it shows the progress bar, shows the icons, or
 * disables the button.
 */
package app.post

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.social.ui2.secondaryTextColor
import app.social.ui5.colorTextSecondary as MutedTextColor
import app.social.ui5.colorTextPrimary as PrimaryTextColor

// Shared composable content: kind 0 and 1 render snackbar bodies, kind 2 the OTP dialog button.
class ContentLambda private constructor(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean
) {

    /**
     * The caller picks the snackbar layout through kind, 0 for the stacked message and bar or 1
     * for the row with icons; SnackbarLambda passes 0.
     */
    constructor(data: SnackbarData, flag: Boolean, kind: Int) : this(kind, data, flag)

    /**
     * Always builds the button variant, storing onClick as the target; here flag acts as the
     * disabled state.
     */
    constructor(flag: Boolean, onClick: () -> Unit) : this(2, onClick, flag)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val snackbarData = (target as SnackbarData)
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(text = snackbarData.visuals.message)
                    if (flag) {
                        // No progress value is passed, so the indicator is indeterminate and
                        // animates continuously instead of showing an amount done; the 99.dp
                        // corner radius is larger than half the 3.dp height, so both ends come out
                        // fully rounded.
                        LinearProgressIndicator(
                            modifier = Modifier.fillMaxWidth().height(3.dp).clip(RoundedCornerShape(99.dp)),
                            color = ProgressIndicatorColor,
                            trackColor = ProgressTrackColor.copy(alpha = 0.3f)
                        )
                    }
                }
            }
            1 -> {
                val snackbarData = (target as SnackbarData)
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // SpaceBetween on the full-width row keeps the message at the start and pushes
                    // the icon group, when shown, to the far end.
                    Text(text = snackbarData.visuals.message, color = PrimaryTextColor, fontSize = 12.sp)
                    if (flag) {
                        androidx.compose.foundation.layout.Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Both icons only display; nothing in this branch handles taps on
                            // them.
                            Icon(
                                imageVector = Icons.Default.CalendarMonth,
                                contentDescription = "Schedule",
                                modifier = Modifier.size(20.dp),
                                tint = MutedTextColor
                            )
                            Icon(
                                imageVector = Icons.Default.ChatBubbleOutline,
                                contentDescription = "Message",
                                modifier = Modifier.size(20.dp),
                                tint = MutedTextColor
                            )
                        }
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = target as () -> Unit
                // The flag is inverted here, so passing true greys the button out and ignores
                // clicks.
                TextButton(onClick = onClick, enabled = !flag) {
                    Text("Cancel", color = secondaryTextColor, fontSize = 14.sp)
                }
            }
        }
    }
}
