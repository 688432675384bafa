/*
 * Holds one story's fields, with an author nested as StoryAuthorDto. Every field is nullable and
 * defaults to null except viewsCount, which defaults to 0. Timestamps are kept as plain strings.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class StoryDto(
    val _id: String? = null,
    val author: StoryAuthorDto? = null,
    val mediaUrl: String? = null,
    val mediaKey: String? = null,
    val caption: String? = null,
    val visibility: String? = null,
    val viewsCount: Int = 0,
    val expiresAt: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
)
