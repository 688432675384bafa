/*
 * Location with an optional type and coordinate list, each null by default.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialLocation(
    val type: String? = null,
    val coordinates: List<Double>? = null,
)
