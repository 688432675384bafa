/*
 * Maps NearbyCreatorDto to NearbyCreator, putting fixed placeholders in place of a null name or
 * username and dropping bio, level, follower count, location and distance.
 */
@file:JvmName("NearbyCreatorKt")

package com.syterex.deshichain.SocialExplore.domain.model

fun NearbyCreatorDto.toDomain() =
    NearbyCreator(
        id = id,
        name = name ?: "Unknown",
        username = username ?: "unknown",
        profileImage = profileImage,
        isVerified = isVerified,
        isFollowing = isFollowing
    )
