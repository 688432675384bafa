package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

/**
 * Navigation route for a post's analytics.
 */
@Serializable
data class VallaLioRoute(
    val postId: String,
    val postContent: String = "",
    val authorName: String = "",
    val authorUsername: String = "",
    val authorProfileImage: String? = null,
    val authorLevel: Int = 0,
    val mediaType: String = "",
    val mediaThumbnailUrl: String? = null
)
