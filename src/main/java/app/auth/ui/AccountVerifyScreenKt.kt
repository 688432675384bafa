/*
 * Shows a one-time-code verification step: it asks the view model to send a code when first shown,
 * lets the user type and submit the code, and passes a successful result to onVerified. Four
 * view-model flows are collected as Compose State, and the flags derived from them decide which
 * controls are enabled and what labels read. Send and verify errors appear in one shared snackbar,
 * and afterwards the matching view-model state is reset. While verifying or after success, a
 * dimmed overlay covers the screen and the keyboard is hidden.
 */
package app.auth.ui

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
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.signin.OtpRequest
import app.auth.signin.OtpViewModel
import app.social.ui2.formatCountdown
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult

/**
 * Threshold for the resend cooldown: any value above it means a countdown is still running.
 */
public const val Zero: Int = 0

/**
 * Screen backdrop, also used as the tint for the icon and label on the verify button.
 */
val Background: Color = Color(4278914832L)

/**
 * Outline for the header row and for the verify button while the code is incomplete.
 */
val Border: Color = Color(4280297257L)

/**
 * Container color for the snackbar.
 */
val Divider: Color = Color(4281219130L)

val PrimaryText: Color = Color(4293719029L)

/**
 * Also fills the verify button while the code is incomplete and colors the resend link while it is
 * disabled.
 */
val SecondaryText: Color = Color(4284050029L)

/**
 * Starts the verify button's gradient and colors the enabled resend link and the progress spinner.
 */
val Accent: Color = Color(4287415856L)

val AccentEnd: Color = Color(4291886754L)

/**
 * The caller supplies mode, and it is passed unchanged to every sendOtp and verifyOtp call, so
 * resends and verification use the same request kind.
 */
