/*
 * Creator as the app uses it: name and username are never null, while the profile image may be
 * absent.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class NearbyCreator(
    val id: String,
    val name: String,
    val username: String,
    val profileImage: String?,
    val isVerified: Boolean,
    val isFollowing: Boolean
)
