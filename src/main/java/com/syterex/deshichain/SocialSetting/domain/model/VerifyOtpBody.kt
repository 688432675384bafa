/*
 * Carries the entered OTP code for verification.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class VerifyOtpBody(val code: String)
