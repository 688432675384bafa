/*
 * Error reply with an optional numeric code and message, both null by default.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialErrorResponse(
    val code: Int? = null,
    val message: String? = null
)
