/*
 * Request payload carrying only the email address for a forgotten password.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class ForgotPasswordBody(val email: String)
