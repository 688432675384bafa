package com.syterex.deshichain.SocialHome.domain.model

/**
 * 👍 REACTION BODY — Request body carrying the chosen `reactionType`.
 */
data class ReactionBody(
    val reactionType: String
)
