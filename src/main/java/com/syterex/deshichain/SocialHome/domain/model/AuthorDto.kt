/*
 * Mirrors Author's fields, but every field has a default, so absent values become null or false.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class AuthorDto(
    val _id: String? = null,
    val name: String? = null,
    val username: String? = null,
    val profileImage: String? = null,
    val level: Int? = null,
    val isVerified: Boolean = false,
    val isFollowing: Boolean = false
)
