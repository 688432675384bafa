/*
 * One country's audience count and percentage share; every field defaults to empty or zero.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class PostAudienceCountry(
    val country: String = "",
    val count: Int = 0,
    val percentage: Double = 0.0
)