@Composable
public fun SocialAccountVerifyScreen(
    mode: OtpRequest,
    modifier: Modifier = Modifier,
    viewModel: OtpViewModel = hiltViewModel(),
    onVerified: (VerifyOtpResult.Success) -> Unit,
    onSignOut: () -> Unit
) {
  // Holds the raw typed code. It uses remember, not rememberSaveable, so it is lost if the
  // activity is recreated.
  val code: MutableState<String> = remember { mutableStateOf("") }
  val sendState: State<SendOtpResult> = viewModel.sendOtpState.collectAsState()
  val verifyState: State<VerifyOtpResult> = viewModel.verifyOtpState.collectAsState()
  val emailState: State<String?> = viewModel.email.collectAsState()
  val cooldown: State<Int> = viewModel.resendCooldown.collectAsState()
  val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
  val focusRequester: FocusRequester = remember { FocusRequester() }
  val keyboard: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
  val isVerifying: Boolean = verifyState.value is VerifyOtpResult.Loading
  val isSending: Boolean = sendState.value is SendOtpResult.Loading
  // A cooldown of 30, for example, makes this true and the resend label reads "Resend in "
  // followed by formatCountdown(30).
  val isResending: Boolean = cooldown.value > Zero
  val success: Boolean = verifyState.value is VerifyOtpResult.Success
  // Success counts as busy, so input, sign out and resend stay locked after a success until the
  // caller navigates away.
  val isBusy: Boolean = isVerifying || success
  // Counts characters, not digits. It only changes the verify button's look, while clicking
  // depends on isBusy alone.
  val isCodeComplete: Boolean = code.value.length == 6
  // Back navigation is swallowed while this screen is shown
  BackHandler(enabled = true) { }
  // Keyed on Unit, so it runs once each time the screen enters composition. Effects start after
  // the first frame is applied, so the field's focusRequester is already attached when focus is
  // requested.
  LaunchedEffect(Unit) {
    viewModel.sendOtp(mode)
    focusRequester.requestFocus()
  }
  // Re-runs whenever the verify result changes. showSnackbar suspends until the snackbar is
  // dismissed, so the reset happens only afterward; if the result changes first, this effect is
  // cancelled and the reset is skipped.
  LaunchedEffect(key1 = verifyState.value) {
    val result = verifyState.value
    if (result is VerifyOtpResult.Success) {
      onVerified(result)
    } else if (result is VerifyOtpResult.Error) {
      snackbarHostState.showSnackbar(result.message)
      viewModel.resetVerifyState()
    }
  }
  // Same pattern for send errors. Send success needs no handling here because the cooldown flow
  // drives the resend label.
  LaunchedEffect(key1 = sendState.value) {
    val result = sendState.value
    if (result is SendOtpResult.Error) {
      snackbarHostState.showSnackbar(result.message)
      viewModel.resetSendState()
    }
  }
  // Children are drawn in order, so the button, the snackbar and then the busy overlay each sit
  // above what comes before.
  Box(modifier = modifier.fillMaxSize().background(color = Background)) {
    Column(
        modifier = Modifier.fillMaxSize().windowInsetsPadding(insets = WindowInsets.statusBars).verticalScroll(state =
        rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      Row(
          modifier = Modifier.fillMaxWidth().background(color = Background).border(width = 1.dp,
              color = Border, shape = RoundedCornerShape(0.dp)).padding(horizontal = 16.dp, vertical = 12.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
            text = "Verify",
            color = PrimaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
        // Disabled while busy, so the user cannot sign out during a verification or after a
        // success.
        Text(
            text = "Sign out",
            modifier = Modifier.clickable(enabled = !isBusy, onClick = onSignOut),
            color = SecondaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
      }
      Column(
          modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 24.dp),
          verticalArrangement = Arrangement.spacedBy(space = 4.dp),
          horizontalAlignment = Alignment.Start
      ) {
        // AccountActivation gets its own title and explanation, and every other mode shares the
        // generic title.
        Text(
            text = when (mode) {
              OtpRequest.AccountActivation -> "Reactivate your account"
              else -> "Verify it's you"
            },
            color = PrimaryText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium
        )
        if (mode == OtpRequest.AccountActivation) {
          Text(
              text = "Your account was deactivated. To activate your account, an OTP has been sent to your email.",
              color = SecondaryText,
              fontSize = 12.sp,
              fontWeight = FontWeight.Normal
          )
        }
        Row(verticalAlignment = Alignment.Top) {
          Text(
              text = "Enter the 6-digit code we sent to ",
              color = SecondaryText,
              fontSize = 12.sp,
              fontWeight = FontWeight.Normal
          )
          // Trimmed before masking, so surrounding spaces do not count. An email of null or only
          // spaces falls back to "your email".
          val email: String = emailState.value?.trim() ?: ""
          // Show only the first two and last three characters of the address
          val text: String = if (email.isBlank()) {
            "your email"
          } else {
            val stars = "*".repeat(9)
            if (email.length > 5) email.take(2) + stars + email.takeLast(3) else stars
          }
          Text(
              text = text,
              color = PrimaryText,
              fontSize = 12.sp,
              fontWeight = FontWeight.Normal
          )
        }
      }
      // Input changes are dropped while busy, so the code stays as it was during verification.
      BasicTextField(
          value = code.value,
          onValueChange = { input ->
            if (!isBusy) {
              code.value = input
            }
          },
          modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top =
          24.dp).focusRequester(focusRequester = focusRequester),
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
          decorationBox = {
            Text(
                text = code.value,
                color = PrimaryText,
                fontSize = 24.sp
            )
          }
      )
      Row(
          modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 12.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.Top
      ) {
        Text(
            text = "Didn't receive code?",
            color = SecondaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
        // Resend is allowed only when no send is in flight, no cooldown is running and the screen
        // is not busy.
        val canResend: Boolean = !isSending && !isResending && !isBusy
        // The labels are checked in order: a send in flight beats the countdown, and the countdown
        // beats the idle label.
        val text: String = if (isSending) {
          "Sending..."
        } else if (isResending) {
          "Resend in " + formatCountdown(cooldown.value)
        } else "Resend code"
        Text(
            text = text,
            modifier = Modifier.clickable(enabled = canResend, onClick = { viewModel.sendOtp(mode) }),
            color = if (canResend) Accent else SecondaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
      }
      // Leaves room so the last rows can scroll clear of the 48dp button pinned over the bottom of
      // the column.
      Spacer(modifier = Modifier.height(height = 96.dp))
    }
    // The button is pinned to the bottom, and imePadding lifts it above the keyboard. A
    // six-character code switches its fill to the Accent-to-AccentEnd gradient. A click submits
    // whatever code.value holds.
    Box(
        modifier = Modifier.align(alignment = Alignment.BottomCenter).fillMaxWidth().windowInsetsPadding(insets
          = WindowInsets.navigationBars).imePadding().padding(horizontal = 16.dp).padding(bottom =
            12.dp).height(48.dp).clip(RoundedCornerShape(99.dp)).then(if (isCodeComplete) Modifier.background(brush =
            Brush.linearGradient(listOf(Accent, AccentEnd))) else Modifier.background(color = SecondaryText)).border(width =
            1.dp, color = if (isCodeComplete) Accent else Border, shape = RoundedCornerShape(99.dp)).clickable(enabled =
            !isBusy, onClick = { viewModel.verifyOtp(mode, code.value) }),
        contentAlignment = Alignment.Center
    ) {
      Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(space = 4.dp)
      ) {
        // Decorative only, so it has no content description.
        Icon(
            painter = painterResource(id = R.drawable.ic_checkmark_circle),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Background
        )
        Text(
            text = if (isVerifying) "Verifying..." else "Verify & Continue",
            color = Background,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
      }
    }
    // The 84dp bottom padding places snackbars above the 48dp button and its 12dp bottom gap.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier.align(alignment = Alignment.BottomCenter).windowInsetsPadding(insets
          = WindowInsets.navigationBars).imePadding().padding(start = 16.dp, end = 16.dp, bottom = 84.dp),
        snackbar = { data ->
          Snackbar(snackbarData = data, containerColor = Divider, contentColor = PrimaryText)
        }
    )
    if (isBusy) {
      // Because this block leaves composition whenever isBusy becomes false, the effect runs again
      // each time isBusy turns true, hiding the keyboard once per busy period.
      LaunchedEffect(Unit) {
        keyboard?.hide()
      }
      // Full-screen overlay that swallows clicks while verification is running
      Box(
          modifier = Modifier.fillMaxSize().clickable(interactionSource =
            remember { MutableInteractionSource() }, indication = null, onClick = { }).background(color
          = Color.Black.copy(alpha = 0.5f)),
          contentAlignment = Alignment.Center
      ) {
        // Spinner shown centered over the dimmed overlay.
        CircularProgressIndicator(color = Accent)
      }
    }
  }
}
