/*
 * Describes another user's profile: identity, optional display details, activity counters, and two
 * flags that depend on who is viewing. The flags say whether the profile is the viewer's own and
 * whether the viewer follows it.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

/**
 * Only id, name and username are required. Any other field left out gets its default: null, zero,
 * false or an empty badge list.
 */
data class SocialOtherUserProfile(
    val id:                 String,
    val name:               String,
    val username:           String,
    val profileImage:       String?   = null,
    val coverImage:         String?   = null,
    val bio:                String?   = null,
    val website:            String?   = null,
    val relationshipStatus: String?   = null,
    val isVerified:         Boolean   = false,
    val level:              Int       = 0,
    val role:               String?   = null,
    val badges:             List<String> = emptyList(),
    val country:            String?   = null,
    val city:               String?   = null,
    val followersCount:     Int       = 0,
    val followingCount:     Int       = 0,
    val postsCount:         Int       = 0,
    val joinedAt:           String?   = null,
    val isOwnProfile:       Boolean   = false,
    val isFollowing:        Boolean   = false,
)
