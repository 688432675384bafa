/*
 * Shows the account's stored e-mail as the only choice, already selected, and asks the view model
 * to send a code to it. The screen reads sendOtpState from the same PasswordResetViewModel. While
 * that state is Loading, the back arrow and the send button ignore taps and the button reads
 * Sending.... OtpResultCallbackEffect receives the state, the view model, the snackbar host and
 * onContinueClick, so the reaction to a send's result lives there rather than in this layout.
 */
package app.social.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.viewmodel.PasswordResetViewModel
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult

/**
 * colorDivider and colorText are public; colorHint is private to this file.
 */
val colorDivider: Color = Color(0xFF202729)
val colorText: Color = Color(0xFFECF3F5)
private val colorHint = Color(0xFF596A6D)

/**
 * Shows the account's e-mail, the only address a code can go to. Send code asks the view model
 * for a code; once it is sent, onContinueClick opens the code entry.
 */
@Composable
fun SocialSelectEmailScreen(
    modifier: Modifier = Modifier,
    viewModel: PasswordResetViewModel,
    onBackPressed: () -> Unit,
    onContinueClick: () -> Unit,
) {
    // The state is collected as a State object and handed to the effect below, which reads the
    // latest value through it.
    val sendState = viewModel.sendOtpState.collectAsState()
    // Only Loading counts as sending; any other state leaves both back and Send code enabled.
    val isSending = sendState.value is SendOtpResult.Loading
    // Remembered so that the effect's snackbars survive recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Read once; a missing key shows as an empty address and the send reports the error.
    val email = remember { viewModel.tokenManager.prefs.getString("user_email", null).orEmpty() }

    OtpResultCallbackEffect(sendState, viewModel, snackbarHostState, onContinueClick)

    // The Box lets the snackbar host overlay the bottom of the page.
    Box(modifier = modifier.fillMaxSize().background(BackgroundColor)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().border(1.dp, colorDivider).padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While the state is Loading, the back arrow takes no taps, so the screen cannot
                // be left during a send.
                Image(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier.size(24.dp).clickable(enabled = !isSending, onClick = onBackPressed),
                    colorFilter = ColorFilter.tint(colorText)
                )
                Spacer(Modifier.width(16.dp))
                Text("Select email", color = colorText, fontSize = 16.sp, fontWeight = FontWeight.Normal)
            }
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Where should we send the confirmation code?", color = colorHint, fontSize = 12.sp)
                // The address card is display only: it has no clickable, so tapping it changes
                // nothing.
                Row(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(colorDivider)
                        .border(1.dp, ButtonColor, RoundedCornerShape(8.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_mail),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(colorText)
                    )
                    Spacer(Modifier.width(8.dp))
                    // weight(1f) keeps the radio button at the right edge. An empty address leaves
                    // a blank line with just the button.
                    Text(email, color = colorText, fontSize = 14.sp, modifier = Modifier.weight(1f))
                    // selected is fixed to true and onClick is null, so the button always shows as
                    // chosen and takes no taps.
                    RadioButton(
                        selected = true,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(selectedColor = AccentColor)
                    )
                }
                Spacer(Modifier.height(8.dp))
                // Each tap calls requestOtp. Once the state is Loading, the box is disabled and
                // further taps do nothing.
                Box(
                    modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(99.dp))
                        .background(if (isSending) colorDivider else AccentColor)
                        .clickable(enabled = !isSending) { viewModel.requestOtp() },
                    contentAlignment = Alignment.Center
                ) {
                    // The label and colours follow isSending: "Sending..." in the hint colour
                    // while Loading, and "Send code" otherwise.
                    Text(if (isSending) "Sending..." else "Send code", color = if (isSending) colorHint else BackgroundColor, fontSize = 16.sp)
                }
            }
        }
        // The host is drawn last in the Box, so snackbars appear on top of the form at the bottom.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
            snackbar = { data -> Snackbar(snackbarData = data, containerColor = colorDivider, contentColor = colorText) }
        )
    }
}
