/*
 * Turns a finished forgot-password result into a snackbar. On Success or Error it shows the
 * result's message and then writes Idle back to the view model's state, so a later call finds Idle
 * and does nothing.
 */
package app.auth.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.auth.signin.PasswordResetViewModel
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordResult

suspend fun ForgotPasswordEffect(
    snackbarHostState: SnackbarHostState,
    viewModel: PasswordResetViewModel,
    resultState: State<ForgotPasswordResult>,
) {
    when (val result = resultState.value) {
        is ForgotPasswordResult.Success -> {
            snackbarHostState.showSnackbar(result.message)
            // The reset runs only after showSnackbar returns, which happens once the snackbar is
            // dismissed or times out.
            viewModel.forgotPasswordState.value = ForgotPasswordResult.Idle
        }
        is ForgotPasswordResult.Error -> {
            snackbarHostState.showSnackbar(result.message)
            viewModel.forgotPasswordState.value = ForgotPasswordResult.Idle
        }
        else -> {}
    }
}
