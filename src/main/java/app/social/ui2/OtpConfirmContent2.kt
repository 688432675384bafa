/*
 * Renders an OTP confirmation block with a message, a code entry field and a resend row. The class
 * is a composable function object that keeps no state of its own. All values and callbacks come
 * from its caller, which must pass fresh values to reflect typing, sending and countdown changes.
 * Text edits go out through onOtpChange and resend taps through onResend.
 */
package app.social.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class OtpConfirmContent2(
    private val message: String,
    private val otpCode: String,
    private val onOtpChange: (String) -> Unit,
    private val inputLocked: Boolean,
    private val focusRequester: FocusRequester,
    private val isSending: Boolean,
    private val isCountingDown: Boolean,
    private val secondsRemaining: Int,
    private val resendEnabled: Boolean,
    private val onResend: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = message,
                color = secondaryTextColor,
                fontSize = 12.sp,
                lineHeight = 18.sp
            )

            // Editing is disabled while inputLocked is true, and the caller's focusRequester is
            // handed through so the caller can move focus into the field.
            OtpCodeField(
                value = otpCode,
                onValueChange = onOtpChange,
                enabled = !inputLocked,
                focusRequester = focusRequester
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Didn't receive code?",
                    color = secondaryTextColor,
                    fontSize = 12.sp
                )
                // The branch order sets priority: with isSending and isCountingDown both true, the
                // label reads "Sending...", not the countdown.
                val resendText = when {
                    isSending -> "Sending..."
                    isCountingDown -> "Resend in ${formatCountdown(secondsRemaining)}"
                    else -> "Resend code"
                }
                // Only resendEnabled decides whether the text is tappable and which colour it
                // takes. The label is chosen separately, so the caller keeps the two flags
                // consistent.
                Text(
                    text = resendText,
                    modifier = Modifier.clickable(
                        enabled = resendEnabled,
                        onClick = { onResend() }
                    ),
                    color = if (resendEnabled) focusedBorderColor else secondaryTextColor,
                    fontSize = 12.sp
                )
            }
        }
    }
}
