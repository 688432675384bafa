/*
 * Verify-OTP reply; both fields default, so it builds with no arguments.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class VerifyOtpResponse(
    val success: Boolean = false,
    val message: String? = null
)
