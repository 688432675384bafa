/*
 * Handles a verify-OTP result. Success passes the result's message to onVerified instead of
 * showing it, Error shows it in a snackbar, and both then reset verifyOtpState to Idle; other
 * states do nothing.
 */
package app.auth.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.auth.signin.OtpViewModel
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult

suspend fun VerifyOtpEffect(
    onVerified: (String) -> Unit,
    viewModel: OtpViewModel,
    snackbarHostState: SnackbarHostState,
    resultState: State<VerifyOtpResult>,
) {
    when (val result = resultState.value) {
        is VerifyOtpResult.Success -> {
            // onVerified is a plain function, so it finishes before the reset. Unlike the Error
            // branch, nothing here waits on a snackbar.
            onVerified(result.message)
            viewModel.verifyOtpState.value = VerifyOtpResult.Idle
        }
        is VerifyOtpResult.Error -> {
            snackbarHostState.showSnackbar(result.message)
            viewModel.verifyOtpState.value = VerifyOtpResult.Idle
        }
        else -> {}
    }
}
