/*
 * Pairs a type string with a non-null list of double coordinates.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class GeoPointDto(
    val type: String,
    val coordinates: List<Double>
)
