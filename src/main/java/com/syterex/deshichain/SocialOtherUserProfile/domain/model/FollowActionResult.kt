/*
 * Outcome of a follow toggle: Success holds the new following flag, and Error holds a message.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

sealed class FollowActionResult {

  data class Success(val following: Boolean) : FollowActionResult()

  data class Error(val message: String) : FollowActionResult()
}
