/*
 * One page of followed accounts, with a cursor and a flag for requesting more.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

data class FollowingResponseDto(
    val success: Boolean,
    val following: List<FollowListEntry> = emptyList(),
    val nextCursor: String? = null,
    val hasMore: Boolean = false,
)
