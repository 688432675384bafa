package com.syterex.deshichain.SocialPostDetailScreen.domain.model

/** Clean UI model for a single comment (mapped from [CommentDto] in the repository). */
data class Comment(
    val id: String,
    val content: String,
    val type: String,
    val author: PostDetailAuthor,
    val postId: String,
    /** Epoch millis; parsed ISO `createdAt`, or 0 when it can't be parsed. */
    val createdAt: Long
)
