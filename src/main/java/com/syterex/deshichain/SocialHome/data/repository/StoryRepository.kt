package com.syterex.deshichain.SocialHome.data.repository

import com.syterex.deshichain.SocialHome.data.local.StoryEntity
import com.syterex.deshichain.SocialHome.domain.model.CreatedStoryDto
import com.syterex.deshichain.SocialHome.domain.model.Story
import com.syterex.deshichain.SocialHome.domain.model.StoryDto
import com.syterex.deshichain.SocialHome.domain.model.StoryGroup

/**
 * Groups rows by author, with each author's stories in storyOrder. Name, image and hasUnseen come
 * from the lowest-storyOrder row. Groups are ordered by the groupOrder of the author's first row
 * in the receiver list, which may not be that same row.
 */
private fun List<StoryEntity>.toGroups(): List<StoryGroup> =
    groupBy { it.authorId }
        .map { (authorId, rows) ->
            val ordered = rows.sortedBy { it.storyOrder }
            // Never throws, because groupBy yields only non-empty lists.
            val first = ordered.first()
            StoryGroup(
                authorId = authorId,
                authorName = first.authorName,
                authorProfileImage = first.authorProfileImage,
                hasUnseen = first.hasUnseen,
                stories = ordered.map { it.toStory() }
            )
        }
        .sortedBy { group -> first { it.authorId == group.authorId }.groupOrder }

private fun StoryEntity.toStory() = Story(
    id = id,
    authorId = authorId,
    authorName = authorName,
    authorUsername = authorUsername,
    authorProfileImage = authorProfileImage,
    mediaUrl = mediaUrl,
    caption = caption,
    createdAt = createdAt
)

/**
 * A missing id becomes "" and a missing author name becomes "Unknown".
 */
private fun StoryDto.toStory(): Story {
    val a = author
    return Story(
        id = _id ?: "",
        authorId = a?._id ?: "",
        authorName = a?.name ?: "Unknown",
        authorUsername = a?.username,
        authorProfileImage = a?.profileImage,
        mediaUrl = mediaUrl,
        caption = caption,
        createdAt = createdAt
    )
}

/**
 * This response carries no author data, so those fields are left blank.
 */
private fun CreatedStoryDto.toStory() = Story(
    id = _id ?: "",
    authorId = "",
    authorName = "",
    authorUsername = null,
    authorProfileImage = null,
    mediaUrl = mediaUrl,
    caption = caption,
    createdAt = createdAt
)
