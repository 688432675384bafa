/*
 * Outcome of a reels fetch: a page, or an error message.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

sealed interface UserReelsResult {
    data class Success(val page: UserReelsPage) : UserReelsResult
    data class Error(val message: String) : UserReelsResult
}
