/*
 * Outcome holding either a PostDetail or an error message.
 */
package com.syterex.deshichain.SocialPostDetailScreen.domain.model

sealed class PostDetailResult {
    data class Success(val data: PostDetail) : PostDetailResult()
    data class Error(val message: String) : PostDetailResult()
}
