package com.syterex.deshichain.SocialHome.domain.model

/**
 * The story field is a plain String rather than a nested StoryDto, and createdAt stays unparsed.
 */
data class StoryViewerDto(
    val _id: String? = null,
    val story: String? = null,
    val viewer: StoryAuthorDto? = null, // Reuse StoryAuthorDto for viewer info
    val createdAt: String? = null
)
