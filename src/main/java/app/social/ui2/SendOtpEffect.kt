/*
 * Shows the message of a Success or Error OTP send result in a snackbar, then resets the view
 * model's OTP state to Idle. Any other state is left untouched. The reset waits for the snackbar
 * to close, because showSnackbar suspends until then.
 */
package app.social.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

import app.account.viewmodel.AccountLifecycleViewModel
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult

suspend fun SendOtpEffect(
    snackbarHostState: SnackbarHostState,
    viewModel: AccountLifecycleViewModel,
    uiState: State<SendOtpResult>
) {
    val value = uiState.value
    when (value) {
        is SendOtpResult.Success -> {
            snackbarHostState.showSnackbar(value.message)
            viewModel._otpState.value = SendOtpResult.Idle
        }
        is SendOtpResult.Error -> {
            snackbarHostState.showSnackbar(value.message)
            viewModel._otpState.value = SendOtpResult.Idle
        }
        else -> Unit
    }
}
