/*
 * Routes each value from an account repository flow into the state flows of
 * AccountLifecycleViewModel, choosing the cast and target by kind. Kinds 0 and 1 expect an
 * AccountLifecycleResult and clear stored user data on success. Any other kind expects a
 * SendOtpResult and, on success, restarts the view model's shared resend countdown job.
 */
package app.account.viewmodel

import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialSetting.domain.model.AccountLifecycleResult
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AccountLifecycleResultCollector(
    val kind: Int,
    val viewModel: AccountLifecycleViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value of the wrong type for the kind makes this cast throw ClassCastException.
                val result = value as AccountLifecycleResult
                if (result is AccountLifecycleResult.Success) {
                    viewModel.authRepository.clearUserData()
                }
                viewModel._lifecycleState.value = result
            }
            1 -> {
                val result = value as AccountLifecycleResult
                if (result is AccountLifecycleResult.Success) {
                    viewModel.authRepository.clearUserData()
                }
                viewModel._lifecycleState.value = result
            }
            else -> {
                val result = value as SendOtpResult
                viewModel._otpState.value = result
                if (result is SendOtpResult.Success) {
                    // Restart the resend cooldown for the newly sent code.
                    viewModel.otpJob?.cancel()
                    viewModel.otpJob = viewModel.viewModelScope.launch {
                        val secs = OtpCooldown.secondsFor(3)
                        // runCatching lets the final write of 0 still run when delay throws
                        // because the job was cancelled.
                        runCatching {
                            // For secs = 3 the cooldown shows 3, 2 and 1 for about a second each,
                            // then 0.
                            for (i in secs downTo 1) {
                                viewModel._resendCooldown.value = i
                                delay(1_000L)
                            }
                        }
                        viewModel._resendCooldown.value = 0
                    }
                }
            }
        }
    }
}
