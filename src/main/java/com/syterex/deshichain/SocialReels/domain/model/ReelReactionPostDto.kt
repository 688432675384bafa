/*
 * Holds a post id and its reaction count, defaulting to null and zero.
 */
package com.syterex.deshichain.SocialReels.domain.model

data class ReelReactionPostDto(
    val _id: String? = null,
    val reactionsCount: Int = 0
)
