/*
 * Pairs a reel id with a nullable viewer reaction value.
 */
package com.syterex.deshichain.SocialReels.data.local

data class ReelReactionSnapshot(
    val id: String,
    val viewerReaction: String?,
)
