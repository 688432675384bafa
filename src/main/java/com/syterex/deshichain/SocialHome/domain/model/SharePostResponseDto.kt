/*
 * Carries the success flag of a share call, the share count and a link to share.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class SharePostResponseDto(
    val success: Boolean,
    val sharesCount: Int,
    val shareUrl: String
)
