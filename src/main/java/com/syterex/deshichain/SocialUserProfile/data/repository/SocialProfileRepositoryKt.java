/*
 * Copies a domain SocialProfile field by field into a SocialProfileEntity for the Room cache.
 */
package com.syterex.deshichain.SocialUserProfile.data.repository;

import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity;
import com.syterex.deshichain.SocialUserProfile.domain.model.SocialProfile;

public final class SocialProfileRepositoryKt {
    static final SocialProfileEntity toEntity(final SocialProfile profile) {
        // Arguments are positional and must follow the entity constructor's order; a reordering
        // there goes unnoticed here wherever neighbouring fields share a type.
        return new SocialProfileEntity(profile.getId(), profile.getName(), profile.getUsername(), profile.getProfileImage(), profile.isVerified(), profile.getLevel(), profile.getRole(), profile.getBadges(), profile.getCountry(), profile.getCity(), profile.getFollowersCount(), profile.getFollowingCount(), profile.getPostsCount(), profile.getJoinedAt(), profile.isOwnProfile(), profile.getBio(), profile.getCoverImage(), profile.getWebsite(), profile.getDob(), profile.getRelationshipStatus());
    }
}
