/*
 * Holds a reel author's fields; text fields default to null, isFollowing to false.
 */
package com.syterex.deshichain.SocialReels.domain.model

data class ReelAuthorDto(
    val _id: String? = null,
    val name: String? = null,
    val username: String? = null,
    val profileImage: String? = null,
    val isFollowing: Boolean = false
)
