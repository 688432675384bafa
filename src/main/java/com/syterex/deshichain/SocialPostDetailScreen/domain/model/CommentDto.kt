package com.syterex.deshichain.SocialPostDetailScreen.domain.model

/** A single comment as returned by the API. */
data class CommentDto(
    val _id: String,
    val content: String,
    val type: String,
    val author: PostDetailAuthorDto,
    val post: String,
    val createdAt: String,
    val updatedAt: String
)
