package com.syterex.deshichain.SocialHome.data.local

/**
 * Pairs postId with feedType, so one post can hold a separate cursor in each feed.
 */
data class PostRemoteKey(
    val postId: String,
    val feedType: String,
    val nextCursor: String?
)
