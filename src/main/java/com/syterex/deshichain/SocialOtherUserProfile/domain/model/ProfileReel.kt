/*
 * One reel entry with optional thumbnail and media URLs and a view count.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

data class ProfileReel(
    val id: String,
    val thumbnailUrl: String?,
    val mediaUrl: String?,
    val views: Int,
)
