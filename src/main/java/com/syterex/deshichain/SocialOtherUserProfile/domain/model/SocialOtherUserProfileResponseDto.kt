/*
 * Pairs a success flag with exactly one profile, which is required and never null.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

data class SocialOtherUserProfileResponseDto(
    val success:  Boolean,
    val profile:  SocialOtherUserProfile
)
