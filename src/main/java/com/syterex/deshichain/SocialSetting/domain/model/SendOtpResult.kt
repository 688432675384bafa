/*
 * Tracks an OTP send from idle through loading to success or error, each of the last two carrying
 * a message.
 */
package com.syterex.deshichain.SocialSetting.domain.model

sealed interface SendOtpResult {
    data object Idle : SendOtpResult

    data object Loading : SendOtpResult

    data class Success(val message: String) : SendOtpResult

    data class Error(val message: String) : SendOtpResult
}
