/*
 * Request body holding a latitude and a longitude as non-null doubles.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialLocationBody(
    val lat: Double,
    val lng: Double,
)
