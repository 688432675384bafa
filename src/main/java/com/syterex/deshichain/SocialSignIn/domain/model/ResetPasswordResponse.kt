/*
 * Reset-password reply; token fields stay null unless supplied, and success defaults false.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class ResetPasswordResponse(
    val success: Boolean = false,
    val message: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null
)
