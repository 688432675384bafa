package com.syterex.deshichain.SocialPostDetailScreen.domain.model

/** Request body for creating a comment. `type` defaults to "text". */
data class CreateCommentBody(
    val content: String,
    val type: String = "text"
)
