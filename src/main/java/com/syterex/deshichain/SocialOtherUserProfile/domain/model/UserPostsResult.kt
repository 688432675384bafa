/*
 * Outcome of a posts fetch: a page, or an error message.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

sealed interface UserPostsResult {
    data class Success(val page: UserPostsPage) : UserPostsResult
    data class Error(val message: String) : UserPostsResult
}
