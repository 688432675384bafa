/*
 * Holds a social post's id and display fields as a kotlinx-serializable value; every field except
 * postId has a default, so it can be built from the id alone.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

/**
 * When decoding, kotlinx.serialization fills any field missing from the input with its default.
 */
@Serializable
data class SocialPostDetailScreen(
    val postId: String,
    val title: String? = null,
    val content: String = "",
    val authorName: String = "",
    val authorUsername: String = "",
    val authorProfileImage: String? = null,
    val createdAt: Long = 0L,
    val reactionsCount: Int = 0,
    val commentsCount: Int = 0,
    val repostsCount: Int = 0,
    val views: Int = 0,
    val viewerReaction: String? = null,
    val type: String = "",
    val mediaUrl: String? = null,
    val fromDeepLink: Boolean = false
) {
    /**
     * The empty companion gives extension functions a receiver to attach to.
     */
    companion object
}
