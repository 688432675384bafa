/*
 * Pairs a required StoryAuthorDto with its StoryDto list and an unseen flag.
 */
package com.syterex.deshichain.SocialHome.domain.model

/**
 * If omitted, stories defaults to an empty list and hasUnseen to false.
 */
data class StoryGroupDto(
    val author: StoryAuthorDto,
    val stories: List<StoryDto> = emptyList(),
    val hasUnseen: Boolean = false
)
