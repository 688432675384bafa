/*
 * Handles a finished forgot-password request once. On success it passes the trimmed e-mail and the
 * message to the submit callback; on error it shows the message in a snackbar. Both branches then
 * reset the view model's state to Idle, and any other result does nothing.
 */
package app.auth.ui

import androidx.compose.material3.SnackbarHostState
import app.auth.signin.PasswordResetViewModel
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordResult

class ForgotPasswordSnackbarEffect(
    private val onForgotPasswordSubmit: (String, String) -> Unit,
    private val viewModel: PasswordResetViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val forgotPasswordResult: ForgotPasswordResult,
    private val email: String,
) {

    suspend operator fun invoke() {
        val forgotPasswordState = viewModel.forgotPasswordState
        val result = forgotPasswordResult
        if (result is ForgotPasswordResult.Success) {
            onForgotPasswordSubmit(email.trim(), result.message)
            forgotPasswordState.value = ForgotPasswordResult.Idle
        } else if (result is ForgotPasswordResult.Error) {
            // showSnackbar suspends until the snackbar is dismissed, so Idle is set only
            // afterwards.
            snackbarHostState.showSnackbar(result.message)
            forgotPasswordState.value = ForgotPasswordResult.Idle
        }
    }
}
