/*
 * Body of a followers response: a success flag, the user list, and paging cursor with hasMore.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

data class FollowersResponseDto(
  val success: Boolean,
  val followers: List<FollowListEntry> = emptyList(),
  val nextCursor: String? = null,
  val hasMore: Boolean = false
)
