/*
 * Holds one story and its author. Only id, authorId and authorName are required; every other field
 * may be null.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class Story(
    val id: String,
    val authorId: String,
    val authorName: String,
    val authorUsername: String?,
    val authorProfileImage: String?,
    val mediaUrl: String?,
    val caption: String?,
    val createdAt: String?
)
