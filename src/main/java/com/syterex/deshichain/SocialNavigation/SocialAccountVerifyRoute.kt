/*
 * Wraps one Boolean, isActivation, in a serializable data class, so the flag can be encoded and
 * decoded with its value.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

@Serializable
data class SocialAccountVerifyRoute(val isActivation: Boolean)
