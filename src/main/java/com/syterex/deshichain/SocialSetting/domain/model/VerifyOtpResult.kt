/*
 * States of an OTP check: idle, in progress, or finished with a success or error message.
 */
package com.syterex.deshichain.SocialSetting.domain.model

sealed interface VerifyOtpResult {
    data object Idle : VerifyOtpResult

    data object Loading : VerifyOtpResult

    data class Success(val message: String) : VerifyOtpResult

    data class Error(val message: String) : VerifyOtpResult
}
