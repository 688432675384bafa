/*
 * Maps password-reset results onto the shared state of PasswordResetViewModel, so a reset reports
 * through the same change-password and verify-code flows as the change-password path.
 */
package app.account.viewmodel

import com.syterex.deshichain.SocialSetting.domain.model.ChangePasswordResult
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialSignIn.domain.model.ResetPasswordResult
import kotlinx.coroutines.flow.FlowCollector

class ResetPasswordResultCollector(val vm: PasswordResetViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value other than a ResetPasswordResult makes this cast throw, and result types other
        // than the three handled cases are ignored.
        when (val r = value as ResetPasswordResult) {
            is ResetPasswordResult.Success -> {
                // The stored session is cleared after a successful reset.
                vm.authRepository.clearUserData()
                vm.email = ""
                vm._changePasswordState.value = ChangePasswordResult.Success(r.message)
                vm._verifyOtpState.value = VerifyOtpResult.Success(r.message)
            }
            is ResetPasswordResult.Error -> {
                // busy is set to true on error and nothing here resets it.
                vm._busy.value = true
                vm._verifyOtpState.value = VerifyOtpResult.Error(r.message)
            }
            is ResetPasswordResult.Loading -> vm._verifyOtpState.value = VerifyOtpResult.Loading
            else -> Unit
        }
    }
}
