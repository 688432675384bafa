/*
 * Groups a list of Story values under one author, with an unseen flag.
 */
package com.syterex.deshichain.SocialHome.domain.model

/**
 * Only authorProfileImage may be null, and no field has a default, so callers must pass all five.
 */
data class StoryGroup(
    val authorId: String,
    val authorName: String,
    val authorProfileImage: String?,
    val hasUnseen: Boolean,
    val stories: List<Story>
)
