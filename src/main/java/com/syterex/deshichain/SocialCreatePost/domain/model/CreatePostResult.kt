/*
 * Wraps a post-creation outcome as either the full response or an error message.
 */
package com.syterex.deshichain.SocialCreatePost.domain.model

sealed class CreatePostResult {
    data class Success(
        val data: CreatePostResponseDto
    ) : CreatePostResult()

    data class Error(
        val message: String
    ) : CreatePostResult()
}
