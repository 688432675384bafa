package com.syterex.deshichain.SocialUserProfile.domain.model

/**
 * API wrapper
 */
data class SocialProfileResponseDto(
    val success: Boolean,
    val profile: SocialProfile
)
