package com.syterex.deshichain.SocialExplore.domain.model

data class SearchUser(
    val id: String,
    val name: String,
    val username: String,
    val profileImage: String?,
    val isVerified: Boolean,
    val isSelf: Boolean,
    val isFollowing: Boolean
)
