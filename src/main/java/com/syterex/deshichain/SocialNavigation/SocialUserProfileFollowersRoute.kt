/*
 * Serializable holder of one tab index; decoding input without initialTab yields 0.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

@Serializable
data class SocialUserProfileFollowersRoute(val initialTab: Int = 0)
