package com.syterex.deshichain.SocialHome.domain.model

/**
 * Who viewed one story, as shown to its author.
 */
data class StoryViews(
    val storyId: String,
    val viewsCount: Int,
    val viewers: List<StoryViewer>
)
