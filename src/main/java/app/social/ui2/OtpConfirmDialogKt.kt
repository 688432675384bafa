/*
 * Draws a dialog for entering a six-digit code. OtpCodeField stacks a nearly invisible text field
 * under a row of six boxes. Keystrokes go to the hidden field, while each box shows one character
 * of value and highlights where the next one goes. OtpConfirmDialog works out whether resend and
 * confirm are available from timer, isSending, inputLocked and the code length, and passes those
 * flags to the button and content composables. It also hands them one remembered FocusRequester.
 * Colours are shared top-level constants, and focusedBorderColor doubles as the default accent.
 */
@file:JvmName("OtpConfirmDialogKt")

package app.social.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun OtpCodeField(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    focusRequester: FocusRequester
) {
    // TopStart stacking draws the text field first and the Row over it. Both fill the width at
    // 48dp high, so the boxes sit exactly over the input area.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // Invisible text field that receives the keyboard input
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .alpha(0.01f)
                .focusable()
                .focusRequester(focusRequester),
            enabled = enabled,
            readOnly = false,
            textStyle = TextStyle(color = Color.Transparent),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            cursorBrush = SolidColor(Color.Transparent)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // There are always six boxes, so characters past index 5 are kept in value but never
            // shown.
            for (i in 0..5) {
                // getOrNull leaves boxes past the end of value empty. For value "12", boxes 0 and
                // 1 show digits and boxes 2 to 5 are blank.
                val digit = value.getOrNull(i)?.toString() ?: ""
                // The box at the next input position gets the focused border. For "12" that is box
                // 2; with six characters the length is 6, which matches no box, so none is
                // highlighted.
                val isFocused = i == value.length
                
                // weight(1f) splits the row width equally among the six boxes after the 8dp gaps.
                val boxModifier = Modifier
                    .weight(1f)
                    .height(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(boxBackgroundColor)
                    .border(1.dp, if (isFocused) focusedBorderColor else borderColor, RoundedCornerShape(8.dp))

                Box(
                    modifier = boxModifier,
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = digit,
                        color = digitColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

@Composable
@JvmName("OtpConfirmDialog")
fun OtpConfirmDialog(
    message: String,
    subtitle: String,
    code: String,
    onCodeChange: (String) -> Unit,
    timer: Int,
    inputLocked: Boolean,
    isSending: Boolean,
    onResend: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    accentColor: Color = focusedBorderColor
) {
    // remember keeps one FocusRequester across recompositions. LaunchedEffect(Unit) runs once when
    // the dialog enters composition, so focus is requested once and not again on every timer
    // change.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Resend needs the timer at zero or below, no send in progress and input not locked. With
    // timer 0, isSending false and inputLocked false, resend is enabled; with timer 30 it is not.
    // A code counts as complete only at exactly six characters, and inputLocked plays no part in
    // that.
    val isCountingDown = timer > 0
    val resendEnabled = !isCountingDown && !isSending && !inputLocked
    val codeComplete = code.length == 6 && !isSending

    // Outside-tap and back dismissal are ignored while sending. The accent colour travels as
    // Color.value reinterpreted as Long, and OtpConfirmButtonLabel turns it back into a ULong to
    // rebuild the same Color.
    AlertDialog(
        onDismissRequest = { if (!isSending) onDismiss() },
        confirmButton = {
            // The confirm button is the compiled-form body in OtpConfirmContent; its label shows
            // "Sending..." while a code is sent, else subtitle in accentColor when enabled.
            OtpConfirmContent(onConfirm, codeComplete, isSending, subtitle, accentColor.value.toLong())
                .invoke(currentComposer, 0)
        },
        dismissButton = {
            OtpDismissButton(
                isSending = isSending,
                onDismiss = onDismiss
            )
        },
        title = {
            OtpDialogTitle()
        },
        text = {
            OtpConfirmContent2(
                message = message,
                otpCode = code,
                onOtpChange = onCodeChange,
                isSending = isSending,
                focusRequester = focusRequester,
                inputLocked = inputLocked,
                isCountingDown = isCountingDown,
                secondsRemaining = timer,
                resendEnabled = resendEnabled,
                onResend = onResend
            )()
        },
        containerColor = dialogContainerColor
    )
}

// Cancel is disabled while a code is being sent, like the outside-tap dismissal.
@Composable
private fun OtpDismissButton(isSending: Boolean, onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss, enabled = !isSending) {
        Text("Cancel", color = secondaryTextColor, fontSize = 14.sp)
    }
}

@Composable
private fun OtpDialogTitle() {
    Text("Enter confirmation code", color = digitColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
}

/** Seconds as m:ss, e.g. 75 gives "1:15". */
fun formatCountdown(seconds: Int): String = "%d:%02d".format(seconds / 60, seconds % 60)

/**
 * The hex literals are ARGB with a 0xFF alpha, so every colour here is fully opaque.
 */
val dialogContainerColor = Color(0xFF202729)
val boxBackgroundColor = Color(0xFF0B0F10)
private val borderColor = Color(0xFF2E383A)
val digitColor = Color(0xFFECF3F5)
val secondaryTextColor = Color(0xFF596A6D)
val focusedBorderColor = Color(0xFF8CC630)

/**
 * The confirm button's label (drawn through OtpConfirmButtonText): "Sending..." while a code is
 * sent, else [label] in the colour packed in [colorValue] when enabled, grey when not.
 */
@Composable
fun OtpConfirmButtonLabel(isSending: Boolean, label: String, enabled: Boolean, colorValue: Long) {
    // colorValue is only meaningful as a packed Color.value. A plain ARGB number would be decoded
    // as a different colour.
    Text(
        if (isSending) "Sending..." else label,
        color = if (enabled) Color(colorValue.toULong()) else secondaryTextColor,
        fontSize = 14.sp
    )
}
