/*
 * Collects the current password and the new one twice, and checks them on every recomposition.
 * Continue is enabled only when all three fields agree with the length rule. Continue writes
 * currentPassword and newPassword onto the shared PasswordResetViewModel and then calls
 * onContinueClick; nothing is sent from this screen. The view model's changePasswordState drives a
 * snackbar, and errorMessage from the caller is shown under the fields.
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.viewmodel.PasswordResetViewModel
import com.syterex.deshichain.R

/**
 * FieldColor and TextColor are public and colour both the fields and the bar here; HintColor and
 * ErrorColor are private to this file.
 */
val FieldColor: Color = Color(0xFF202729)
val TextColor: Color = Color(0xFFECF3F5)
private val HintColor = Color(0xFF596A6D)
private val ErrorColor = Color(0xFFFF383C)

/** The server's rule: at least 6 characters. */
private const val MIN_PASSWORD_LENGTH = 6

/**
 * The current password and the new one, typed twice. Continue keeps both on the shared view model
 * and goes on to choose the e-mail that receives the code; errorMessage is shown when an earlier
 * attempt failed.
 */
@Composable
fun SocialPasswordChangeScreen(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onContinueClick: () -> Unit,
    errorMessage: String?,
    authViewModel: PasswordResetViewModel,
) {
    // The fields are held with remember, not rememberSaveable, so they reset whenever the screen
    // leaves composition.
    var currentPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // changeResult is the State object, so the effect reads the latest value through it.
    val changeResult = authViewModel.changePasswordState.collectAsState()
    // The host is remembered so that snackbars queued by the effect survive recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // A change-password error is shown once, then the state goes back to Idle.
    LaunchedEffect(changeResult.value) { ChangePasswordSnackbarEffect(snackbarHostState, authViewModel, changeResult) }

    // Errors show only once something has been typed. A new password of "abc" sets tooShort, while
    // an empty one sets neither error.
    val tooShort = newPassword.isNotEmpty() && newPassword.length < MIN_PASSWORD_LENGTH
    // With new "abcdef" and confirm "abcdeg", mismatch is true; an empty confirm shows no error.
    val mismatch = confirmPassword.isNotEmpty() && confirmPassword != newPassword
    // For example, current "x" with new and confirm both "abcdef" gives true. confirm needs no
    // emptiness test, because it must equal a new password of 6 or more characters.
    val canContinue = currentPassword.isNotEmpty() && newPassword.length >= MIN_PASSWORD_LENGTH && confirmPassword == newPassword

    // The Box lets the snackbar host overlay the bottom of the form.
    Box(modifier = modifier.fillMaxSize().background(BackgroundColor)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().border(1.dp, FieldColor).padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier.size(24.dp).clickable(onClick = onBackPressed),
                    colorFilter = ColorFilter.tint(TextColor)
                )
                Spacer(Modifier.width(16.dp))
                Text("Change password", color = TextColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Both this hint and the error line interpolate MIN_PASSWORD_LENGTH, so changing
                // the constant also changes the text.
                Text(
                    "Your password must be at least $MIN_PASSWORD_LENGTH characters. We'll email you a code to confirm the change.",
                    color = HintColor, fontSize = 12.sp
                )
                // Each field writes straight back into its own state, which triggers a
                // recomposition and reruns the checks above.
                PasswordField(currentPassword, "Current password") { currentPassword = it }
                PasswordField(newPassword, "New password") { newPassword = it }
                // Error lines are inserted only when needed, so the fields below move down when
                // one appears.
                if (tooShort) Text("At least $MIN_PASSWORD_LENGTH characters", color = ErrorColor, fontSize = 12.sp)
                PasswordField(confirmPassword, "Confirm new password") { confirmPassword = it }
                if (mismatch) Text("Passwords don't match", color = ErrorColor, fontSize = 12.sp)
                // errorMessage is shown regardless of the local checks, even while all three
                // fields are valid.
                if (errorMessage != null) Text(errorMessage, color = ErrorColor, fontSize = 12.sp)
                Spacer(Modifier.height(8.dp))
                // A 99dp corner on a 48dp box clamps to a full pill shape. While canContinue is
                // false, the box takes no taps and shows dim colours.
                Box(
                    modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(99.dp))
                        .background(if (canContinue) AccentColor else FieldColor)
                        .clickable(enabled = canContinue) {
                            // Both values are set on the view model before onContinueClick, so
                            // they are in place by the time the next screen runs.
                            authViewModel.currentPassword = currentPassword
                            authViewModel.newPassword = newPassword
                            onContinueClick()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text("Continue", color = if (canContinue) BackgroundColor else HintColor, fontSize = 16.sp)
                }
            }
        }
        // The host is drawn after the Column inside the Box, so the snackbar sits on top of the
        // form at the bottom.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
            snackbar = { data -> Snackbar(snackbarData = data, containerColor = FieldColor, contentColor = TextColor) }
        )
    }
}

/** A password field with its eye toggle; the label is the placeholder. */
@Composable
private fun PasswordField(value: String, label: String, onValueChange: (String) -> Unit) {
    // Each PasswordField call has its own visible flag, starting hidden, so the three eye toggles
    // act separately.
    var visible by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(FieldColor)
            .border(1.dp, ButtonColor, RoundedCornerShape(8.dp)).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = TextColor, fontSize = 14.sp),
            singleLine = true,
            cursorBrush = SolidColor(AccentColor),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
            decorationBox = { inner ->
                Box {
                    // The placeholder sits under the inner text in the Box and disappears once the
                    // value is non-empty.
                    if (value.isEmpty()) Text(label, color = HintColor, fontSize = 14.sp)
                    inner()
                }
            }
        )
        // The icon reflects the current state: eye_show while the text is visible, eye_hide while
        // it is masked.
        Image(
            painter = painterResource(if (visible) R.drawable.eye_show else R.drawable.eye_hide),
            contentDescription = if (visible) "Hide password" else "Show password",
            modifier = Modifier.size(20.dp).clickable { visible = !visible },
            colorFilter = ColorFilter.tint(HintColor)
        )
    }
}
