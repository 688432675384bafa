/*
 * Carries a created story's id, media URL, caption and timestamp, each nullable.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class CreatedStoryDto(
    val _id: String? = null,
    val mediaUrl: String? = null,
    val caption: String? = null,
    val createdAt: String? = null
)
