/*
 * Reset-password payload pairing the email with a code and new password.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class ResetPasswordBody(
    val email: String,
    val code: String,
    val newPassword: String
)
