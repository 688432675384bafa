package com.syterex.deshichain.SocialReels.data.repository

import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment

/** Result of posting a comment on a reel. */
data class CommentPostResult(
    val succeeded: Boolean,
    val comment: Comment? = null,
)
