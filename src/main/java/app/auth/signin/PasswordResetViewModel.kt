package app.auth.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syterex.deshichain.SocialSignIn.data.repository.PasswordResetRepository
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordResult
import com.syterex.deshichain.SocialSignIn.domain.model.ResetPasswordResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PasswordResetViewModel @Inject constructor(
    private val passwordResetRepository: PasswordResetRepository
) : ViewModel() {

    private val _forgotPasswordState = MutableStateFlow<ForgotPasswordResult>(ForgotPasswordResult.Idle)
    val forgotPasswordState = _forgotPasswordState.asStateFlow()

    private val _resetPasswordState = MutableStateFlow<ResetPasswordResult>(ResetPasswordResult.Idle)
    val resetPasswordState = _resetPasswordState.asStateFlow()

    private val _resendCooldown = MutableStateFlow(0)
    val resendCooldown = _resendCooldown.asStateFlow()

    private var job: Job? = null

    /**
     * Validates locally first and calls the repository only when the email passes both checks.
     */
    fun requestPasswordReset(email: String) {
        val trimmed = email.trim()

        val validationError = when {
            // Checked before the regex so empty or whitespace-only input gets its own message.
            trimmed.isBlank() -> {
                "Enter your email address" }

            !EmailRegex.matches(trimmed) -> {
                "Enter a valid email address" }

            else -> {
                null
            }
        }

        // A validation failure is published as an Error state and returns without any network
        // call.
        if (validationError != null) {
            _forgotPasswordState.value = ForgotPasswordResult.Error(validationError)
            return
        }
        viewModelScope.launch {
            passwordResetRepository.forgotPassword(email = trimmed).collect { result ->
                _forgotPasswordState.value = result
            }
        }
    }

}
