/*
 * Serializable author id plus flag; decoding input without startAtLast yields false.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

@Serializable
data class SocialShowStoryRoute(
    val authorId: String,
    val startAtLast: Boolean = false
)
