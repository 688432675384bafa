/*
 * Screen state for a follow list, where the defaults mean the first load is running with no users,
 * cursor or error.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

data class FollowListUiState(
  val users: List<FollowListEntry> = emptyList(),
  val isInitialLoading: Boolean = true,
  val isLoadingMore: Boolean = false,
  val nextCursor: String? = null,
  val hasMore: Boolean = false,
  val errorMessage: String? = null
)
