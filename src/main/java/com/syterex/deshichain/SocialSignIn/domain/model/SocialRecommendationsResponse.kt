/*
 * Holds a recommendations reply; status, message and the SocialUser list all default to null when
 * absent.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialRecommendationsResponse(
    val status: Int? = null,
    val message: String? = null,
    val data: List<SocialUser>? = null
)
