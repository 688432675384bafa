/*
 * Holds a sign-in reply: a required success flag plus an optional message, user and access and
 * refresh tokens.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialAuthResponse(
    val success: Boolean,
    val message: String? = null,
    val user: SocialUser? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
)
