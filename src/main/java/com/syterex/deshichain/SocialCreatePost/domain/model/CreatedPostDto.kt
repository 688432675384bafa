/*
 * Describes a created post: content, author, type and category are required, the four counters
 * default to zero, tags default to empty, and all other fields default to null.
 */
package com.syterex.deshichain.SocialCreatePost.domain.model

data class CreatedPostDto(
    val _id: String? = null,
    val title: String? = null,
    val content: String,
    val author: String,
    val reactionsCount: Int = 0,
    val commentsCount: Int = 0,
    val repostsCount: Int = 0,
    val views: Int = 0,
    val type: String,
    val category: String,
    val tags: List<String> = emptyList(),
    val mediaUrl: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
)
