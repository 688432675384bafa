/*
 * Checks an address, asks the repository to mail a reset code, then spends that code on a new
 * password, keeping each step's latest result in a StateFlow for the screen. requestPasswordReset
 * validates the input locally and calls the repository only when the input passes. A Success
 * result starts a 120-second resend cooldown in countdown, which is driven by the coroutine held
 * in job. resetPassword copies its repository flow into resetPasswordState.
 */
package app.auth.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syterex.deshichain.SocialSignIn.data.repository.PasswordResetRepository
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordResult
import com.syterex.deshichain.SocialSignIn.domain.model.ResetPasswordResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PasswordResetViewModel @Inject constructor(
    private val passwordResetRepository: PasswordResetRepository
) : ViewModel() {

    val forgotPasswordState = MutableStateFlow<ForgotPasswordResult>(ForgotPasswordResult.Idle)
    val forgotPasswordStateFlow = forgotPasswordState.asStateFlow()

    val resetPasswordState = MutableStateFlow<ResetPasswordResult>(ResetPasswordResult.Idle)
    val resetPasswordStateFlow = resetPasswordState.asStateFlow()

    val countdown = MutableStateFlow(0)
    val resendCooldown = countdown.asStateFlow()

    var job: Job? = null

    fun requestPasswordReset(email: String) {
        val trimmed = email.trim()

        // A blank check runs before the pattern check, so "   " trims to empty and gets the first
        // message; the pattern only ever sees non-empty text.
        val validationError = when {
            trimmed.isBlank() -> {
                "Enter your email address" }

            !EmailRegex.matches(trimmed) -> {
                "Enter a valid email address" }

            else -> {
                null
            }
        }

        if (validationError != null) {
            // A local failure goes out through the same state as a server error, and no request is
            // made.
            forgotPasswordState.value = ForgotPasswordResult.Error(validationError)
            return
        }
        viewModelScope.launch {
            passwordResetRepository.forgotPassword(email = trimmed).collect { result ->
                forgotPasswordState.value = result
                // A sent code starts the resend cooldown; a running one is replaced.
                if (result is ForgotPasswordResult.Success) {
                    job?.cancel()
                    job = viewModelScope.launch {
                        countdown.value = RESEND_COOLDOWN_SECONDS
                        // Starting from 120, the loop writes 119 down to 0, one step per second,
                        // which takes about two minutes; cancelling job stops the count where it
                        // is.
                        while (countdown.value > 0) {
                            delay(1000)
                            countdown.value = countdown.value - 1
                        }
                    }
                }
            }
        }
    }

    /** Spends the mailed [code] on setting [newPassword] for [email]. */
    fun resetPassword(email: String, code: String, newPassword: String) {
        // Each call launches its own collector, so results from overlapping calls land in
        // resetPasswordState in the order they arrive.
        viewModelScope.launch {
            passwordResetRepository.resetPassword(email, code, newPassword).collect { result ->
                resetPasswordState.value = result
            }
        }
    }

    private companion object {
        /** Seconds before another code may be asked for. */
        const val RESEND_COOLDOWN_SECONDS = 120
    }

}
