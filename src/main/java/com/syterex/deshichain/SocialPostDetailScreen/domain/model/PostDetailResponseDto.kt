/*
 * Response envelope pairing one post detail with a success flag.
 */
package com.syterex.deshichain.SocialPostDetailScreen.domain.model

data class PostDetailResponseDto(
    val success: Boolean,
    val post: PostDetailDto
)
