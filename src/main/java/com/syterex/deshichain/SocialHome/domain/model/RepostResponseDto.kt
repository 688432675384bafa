/*
 * Pairs a success flag with the repost record the call returned.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class RepostResponseDto(
    val success: Boolean,
    val repost: RepostDto
)
