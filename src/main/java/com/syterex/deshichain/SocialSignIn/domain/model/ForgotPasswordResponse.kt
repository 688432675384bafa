/*
 * Reply to a forgot-password request; success is false unless set.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class ForgotPasswordResponse(
    val success: Boolean = false,
    val message: String? = null
)
