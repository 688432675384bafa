package com.syterex.deshichain.SocialHome.domain.model

/**
 * Body of stories/{id}/views: the story's view count and one entry per viewer.
 */
data class StoryViewsResponseDto(
    val success: Boolean,
    val viewsCount: Int = 0,
    val viewers: List<StoryViewerDto> = emptyList()
)
