/*
 * Author profile data: id, name and username are required, while profileImage and level may be
 * null.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class Author(
    val id: String,
    val name: String,

    val username: String,
    val profileImage: String?,

    val level: Int?,
    val isVerified: Boolean,
    val isFollowing: Boolean = false
)
