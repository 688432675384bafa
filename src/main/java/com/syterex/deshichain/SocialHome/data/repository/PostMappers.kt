package com.syterex.deshichain.SocialHome.data.repository

import com.syterex.deshichain.SocialHome.data.local.PostEntity
import com.syterex.deshichain.SocialHome.domain.model.Author
import com.syterex.deshichain.SocialHome.domain.model.FeedType
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.PostDto
import com.syterex.deshichain.SocialHome.domain.model.ReactionType

import java.time.Instant

/**
 * PostEntity -> Post.
 */
fun PostEntity.toDomain(): Post = Post(
    id = id,
    title = title,
    content = content,
    type = type,
    category = category,
    mediaUrl = mediaUrl,
    views = views,
    tags = tags,
    createdAt = createdAt,
    author = Author(
        id = authorId,
        name = authorName,
        username = authorUsername,
        profileImage = authorProfileImage,
        level = authorLevel,
        isVerified = authorIsVerified,
        isFollowing = authorIsFollowing
    ),
    reactionsCount = reactionsCount,
    commentsCount = commentsCount,
    repostsCount = repostsCount,
    sharesCount = sharesCount,
    impressions = impressions,
    viewerReaction = ReactionType.from(viewerReaction)
)

/**
 * Expects an ISO-8601 instant string. Any parse failure yields 0L instead of throwing, so one
 * malformed timestamp does not abort mapping the whole post.
 */
private fun parseIsoToEpochMillis(s: String): Long =
    try { Instant.parse(s).toEpochMilli() } catch (e: Exception) { 0L }

/**
 * PostDto -> PostEntity for this feed. Returns null when author._id is null.
 */
fun PostDto.toEntity(feedType: FeedType): PostEntity? {
    // The entity needs a non-null author id, so a post whose author._id is null is skipped by
    // returning null rather than stored.
    val authorIdSafe = author._id ?: return null
    return PostEntity(
        id = _id,
        feedType = feedType.name,
        title = title,
        content = content,
        type = type,
        category = category,
        mediaUrl = mediaUrl,
        views = views,
        impressions = impressions,
        tags = tags,
        createdAt = parseIsoToEpochMillis(createdAt),
        updatedAt = parseIsoToEpochMillis(updatedAt),
        authorId = authorIdSafe,
        authorName = author.name ?: "Unknown",
        authorUsername = author.username ?: "unknown",
        authorProfileImage = author.profileImage,
        authorLevel = author.level,
        authorIsVerified = author.isVerified,
        authorIsFollowing = author.isFollowing,
        reactionsCount = reactionsCount,
        commentsCount = commentsCount,
        repostsCount = repostsCount,
        sharesCount = sharesCount,
        viewerReaction = viewerReaction
    )
}

/**
 * Pure precedence rule for the server's viewer_reaction vs. the locally
 * persisted value.
 */
fun resolveViewerReaction(
    incomingViewerReaction: String?,
    incomingIsOwn: Boolean,
    localViewerReaction: String?
): String? = if (incomingIsOwn) incomingViewerReaction else localViewerReaction
