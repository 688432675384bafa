/*
 * Renders a screen where the user types a six-digit confirmation code, asks PasswordResetViewModel
 * to verify it, and offers to resend the code. The view model's sendOtpState, verifyOtpState and
 * resendCooldown flows feed derived booleans that gate every click, the back gesture and the input
 * field. Two LaunchedEffects react to finished results. A verify Success or Error resets the
 * verify state and calls onVerified or onFailed, and a send result resets the send state, with a
 * snackbar on error. While verification is loading or has succeeded, a dimmed overlay with a
 * spinner covers the screen and hides the keyboard.
 */
package app.social.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.viewmodel.PasswordResetViewModel
import app.util.displayEmail
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult

const val NoFlags = 0

@Composable
fun PasswordChangeOtpScreen(
    viewModel:  PasswordResetViewModel,
    modifier:   Modifier = Modifier,
    onBack:     () -> Unit,
    onVerified: () -> Unit,
    onFailed:   () -> Unit,
) {
    // Holds only digits, at most six. onValueChange is its only writer, and the OTP cells and the
    // Next button read its length.
    var code by remember { mutableStateOf("") }

    val sendOtpState     by viewModel.sendOtpState.collectAsState()
    val verifyOtpState   by viewModel.verifyOtpState.collectAsState()
    // Remaining resend wait, compared against NoFlags and passed to formatCountdown for the label
    // text.
    val resendCountdown  by viewModel.resendCooldown.collectAsState()

    val isSending = sendOtpState is SendOtpResult.Loading
    val onCooldown = resendCountdown > NoFlags
    val verifyLoading = verifyOtpState is VerifyOtpResult.Loading
    val verifySuccess = verifyOtpState is VerifyOtpResult.Success
    // Stays false from the moment verify starts loading until the Success effect resets the state.
    // This keeps the back arrow, input, resend and Next locked through the gap before onVerified
    // runs.
    val allowBackAndClicks = !(verifyLoading || verifySuccess)
    // Next is enabled only at exactly six characters, and because input is filtered to digits,
    // that means six digits.
    val canContinue = code.length == 6
    // For example, with a countdown of 30 or a send in flight, resend is disabled and greyed. It
    // becomes clickable only when the countdown is 0 or below, nothing is sending, and no verify
    // is loading or succeeded.
    val canResend = !isSending && !onCooldown && allowBackAndClicks

    val snackbarHostState = remember { SnackbarHostState() }
    val focusRequester    = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // The enabled flag is the negation of allowBackAndClicks, so the handler is active only while
    // verifying or after success. Its empty body consumes back presses during that time, and
    // otherwise back is left to outer handlers.
    BackHandler(enabled = !allowBackAndClicks) { /* block back while verifying */ }

    // Keyed on Unit, so focus is requested once, on first composition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // Restarts whenever the verify state changes. showSnackbar suspends until the snackbar is
    // dismissed or times out, so on Error the reset and onFailed run only after it. Resetting
    // before the callbacks stops the same result from firing again if this screen is composed
    // again.
    LaunchedEffect(verifyOtpState) {
        when (val s = verifyOtpState) {
            is VerifyOtpResult.Success -> { viewModel.resetVerifyOtpState(); onVerified() }
            is VerifyOtpResult.Error   -> {
                snackbarHostState.showSnackbar(s.message)
                viewModel.resetVerifyOtpState()
                onFailed()
            }
            else -> Unit
        }
    }

    // Send results are consumed the same way. Success only clears the state, and Error shows its
    // message first and clears once the snackbar ends. After the reset, isSending is false, so the
    // resend label no longer reads "Sending...".
    LaunchedEffect(sendOtpState) {
        when (val s = sendOtpState) {
            is SendOtpResult.Error -> {
                snackbarHostState.showSnackbar(s.message)
                viewModel.resetSendOtpState()
            }
            is SendOtpResult.Success -> viewModel.resetSendOtpState()
            else -> Unit
        }
    }

    // This Box stacks the scrolling content, the bottom button, the snackbar and the overlay in
    // that order. Each later child draws above the earlier ones.
    Box(modifier = modifier
        .fillMaxSize()
        .background(BackgroundColor)) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BackgroundColor)
                    .border(width = 1.dp, color = BorderColor, shape = RoundedCornerShape(0.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled while verifying or after success, matching the BackHandler, so the user
                // cannot leave during the request.
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(enabled = allowBackAndClicks) { onBack() },
                    tint = IconTint
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(text = "Confirm your email", color = IconTint,
                    fontSize = 16.sp, fontWeight = FontWeight.Normal)
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Info block
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(BorderColor)
                    .border(width = 1.dp, color = ButtonColor, shape = RoundedCornerShape(16.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(painter = painterResource(id = R.drawable.ic_mail), contentDescription = null,
                        modifier = Modifier.size(24.dp), tint = IconTint)
                    Text(text = "Enter confirmation code", color = IconTint,
                        fontSize = 16.sp, fontWeight = FontWeight.Normal)
                }
                // Reads the stored address from the token manager's preferences under
                // "user_email". If the key is absent, null is passed straight to displayEmail.
                val email = displayEmail(viewModel.tokenManager.prefs.getString("user_email", null))
                Text(text = "Enter the 6-digit code we sent to $email",
                    color = SecondaryTextColor, fontSize = 14.sp, fontWeight = FontWeight.Normal)
            }

            // OTP boxes
            BasicTextField(
                value           = code,
                onValueChange   = { input ->
                    if (allowBackAndClicks) {
                        // Non-digits are removed before the length check, so pasting "12a34"
                        // yields "1234". If the filtered result is longer than six digits, the
                        // whole change is ignored rather than truncated, and the previous value
                        // stays.
                        val clean = input.filter { it.isDigit() }
                        if (clean.length <= 6) code = clean
                    }
                },
                modifier         = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp)
                    .focusRequester(focusRequester),
                keyboardOptions  = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                decorationBox    = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Draws six fixed cells. The cell whose index equals code.length, the next
                        // one to fill, gets the accent border. With all six digits entered, no
                        // index matches and no cell is highlighted.
                        repeat(6) { index ->
                            Box(
                                modifier = Modifier
                                    .width(60.dp).height(100.dp)
                                    .border(
                                        width = 1.dp,
                                        color = if (index == code.length) AccentColor else BorderColor
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // Cells beyond the typed length stay empty, and each filled cell
                                // shows a single digit.
                                if (index < code.length) {
                                    Text(text = code[index].toString(), color = IconTint,
                                        fontSize = 16.sp, fontWeight = FontWeight.Normal)
                                }
                            }
                        }
                    }
                }
            )

            // Resend row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = "Didn't receive code?", color = SecondaryTextColor,
                    fontSize = 12.sp, fontWeight = FontWeight.Normal)
                // Label priority is sending first, then cooldown, then the plain resend prompt. A
                // click calls requestOtp, and its outcome comes back through sendOtpState and the
                // cooldown flow.
                Text(
                    text = when {
                        isSending -> "Sending..."
                        onCooldown -> "Resend in ${formatCountdown(resendCountdown)}"
                        else -> "Resend code"
                    },
                    modifier = Modifier.clickable(enabled = canResend) { viewModel.requestOtp() },
                    color = if (canResend) AccentColor else SecondaryTextColor,
                    fontSize = 12.sp, fontWeight = FontWeight.Normal
                )
            }

            // Trailing space at the end of the scroll keeps the resend row from ending under the
            // button pinned to the bottom.
            Spacer(modifier = Modifier.height(96.dp))
        }

        // Bottom Next button
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .imePadding()
                .padding(horizontal = 16.dp)
                .padding(bottom = 12.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(99.dp))
                .then(
                    if (canContinue)
                        Modifier.background(
                            brush = Brush.linearGradient(listOf(AccentColor, GradientEndColor))
                        )
                    else
                        Modifier.background(SecondaryTextColor)
                )
                .border(
                    width = 1.dp,
                    color = if (canContinue) AccentColor else BorderColor,
                    shape = RoundedCornerShape(99.dp)
                )
                .clickable(enabled = allowBackAndClicks && canContinue) { viewModel.verifyOtp(code) },
            contentAlignment = Alignment.Center
        ) {
            // The enclosing button sits outside the scrolling Column, aligned to the bottom with
            // imePadding so it stays above the keyboard. It is clickable only with six digits and
            // no verify loading or succeeded, and then passes the current code to verifyOtp.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_checkmark_circle),
                    contentDescription = null, modifier = Modifier.size(24.dp),
                    tint = BackgroundColor
                )
                // The label switches while verify is loading, even though the overlay covers the
                // button for that whole time.
                Text(
                    text = if (verifyLoading) "Changing password..." else "Next",
                    color = BackgroundColor, fontSize = 16.sp, fontWeight = FontWeight.Normal
                )
            }
        }

        // SnackbarHost outside the Column: overlays the button instead of pushing it up
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .imePadding()
                .padding(start = 16.dp, end = 16.dp, bottom = 84.dp),
            snackbar  = { data -> Snackbar(snackbarData = data) }
        )

        // Full-screen loading overlay — blocks all interaction during verify
        if (!allowBackAndClicks) {
            // Runs each time the overlay enters composition and hides the soft keyboard. The safe
            // call does nothing when no keyboard controller is available.
            LaunchedEffect(Unit) {
                keyboardController?.hide()
            }
            // A clickable with no indication consumes taps meant for anything beneath it, and the
            // 50% black background dims the screen. Both stay until allowBackAndClicks turns true
            // again.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication        = null
                    ) { /* swallow taps */ }
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = AccentColor)
            }
        }
    }
}


/**
 * ARGB colour constants for this screen, declared at file level so other code in the package can
 * use them as well.
 */
val BackgroundColor:     Color = Color(0xFF0B0F10)
val BorderColor:         Color = Color(0xFF202729)
val ButtonColor:         Color = Color(0xFF2E383A)
val IconTint:            Color = Color(0xFFECF3F5)
val SecondaryTextColor:  Color = Color(0xFF596A6D)
val AccentColor:         Color = Color(0xFF8CC630)
val GradientEndColor:    Color = Color(0xFFD0FEA2)
