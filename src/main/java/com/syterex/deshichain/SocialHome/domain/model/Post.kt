/*
 * Describes a post with its author, engagement counts and the viewer's reaction, which is null
 * when there is none; sharesCount and impressions default to 0.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class Post(
    val id: String,
    val title: String,
    val content: String,
    val type: String,
    val category: String,
    val mediaUrl: String? = null,
    val thumbnailUrl: String? = null,
    val views: Int,
    val tags: List<String>,
    val createdAt: Long,
    val author: Author,
    val reactionsCount: Int,
    val commentsCount: Int,
    val repostsCount: Int,
    val sharesCount: Int = 0,
    val impressions: Int = 0,
    val viewerReaction: ReactionType?,
) {

    /**
     * A post typed "image" whose mediaUrl is null or blank still gives false.
     */
    val isImage: Boolean get() = type == "image" && !mediaUrl.isNullOrBlank()

}
