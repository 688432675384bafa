/*
 * Holds the reply to an OTP send; success defaults to false, other fields to null.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class SendOtpResponse(
    val success: Boolean = false,
    val message: String? = null,
    val expiresInSeconds: Int? = null,
)
