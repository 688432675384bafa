/*
 * Holds one user's social profile as immutable data, also carried inside the API response wrapper.
 */
package com.syterex.deshichain.SocialUserProfile.domain.model

/**
 * Only id, name and username are required; counts default to zero, flags to false, badges to
 * empty, other fields to null.
 */
data class SocialProfile(
    val id: String,
    val name: String,
    val username: String,
    val profileImage: String? = null,
    val isVerified: Boolean = false,
    val level: Int = 0,
    val role: String? = null,
    val badges: List<String> = emptyList(),
    val country: String? = null,
    val city: String? = null,

    // counts
    val followersCount: Int = 0,
    val followingCount: Int = 0,
    val postsCount: Int = 0,

    val joinedAt: String? = null,
    val isOwnProfile: Boolean = false,
    val bio: String? = null,

    val coverImage: String? = null,
    val website: String? = null,
    val dob: String? = null,
    val relationshipStatus: String? = null,
)
