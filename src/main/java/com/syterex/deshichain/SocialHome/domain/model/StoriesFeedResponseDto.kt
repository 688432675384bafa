/*
 * Holds one page of story groups and a cursor for the next page; when omitted in construction, the
 * list defaults to empty and the cursor to null.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class StoriesFeedResponseDto(
    val success: Boolean,
    val stories: List<StoryGroupDto> = emptyList(),
    val nextCursor: String? = null
)
