/*
 * Result of fetching a page: Success wraps a FollowListPage, and Error holds a message.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

sealed class FollowListPageResult {

  data class Success(val page: FollowListPage) : FollowListPageResult()

  data class Error(val message: String) : FollowListPageResult()
}
