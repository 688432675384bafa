/*
 * One page of users, with the cursor and flag for requesting more.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

data class FollowListPage(
  val users: List<FollowListEntry>,
  val nextCursor: String?,
  val hasMore: Boolean
)
