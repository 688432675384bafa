/*
 * Outcome of creating a comment: the new Comment, or an error message.
 */
package com.syterex.deshichain.SocialPostDetailScreen.domain.model

sealed class CreateCommentResult {
    data class Success(val data: Comment) : CreateCommentResult()
    data class Error(val message: String) : CreateCommentResult()
}
