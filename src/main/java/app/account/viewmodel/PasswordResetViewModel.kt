package app.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.social.SocialAuthPrefs
import com.syterex.deshichain.SocialSetting.data.repository.ChangePasswordRepository
import com.syterex.deshichain.SocialSetting.domain.model.ChangePasswordResult
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialSignIn.data.repository.PasswordResetRepository
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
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
    val changePasswordRepository: ChangePasswordRepository,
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

    /** The current and new passwords typed on the change-password screen, sent with the code by verifyOtp. */
    var currentPassword: String = ""
    var newPassword: String = ""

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
            passwordResetRepository.requestOtp(addr).collect {
                _sendOtpState.value = it
                if (it is SendOtpResult.Success) startResendCooldown()
            }
        }
    }

    /**
     * Counts the resend cooldown down from 120 at one step per second. The earlier countdown is
     * cancelled first so two jobs never both write it.
     */
    private fun startResendCooldown() {
        otpJob?.cancel()
        otpJob = viewModelScope.launch {
            _resendCooldown.value = 120
            while (_resendCooldown.value > 0) {
                delay(1000)
                _resendCooldown.value = _resendCooldown.value - 1
            }
        }
    }

    /**
     * Changes the password with the code sent to [email]: the server checks the current password
     * and the code together (user/auth/change-password). On success the stored session is cleared,
     * so the app goes back to sign-in.
     */
    fun verifyOtp(code: String) {
        viewModelScope.launch {
            changePasswordRepository.changePassword(currentPassword, newPassword, code).collect { result ->
                when (result) {
                    is ChangePasswordResult.Success -> {
                        authRepository.clearUserData()
                        email = ""
                        _changePasswordState.value = result
                        _verifyOtpState.value = VerifyOtpResult.Success(result.message)
                    }
                    is ChangePasswordResult.Error -> {
                        // As with ResetPasswordResultCollector, busy marks that the change itself
                        // failed, so the code screen goes back instead of only showing a snackbar.
                        _busy.value = true
                        _verifyOtpState.value = VerifyOtpResult.Error(result.message)
                    }
                    is ChangePasswordResult.Loading -> _verifyOtpState.value = VerifyOtpResult.Loading
                    else -> Unit
                }
            }
        }
    }

    fun resetSendOtpState() {
        _sendOtpState.value = SendOtpResult.Idle
    }

    fun resetVerifyOtpState() {
        _verifyOtpState.value = VerifyOtpResult.Idle
    }
}
