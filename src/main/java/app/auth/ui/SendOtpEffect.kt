/*
 * Handles send-OTP results the same way. Success and Error each show their message in a snackbar
 * and then set sendOtpState back to Idle, so the message is not repeated; Idle and other states
 * are ignored.
 */
package app.auth.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.auth.signin.OtpViewModel
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult

suspend fun SendOtpEffect(
    snackbarHostState: SnackbarHostState,
    viewModel: OtpViewModel,
    resultState: State<SendOtpResult>,
) {
    when (val result = resultState.value) {
        is SendOtpResult.Success -> {
            snackbarHostState.showSnackbar(result.message)
            viewModel.sendOtpState.value = SendOtpResult.Idle
        }
        is SendOtpResult.Error -> {
            snackbarHostState.showSnackbar(result.message)
            viewModel.sendOtpState.value = SendOtpResult.Idle
        }
        else -> {}
    }
}
