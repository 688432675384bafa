/*
 * Handles the current OTP verification result once: Success calls onVerified, and Error either
 * calls onFailed or shows its message in a snackbar depending on the view model's busy flag. Each
 * handled case sets the verify state back to Idle; any other result is ignored.
 */
package app.social.ui2

import androidx.compose.material3.SnackbarHostState
import app.account.viewmodel.PasswordResetViewModel
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult

private suspend fun VerifyOtpEffect(
    verifyResult: androidx.compose.runtime.State<VerifyOtpResult>,
    snackbarHostState: SnackbarHostState,
    onVerified: () -> Unit,
    onFailed: () -> Unit,
    viewModel: PasswordResetViewModel
) {
    val result = verifyResult.value

    when (result) {
        is VerifyOtpResult.Success -> {
            onVerified()
            viewModel._verifyOtpState.value = VerifyOtpResult.Idle
        }

        is VerifyOtpResult.Error -> {
            // When busy is set (the reset itself failed), an error leaves the screen instead of showing
            // a snackbar
            if (viewModel.busy.value) {
                viewModel._verifyOtpState.value = VerifyOtpResult.Idle
                onFailed()
            } else {
                // showSnackbar suspends until dismissal, so Idle is set only afterwards.
                snackbarHostState.showSnackbar(result.message)
                viewModel._verifyOtpState.value = VerifyOtpResult.Idle
            }
        }

        else -> Unit
    }
}
