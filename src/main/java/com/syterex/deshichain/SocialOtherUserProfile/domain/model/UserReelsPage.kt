/*
 * One page of profile reels, with cursor and further-pages flag.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

data class UserReelsPage(
    val reels: List<ProfileReel>,
    val nextCursor: String?,
    val hasMore: Boolean,
)
