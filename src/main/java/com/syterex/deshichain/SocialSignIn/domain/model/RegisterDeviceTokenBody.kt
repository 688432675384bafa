/*
 * Device token registration payload; platform defaults to "android" when not given.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class RegisterDeviceTokenBody(
    val token: String,
    val platform: String = "android"
)
