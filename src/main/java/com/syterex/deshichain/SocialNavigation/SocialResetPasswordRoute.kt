/*
 * Serializable value holding one email string, encodable with kotlinx.serialization.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

@Serializable
data class SocialResetPasswordRoute(val email: String)
