/*
 * Pairs a success flag with a single story record, which cannot be null.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class SingleStoryResponseDto(
    val success: Boolean,
    val story: StoryDto
)
