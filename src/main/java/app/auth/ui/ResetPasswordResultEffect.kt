/*
 * Handles a reset-password result when invoked with a coroutine scope. On success it passes the
 * message to the callback; on error it shows it in a snackbar. Either way it then sets the view
 * model's state back to Idle. Other states are left untouched.
 */
package app.auth.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.auth.signin.PasswordResetViewModel
import com.syterex.deshichain.SocialSignIn.domain.model.ResetPasswordResult
import kotlinx.coroutines.CoroutineScope

/** Reports the reset-password outcome and puts the state back to idle. */
class ResetPasswordResultEffect(
    private val onResetPasswordSuccess: (String) -> Unit,
    private val viewModel: PasswordResetViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val resetPasswordState: State<ResetPasswordResult>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The value is read once, so both branches act on the same result.
        val resetPasswordResult: ResetPasswordResult = resetPasswordState.value
        if (resetPasswordResult is ResetPasswordResult.Success) {
            onResetPasswordSuccess(resetPasswordResult.message)
            // Returning to Idle stops a later run from reporting the same success twice.
            viewModel.resetPasswordState.value = ResetPasswordResult.Idle
        } else if (resetPasswordResult is ResetPasswordResult.Error) {
            // showSnackbar suspends until the snackbar is dismissed, so Idle is set only
            // afterwards, and not at all if cancelled meanwhile.
            snackbarHostState.showSnackbar(resetPasswordResult.message)
            viewModel.resetPasswordState.value = ResetPasswordResult.Idle
        }
    }
}
