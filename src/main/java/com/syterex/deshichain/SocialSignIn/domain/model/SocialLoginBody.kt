/*
 * Login request body holding a required email and password as strings.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialLoginBody(
    val email: String,
    val password: String,
)
