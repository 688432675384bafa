/*
 * Wraps one video URI, kept as a plain String, in a serializable data class, so it can be encoded
 * and decoded.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

@Serializable
data class SocialCreateReelPostRoute(val videoUri: String)
