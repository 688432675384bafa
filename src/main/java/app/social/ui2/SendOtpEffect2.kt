/*
 * Shows a snackbar with the message of a successful or failed OTP send, then resets the view
 * model's send state to Idle; other states do nothing.
 */
package app.social.ui2

import androidx.compose.material3.SnackbarHostState
import app.account.viewmodel.PasswordResetViewModel
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult

private suspend fun SendOtpEffect2(
    sendResult: androidx.compose.runtime.State<SendOtpResult>,
    snackbarHostState: SnackbarHostState,
    viewModel: PasswordResetViewModel
) {
    val result = sendResult.value

    when (result) {
        is SendOtpResult.Success -> {
            // showSnackbar suspends until the snackbar is dismissed, so the reset below runs only
            // afterwards.
            snackbarHostState.showSnackbar(result.message)
            viewModel._sendOtpState.value = SendOtpResult.Idle
        }

        is SendOtpResult.Error -> {
            snackbarHostState.showSnackbar(result.message)
            viewModel._sendOtpState.value = SendOtpResult.Idle
        }

        else -> {}
    }
}
