/*
 * Renders a forgot-password screen where the user types an email and asks PasswordResetViewModel
 * for a reset code. The view model's forgotPasswordStateFlow drives the screen. While it is
 * Loading, the back icon, the email field and the send button are locked and the button label
 * changes. Each new result value relaunches an effect that receives the result, the typed email,
 * the snackbar host and the onCodeSent callback. A root Box stacks the header and form column at
 * the top, with the send button and the snackbar host anchored to the bottom edge.
 */
package app.auth.ui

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
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordResult
import app.auth.signin.PasswordResetViewModel

const val defaultFlags = 0

/**
 * Palette values are public at top level so other files in the package can reuse them; only
 * gradientEndColor is kept private to this file.
 */
val screenBackgroundColor = Color(0xFF0B0F10)
val fieldBackgroundColor = Color(0xFF202729)
val fieldBorderColor = Color(0xFF2E383A)
val textColor = Color(0xFFECF3F5)
val hintTextColor = Color(0xFF596A6D)
val gradientStartColor = Color(0xFF8CC630)
/**
 * Paired with gradientStartColor in the button's linear gradient; the start color also serves as
 * the button border.
 */
private val gradientEndColor = Color(0xFFD0FEA2)

/**
 * Forgot Password screen.
 * Collects the registered email and requests a password reset code.
 */
@Composable
fun SocialForgotPasswordScreen(
    modifier: Modifier = Modifier,
    viewModel: PasswordResetViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onCodeSent: (String, String) -> Unit,
) {
    // Held in remember, so the typed text survives recomposition but lives only as long as this
    // composable stays in the composition.
    var email by remember { mutableStateOf(value = "") }
    // collectAsState reads the StateFlow's current value at once, so there is no separate initial
    // value, and each new emission triggers a recomposition.
    val forgotPasswordResult by viewModel.forgotPasswordStateFlow.collectAsState()

    // One host instance is kept across recompositions, so the SnackbarHost below and the effect
    // share the same queue.
    val snackbarHostState = remember { SnackbarHostState() }

    // This single flag gates the back icon, the text input and the button, so all three unlock
    // together when the result leaves Loading.
    val isLoading = forgotPasswordResult is ForgotPasswordResult.Loading

    // Keyed on the result, so the coroutine is cancelled and restarted only when a different
    // result value arrives. Typing alone does not relaunch it, and `email` is read as it stands at
    // that moment.
    LaunchedEffect(key1 = forgotPasswordResult) {
        // The call builds a value that is invoked right away with () inside the effect's
        // coroutine. Because input is ignored while loading, the email captured here matches the
        // one that was sent.
        ForgotPasswordSnackbarEffect(
            onForgotPasswordSubmit = onCodeSent,
            viewModel = viewModel,
            snackbarHostState = snackbarHostState,
            forgotPasswordResult = forgotPasswordResult,
            email = email,
        )()
    }
    // Root-level Box: anchors the button and the Snackbar to the bottom
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = screenBackgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // Status-bar insets are applied only to the top content, so the header starts below the
        // system bar while the bottom-aligned siblings handle their own insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(insets = WindowInsets.statusBars),
        ) {
            // ── Header ────────────────────────────────────────────────────
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = screenBackgroundColor)
                    .border(
                        width = 1.dp,
                        color = fieldBackgroundColor,
                        shape = RoundedCornerShape(0.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Disable the back icon click while API call is in progress.
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(size = 24.dp)
                        .clickable(enabled = !isLoading, onClick = onBack),
                    tint = textColor,
                )
                // The 16dp gap separates the 24dp back icon from the title.
                Spacer(modifier = Modifier.width(width = 16.dp))
                // The title uses the shared text color at 16sp, matching the button label size.
                Text(
                    text = "Forgot password",
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
            }

            // spacedBy(4dp) puts a fixed gap between the heading and the description without
            // separate Spacers.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(space = 4.dp),
            ) {
                // The heading is the only text on the screen at 24sp and Medium weight, marking it
                // as the screen's main heading.
                Text(
                    text = "Reset your password",
                    color = textColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The message promises a 6-digit code, but nothing in this screen checks the
                // code's length; the screen only collects and sends the email.
                Text(
                    text = "Enter the email linked to your account and we'll send you a 6-digit code to reset your password.",
                    color = hintTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            }

            // Modifier order matters here. The first horizontal padding is an outer margin. Clip
            // runs before background and border so both follow the 8dp corners. The last
            // horizontal padding insets the text 16dp inside the drawn field.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp)
                    .height(height = 46.dp)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(color = fieldBackgroundColor)
                    .border(
                        width = 1.dp,
                        color = fieldBorderColor,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Because a BasicTextField is used, the hint, the border and the background are
                // all supplied by this code rather than by a Material text field.
                BasicTextField(
                    value = email,
                    // Input is ignored while a request is in progress
                    onValueChange = { if (!isLoading) email = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = textColor,
                        fontSize = 12.sp,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        if (email.isEmpty()) {
                            // The placeholder is drawn in the same box as the inner field and only
                            // while `email` is empty, so it disappears on the first accepted
                            // keystroke.
                            Text(
                                text = "Email",
                                color = hintTextColor,
                                fontSize = 12.sp,
                            )
                        }
                        innerTextField()
                    },
                )
            }
        }

        // ── Send code button ──────────────────────────────────────────
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .imePadding()
                .padding(horizontal = 16.dp)
                .padding(bottom = 12.dp)
                .height(height = 48.dp)
                .clip(shape = RoundedCornerShape(99.dp))
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            gradientStartColor,
                            gradientEndColor
                        )
                    )
                )
                .border(
                    width = 1.dp,
                    color = gradientStartColor,
                    shape = RoundedCornerShape(99.dp)
                )
                // Disable the button while loading — prevents double-submission
                .clickable(enabled = !isLoading) {
                    // Sends the field's current text exactly as typed. The click is disabled while
                    // Loading, so a second tap cannot start another request until the state
                    // changes.
                    viewModel.requestPasswordReset(email = email)
                },
            contentAlignment = Alignment.Center,
        ) {
            // The label is driven only by isLoading. When a Loading value arrives it switches to
            // "Sending...", and any later state restores "Send code".
            Text(
                // Show loading feedback so user knows the tap was received
                text = if (isLoading) "Sending..." else "Send code",
                color = screenBackgroundColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }

        // ── Snackbar — anchored at bottom of the full screen ──────────
        // navigationBars inset + imePadding ensure it clears gesture nav + keyboard
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .imePadding()
                .padding(start = 16.dp, end = 16.dp, bottom = 84.dp),
            snackbar = { data -> Snackbar(snackbarData = data) },
        )
    }
}
