/*
 * Defines the Room entity for the social_profile table, where each row is one user profile keyed
 * by its string id and holds follower, following and post counts, optional text fields and a list
 * of badge strings.
 */
package com.syterex.deshichain.SocialUserProfile.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Optional details are nullable, and relationshipStatus is kept as a plain string rather than as
 * an enum value.
 */
@Entity(tableName = "social_profile")
data class SocialProfileEntity(
    @PrimaryKey val id: String,
    val name: String,
    val username: String,
    val profileImage: String?,
    val isVerified: Boolean,
    val level: Int,
    val role: String?,
    val badges: List<String>,
    val country: String?,
    val city: String?,
    val followersCount: Int,
    val followingCount: Int,
    val postsCount: Int,
    val joinedAt: String?,
    val isOwnProfile: Boolean,
    val bio: String?,
    val coverImage: String?,
    val website: String?,
    val dob: String?,
    val relationshipStatus: String?
)
