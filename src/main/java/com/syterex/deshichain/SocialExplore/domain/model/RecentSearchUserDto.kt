/*
 * User fields for a recent search; only profileImage may be null.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class RecentSearchUserDto(
    val id: String,
    val name: String,
    val username: String,
    val profileImage: String?,
    val isVerified: Boolean
)
