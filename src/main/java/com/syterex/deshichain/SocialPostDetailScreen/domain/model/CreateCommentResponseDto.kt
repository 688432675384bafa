package com.syterex.deshichain.SocialPostDetailScreen.domain.model

/** Response to creating a comment — `{ success, comment }`. */
data class CreateCommentResponseDto(
    val success: Boolean,
    val comment: CommentDto
)
