package com.syterex.deshichain.SocialSignIn.domain.model

// =====================================================================
// request bodies
// =====================================================================
data class UnregisterDeviceTokenBody(
    val token: String
)
