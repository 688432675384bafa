/*
 * Pairs a recent-entry id with a user id, with non-null name and username and an optional image.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class RecentSearchUser(
    val recentId: String,
    val userId: String,
    val name: String,
    val username: String,
    val profileImage: String?,
    val isVerified: Boolean
)
