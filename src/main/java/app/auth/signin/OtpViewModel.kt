package app.auth.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OtpViewModel @Inject constructor(
    val authRepository: SocialAuthRepository
) : ViewModel() {

    /**
     * Starts as Idle so observers see no send attempt until one is made.
     */
    val sendOtpState = MutableStateFlow<SendOtpResult>(SendOtpResult.Idle)
    val sendOtpStateFlow = sendOtpState.asStateFlow()

    val verifyOtpState = MutableStateFlow<VerifyOtpResult>(VerifyOtpResult.Idle)
    val verifyOtpStateFlow = verifyOtpState.asStateFlow()

    /** The address the code goes to, as cached at sign-in or sign-up; null when none is cached. */
    private val _email = MutableStateFlow<String?>(null)
    val email = _email.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    /**
     * A cooldown of 0 is never lowered further, so the collector below leaves it unchanged.
     */
    val countdown = MutableStateFlow(0)
    val resendCooldown = countdown.asStateFlow()

    var job: Job? = null

    init {
        // Each positive cooldown value this collector sees is written back one lower a second
        // later; the collector runs until viewModelScope is cancelled.
        viewModelScope.launch {
            countdown.collect {
                if (it > 0) {
                    delay(1000)
                    countdown.value = it - 1

                }
            }
        }
        viewModelScope.launch {
            _email.value = authRepository.getPendingVerifyEmail()
        }
    }

    /**
     * Asks the server to mail a code for [mode]. A sent code starts the resend cooldown.
     */
    fun sendOtp(mode: OtpRequest) {
        job = viewModelScope.launch {
            authRepository.sendVerificationOtp(mode.purpose).collect { result ->
                sendOtpState.value = result
                if (result is SendOtpResult.Success) {
                    countdown.value = RESEND_COOLDOWN_SECONDS
                }
            }
        }
    }

    /** Spends [code] on verifying the e-mail address or activating the account, as [mode] says. */
    fun verifyOtp(mode: OtpRequest, code: String) {
        viewModelScope.launch {
            when (mode) {
                OtpRequest.EmailVerify -> authRepository.verifyEmailOtp(code)
                OtpRequest.AccountActivation -> authRepository.activateAccount(code)
            }.collect { result ->
                verifyOtpState.value = result
            }
        }
    }

    fun resetSendState() {
        sendOtpState.value = SendOtpResult.Idle
    }

    fun resetVerifyState() {
        verifyOtpState.value = VerifyOtpResult.Idle
    }

    private companion object {
        /** Seconds before another code may be asked for. */
        const val RESEND_COOLDOWN_SECONDS = 120
    }

}
