/*
 * Serializable route naming a user's reel, with comments optionally opened.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

/**
 * openComments defaults to false when the route omits it.
 */
@Serializable
data class SocialProfileReelRoute(
    val userId: String,
    val reelId: String,
    val openComments: Boolean = false
)
