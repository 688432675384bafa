package app.auth.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OtpViewModel @Inject constructor(
    private val authRepository: SocialAuthRepository
) : ViewModel() {

    /**
     * Starts as Idle so observers see no send attempt until one is made.
     */
    private val _sendOtpState = MutableStateFlow<SendOtpResult>(SendOtpResult.Idle)
    val sendOtpState = _sendOtpState.asStateFlow()

    private val _verifyOtpState = MutableStateFlow<VerifyOtpResult>(VerifyOtpResult.Idle)
    val verifyOtpState = _verifyOtpState.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    /**
     * A cooldown of 0 is never lowered further, so the collector below leaves it unchanged.
     */
    private val _resendCooldown = MutableStateFlow(0)
    val resendCooldown = _resendCooldown.asStateFlow()

    private var job: Job? = null

    init {
        // Each positive cooldown value this collector sees is written back one lower; the
        // collector runs until viewModelScope is cancelled.
        viewModelScope.launch {
            _resendCooldown.collect {
                if (it > 0) {
                    _resendCooldown.value = it - 1

                }
            }
        }
    }


}
