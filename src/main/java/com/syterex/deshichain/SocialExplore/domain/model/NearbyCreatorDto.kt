/*
 * Wire shape of a creator in which only id is required; every other field has a default, so an
 * absent value becomes null, false or zero instead of failing construction.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class NearbyCreatorDto(
    val id: String,
    val name: String? = null,
    val username: String? = null,
    val profileImage: String? = null,
    val bio: String? = null,
    val isVerified: Boolean = false,
    val level: Int? = null,
    val followersCount: Int = 0,
    val country: String? = null,
    val city: String? = null,
    val distanceMeters: Long? = null,
    val isFollowing: Boolean = false
)
