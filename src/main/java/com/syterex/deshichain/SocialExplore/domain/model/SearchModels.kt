/*
 * Maps search DTOs to domain models: each search result copies its fields one for one, and
 * recent-search items become users only when they describe one.
 */
package com.syterex.deshichain.SocialExplore.domain.model

// Mapper from DTO to Domain model
fun SearchUserDto.toDomain(): SearchUser = SearchUser(
    id = id,
    name = name,
    username = username,
    profileImage = profileImage,
    isVerified = isVerified,
    isSelf = isSelf,
    isFollowing = isFollowing
)

// Mapper from Recent DTO to Recent Domain
fun RecentSearchItemDto.toDomainUser(): RecentSearchUser? {
    // Any other type, or a missing user, yields null; recentId keeps the entry's own id apart from
    // userId.
    return if (type == "user" && user != null) {
        RecentSearchUser(
            recentId = id,
            userId = user.id,
            name = user.name,
            username = user.username,
            profileImage = user.profileImage,
            isVerified = user.isVerified
        )
    } else null
}
