/*
 * Reacts to each new OTP send result: success clears the state and then calls onSuccess, while an
 * error shows its message in a snackbar and then clears the state.
 */
package app.social.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.account.viewmodel.PasswordResetViewModel
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult

@Composable
internal fun OtpResultCallbackEffect(
    resultState: State<SendOtpResult>,
    viewModel: PasswordResetViewModel,
    snackbarHostState: SnackbarHostState,
    onSuccess: () -> Unit
) {
    // The effect is keyed on the result, so setting Idle restarts it, and the restarted run falls
    // to the no-op branch.
    LaunchedEffect(resultState.value) {
        // On success the state is reset before the callback runs; errors are shown first.
        when (val result = resultState.value) {
            is SendOtpResult.Success -> {
                viewModel._sendOtpState.value = SendOtpResult.Idle
                onSuccess()
            }

            is SendOtpResult.Error -> {
                // showSnackbar suspends until the snackbar is dismissed, so the reset to Idle
                // waits until then.
                snackbarHostState.showSnackbar(result.message)
                viewModel._sendOtpState.value = SendOtpResult.Idle
            }

            else -> Unit
        }
    }
}
