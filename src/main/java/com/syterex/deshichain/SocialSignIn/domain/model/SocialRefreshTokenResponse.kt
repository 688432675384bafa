/*
 * Holds a token refresh reply; only success is required, and message and accessToken default to
 * null.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialRefreshTokenResponse(
    val success: Boolean,
    val message: String? = null,
    val accessToken: String? = null
)
