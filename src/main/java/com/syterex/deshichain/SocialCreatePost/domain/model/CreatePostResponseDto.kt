/*
 * Pairs a success flag with the data of the created post.
 */
package com.syterex.deshichain.SocialCreatePost.domain.model

data class CreatePostResponseDto(
    val success: Boolean,
    val post: CreatedPostDto
)
