/*
 * Wire form of a search result user; only profileImage may be null.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class SearchUserDto(
    val id: String,
    val name: String,
    val username: String,
    val profileImage: String?,
    val isVerified: Boolean,
    val isSelf: Boolean,
    val isFollowing: Boolean
)
