package com.syterex.deshichain.SocialSignIn.domain.model

// ---------------------------------------------------------------------
// User model
// ---------------------------------------------------------------------
data class SocialUser(
    val _id: String? = null,
    val name: String? = null,
    val username: String? = null,
    val email: String? = null,
    val country: String? = null,
    val city: String? = null,
    val dob: String? = null,
    val gender: String? = null,
    val isOnboarded: Boolean? = null,
    val isEmailVerified: Boolean? = null,
    val role: String? = null,
    val profileImage: String? = null,
    val badges: List<String>? = null,
    val deviceId: String? = null,
    val followersCount: Int? = null,
    val followingCount: Int? = null,
    val level: Int? = null,
    val status: String? = null,
    val interests: List<String>? = null,
    val lastLogin: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val isVerified: Boolean? = null,
    val location: SocialLocation? = null
)
