/*
 * Holds one reel's data; every field has a default, so the class builds even with no arguments.
 */
package com.syterex.deshichain.SocialReels.domain.model

/**
 * Without arguments, texts and author are null, all five counters are zero, tags is empty, and
 * isLiked and isHidden are false.
 */
data class ReelDto(
    val _id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val author: ReelAuthorDto? = null,
    val reactionsCount: Int = 0,
    val commentsCount: Int = 0,
    val repostsCount: Int = 0,
    val sharesCount: Int = 0,
    val views: Int = 0,
    val type: String? = null,
    val category: String? = null,
    val tags: List<String> = emptyList(),
    val mediaUrl: String? = null,
    val thumbnailUrl: String? = null,
    val createdAt: String? = null,
    val viewerReaction: String? = null,
    val isLiked: Boolean = false,
    val visibility: String? = null,
    val isHidden: Boolean = false
)
