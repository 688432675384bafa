package app.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.social.SocialAuthPrefs
import com.syterex.deshichain.SocialSetting.domain.model.ChangePasswordResult
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialSignIn.data.repository.PasswordResetRepository
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * State for the change-password and forgot-password (email OTP) flows.
 */
@HiltViewModel
class PasswordResetViewModel @Inject constructor(
    val passwordResetRepository: PasswordResetRepository,
    val authRepository: SocialAuthRepository,
    val tokenManager: SocialAuthPrefs,
) : ViewModel() {

    /**
     * These flows are public and mutable because ResetPasswordResultCollector writes them.
     */
    val _changePasswordState = MutableStateFlow<ChangePasswordResult>(ChangePasswordResult.Idle)
    val changePasswordState = _changePasswordState.asStateFlow()

    val _sendOtpState = MutableStateFlow<SendOtpResult>(SendOtpResult.Idle)
    val sendOtpState = _sendOtpState.asStateFlow()

    val _verifyOtpState = MutableStateFlow<VerifyOtpResult>(VerifyOtpResult.Idle)
    val verifyOtpState = _verifyOtpState.asStateFlow()

    val _resendCooldown = MutableStateFlow(0)
    val resendCooldown = _resendCooldown.asStateFlow()
    var otpJob: Job? = null

    val _busy = MutableStateFlow(false)
    val busy = _busy.asStateFlow()

    /** Email captured when OTP was sent — used to complete the reset. */
    var email: String = ""

    fun requestOtp() {
        // This returns while a send is still loading, so repeated taps do not fire duplicate
        // requests.
        if (_sendOtpState.value is SendOtpResult.Loading) return
        // The address comes from stored prefs. A null or blank value sets an Error and returns
        // without calling the repository.
        val addr = tokenManager.prefs.getString("user_email", null)
        if (addr.isNullOrBlank()) {
            _sendOtpState.value = SendOtpResult.Error("No email address on this account")
            return
        }
        viewModelScope.launch {
            // The address is stored before collecting so it is available when the reset completes.
            // Only a non-blank address is ever stored.
            email = addr
            passwordResetRepository.requestOtp(addr).collect { _sendOtpState.value = it }
        }
    }
}
