/*
 * Describes a post's author; profileImage and level may be null, and isFollowing defaults to
 * false.
 */
package com.syterex.deshichain.SocialPostDetailScreen.domain.model

data class PostDetailAuthor(
    val id: String,
    val name: String,
    val username: String,
    val profileImage: String?,
    val level: Int?,
    val isVerified: Boolean,
    val isFollowing: Boolean = false
)
