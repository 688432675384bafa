package com.syterex.deshichain.SocialHome.domain.model

/**
 * 🔧 REACTION POST DTO — Minimal post shape with the updated reaction count.
 */
data class ReactionPostDto(
    val _id: String,
    val reactionsCount: Int
)
