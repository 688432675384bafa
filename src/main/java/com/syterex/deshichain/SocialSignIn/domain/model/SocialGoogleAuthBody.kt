/*
 * Request body pairing a Google token with a device ID; both are required.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialGoogleAuthBody(
    val token: String,
    val deviceID: String,
)
