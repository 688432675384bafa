package app.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialSetting.data.repository.AccountLifecycleRepository
import com.syterex.deshichain.SocialSetting.domain.model.AccountLifecycleResult
import com.syterex.deshichain.SocialSetting.domain.model.DeactivationDuration
import com.syterex.deshichain.SocialSetting.domain.model.OtpPurpose
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the account lifecycle result, the OTP sending state and the
 * resend cooldown.
 */
@HiltViewModel
class AccountLifecycleViewModel @Inject constructor(
    val lifecycleRepository: AccountLifecycleRepository,
    val authRepository: SocialAuthRepository,
) : ViewModel() {

    /**
     * These mutable flows are public because the collectors in this package write them; observers
     * should read the read-only views.
     */
    val _lifecycleState = MutableStateFlow<AccountLifecycleResult>(AccountLifecycleResult.Idle)
    val lifecycleState = _lifecycleState.asStateFlow()

    val _otpState = MutableStateFlow<SendOtpResult>(SendOtpResult.Idle)
    val otpState = _otpState.asStateFlow()

    val _resendCooldown = MutableStateFlow(0)
    val resendCooldown = _resendCooldown.asStateFlow()
    /**
     * This holds the running resend countdown so the next successful send can cancel it.
     */
    var otpJob: Job? = null

    fun sendOtp(purpose: OtpPurpose) {
        // Kind 2 routes emissions to the OTP branch. Each call starts a new collection, and
        // overlapping calls are not blocked.
        viewModelScope.launch { lifecycleRepository.sendOtp(purpose).collect(AccountLifecycleResultCollector(kind = 2, viewModel = this@AccountLifecycleViewModel)) }
    }

    /**
     * Kind 0 routes the result to the lifecycle state. customDateMs is sent only for the custom
     * duration, as an ISO-8601 UTC time.
     */
    fun deactivateAccount(code: String, duration: DeactivationDuration, customDateMs: Long?) {
        val customDate = if (duration.isCustom) customDateMs?.let {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it))
        } else null
        viewModelScope.launch { lifecycleRepository.deactivateAccount(duration.apiValue, customDate, code).collect(AccountLifecycleResultCollector(kind = 0, viewModel = this@AccountLifecycleViewModel)) }
    }

    fun confirmDeleteAccount(code: String) {
        viewModelScope.launch { lifecycleRepository.deleteAccount(code).collect(AccountLifecycleResultCollector(kind = 1, viewModel = this@AccountLifecycleViewModel)) }
    }

    /** Back to Idle once the screen has acted on a lifecycle result. */
    fun acknowledge() {
        _lifecycleState.value = AccountLifecycleResult.Idle
    }

    /** Back to Idle once the screen has shown a code-sending result. */
    fun clearOtp() {
        _otpState.value = SendOtpResult.Idle
    }
}
