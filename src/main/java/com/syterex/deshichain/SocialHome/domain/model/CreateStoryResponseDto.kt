/*
 * Story creation reply pairing a success flag with a nullable created story.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class CreateStoryResponseDto(
    val success: Boolean,
    val story: CreatedStoryDto?
)
