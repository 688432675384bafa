package app.auth.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.auth.signin.PasswordResetViewModel
import app.social.ui2.formatCountdown
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordResult
import com.syterex.deshichain.SocialSignIn.domain.model.ResetPasswordResult

val ResetTitleColor = primaryText

/** Light end of the reset button's gradient. */
private val accentEnd = Color(0xFFD0FEA2)

/**
 * Reset password screen: the 6-digit code mailed to [email], then the new password twice.
 * [onResetClick] gets the server's message once the password has been reset.
 */
@Composable
fun SocialResetPasswordScreen(
    email: String,
    modifier: Modifier = Modifier,
    viewModel: PasswordResetViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onResetClick: (String) -> Unit,
) {
    val code = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPassword = remember { mutableStateOf("") }
    val confirmPasswordVisible = remember { mutableStateOf(false) }
    val resetState = viewModel.resetPasswordStateFlow.collectAsState()
    val resendState = viewModel.forgotPasswordStateFlow.collectAsState()
    val cooldown = viewModel.resendCooldown.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    val isLoading = resetState.value is ResetPasswordResult.Loading
    val isSending = resendState.value is ForgotPasswordResult.Loading
    val codeComplete = code.value.length == 6 && code.value.all { it.isDigit() }
    val canReset = codeComplete && !isLoading &&
        newPassword.value.isNotBlank() && newPassword.value == confirmPassword.value

    LaunchedEffect(resetState.value) {
        ResetPasswordResultEffect(onResetClick, viewModel, snackbarHostState, resetState).invoke(this)
    }
    LaunchedEffect(resendState.value) {
        ForgotPasswordEffect(snackbarHostState, viewModel, resendState)
    }

    Box(modifier = modifier.fillMaxSize().background(screenBackground)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .verticalScroll(rememberScrollState()),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, fieldBackground, RoundedCornerShape(0.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier.size(24.dp).clickable(enabled = !isLoading, onClick = onBackClick),
                    tint = primaryText,
                )
                Spacer(Modifier.width(16.dp))
                Text("Reset password", color = primaryText, fontSize = 16.sp, fontWeight = FontWeight.Normal)
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text("Enter the code", color = ResetTitleColor, fontSize = 24.sp, fontWeight = FontWeight.Medium)
                Text(
                    "Enter the 6-digit code we sent to $email",
                    color = secondaryText,
                    fontSize = 12.sp,
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp)
                    .height(46.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(fieldBackground)
                    .border(1.dp, fieldBorder, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                BasicTextField(
                    value = code.value,
                    onValueChange = { if (!isLoading && it.length <= 6) code.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = primaryText, fontSize = 12.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                    decorationBox = { inner -> PlaceholderDecorator(code.value, "6-digit code", 2).invoke(inner) },
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text("Didn't receive code?", color = secondaryText, fontSize = 12.sp)
                // A new code may be asked for only once the cooldown of the last one has run out.
                val canResend = !isSending && cooldown.value <= 0 && !isLoading
                Text(
                    text = when {
                        isSending -> "Sending..."
                        cooldown.value > 0 -> "Resend in " + formatCountdown(cooldown.value)
                        else -> "Resend code"
                    },
                    modifier = Modifier.clickable(enabled = canResend) { viewModel.requestPasswordReset(email) },
                    color = if (canResend) accent else secondaryText,
                    fontSize = 12.sp,
                )
            }
            AnimatedVisibility(
                visible = codeComplete,
                content = resetPasswordFieldsContent(isLoading, newPassword, passwordVisible, confirmPassword, confirmPasswordVisible),
            )
            Spacer(Modifier.height(96.dp))
        }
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
                .background(
                    if (canReset) Brush.linearGradient(listOf(accent, accentEnd))
                    else Brush.linearGradient(listOf(secondaryText, secondaryText))
                )
                .clickable(enabled = canReset) {
                    viewModel.resetPassword(email, code.value, newPassword.value)
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = if (isLoading) "Resetting..." else "Reset password",
                color = screenBackground,
                fontSize = 16.sp,
            )
        }
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .imePadding()
                .padding(start = 16.dp, end = 16.dp, bottom = 84.dp),
            snackbar = { data -> Snackbar(snackbarData = data, containerColor = fieldBackground, contentColor = primaryText) },
        )
    }
}

/** A password field with its eye toggle, as on the sign-up form. */
@Composable
fun PasswordInputField(
    value: String,
    label: String,
    visible: Boolean,
    onValueChange: (String) -> Unit,
    onToggleVisibility: () -> Unit,
) {
    RegisterPasswordField(
        value = value,
        placeholder = label,
        visible = visible,
        onToggleVisibility = onToggleVisibility,
        onValueChange = onValueChange,
    )
}
