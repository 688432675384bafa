/*
 * Shows the message of each finished OTP request in a snackbar, for success and error alike, then
 * returns the view model's OTP state to Idle.
 */
package app.social.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.account.viewmodel.AccountLifecycleViewModel
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult

@Composable
private fun OtpResultSnackbarEffect(
    resultState: State<SendOtpResult>,
    snackbarHostState: SnackbarHostState,
    viewModel: AccountLifecycleViewModel
) {
    // The effect restarts whenever the result changes, and the Idle written after a message
    // restarts it into the no-op branch.
    LaunchedEffect(resultState.value) {
        // Show the message of a finished request, then reset the state to Idle.
        when (val result = resultState.value) {
            is SendOtpResult.Success -> {
                snackbarHostState.showSnackbar(result.message)
                viewModel._otpState.value = SendOtpResult.Idle
            }

            is SendOtpResult.Error -> {
                snackbarHostState.showSnackbar(result.message)
                viewModel._otpState.value = SendOtpResult.Idle
            }

            else -> Unit
        }
    }
}
