package com.syterex.deshichain.SocialSignIn.domain.model

// ---------------------------------------------------------------------
// Response wrapper
// ---------------------------------------------------------------------
data class SocialUserResponse(
    val success: Boolean,
    val user: SocialUser? = null
)
