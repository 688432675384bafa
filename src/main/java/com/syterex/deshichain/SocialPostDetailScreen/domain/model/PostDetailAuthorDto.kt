/*
 * Post author record: image and level may be absent, and both flags default to false.
 */
package com.syterex.deshichain.SocialPostDetailScreen.domain.model

data class PostDetailAuthorDto(
    val _id: String,
    val name: String,
    val username: String,
    val profileImage: String? = null,
    val level: Int? = null,
    val isVerified: Boolean = false,
    val isFollowing: Boolean = false
)
