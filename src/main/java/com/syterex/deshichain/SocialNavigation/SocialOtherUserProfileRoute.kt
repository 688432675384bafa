/*
 * Serializable data class carrying only a username string as its argument.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

@Serializable
data class SocialOtherUserProfileRoute(val username: String)
