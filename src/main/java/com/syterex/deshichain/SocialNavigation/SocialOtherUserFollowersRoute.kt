/*
 * Serializable data class with username and profileName; initialTab defaults to 0 when omitted.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

@Serializable
data class SocialOtherUserFollowersRoute(val username: String, val profileName: String, val initialTab: Int = 0)
