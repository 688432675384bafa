/*
 * Converts API DTOs for a post, its author and its comments into the domain models the detail
 * screen reads, and builds a PostDetail from values already held on a feed card. ISO-8601
 * timestamps become epoch millis, and any text Instant.parse rejects yields 0, so a bad date maps
 * to the epoch instead of failing the whole mapping. Post and comment authors both go through the
 * same PostDetailAuthorDto mapper, and both post paths turn the viewer reaction string into a
 * ReactionType with ReactionType.from. The card-based builder always sets author id and category
 * empty, tags and reaction summary to empty lists, and isVerified false, whatever the card held.
 */
package com.syterex.deshichain.SocialPostDetailScreen.data.repository

import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.CommentDto
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetail
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetailAuthor
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetailAuthorDto
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetailDto
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.ReactionSummaryItem
import java.time.Instant

/** ISO-8601 instant -> epoch millis, or 0 when it can't be parsed. */
private fun parseIsoToEpochMillis(s: String): Long =
    try { Instant.parse(s).toEpochMilli() } catch (e: Exception) { 0L }

/**
 * Build a lightweight [PostDetail] from data we already have on the post card (e.g. the clicked home
 * feed item), with empty tags and reaction summary.
 */
fun postDetailPreview(
    postId: String,
    title: String,
    content: String,
    authorName: String,
    authorUserName: String,
    authorProfileImage: String?,
    createdAt: Long,
    reactionsCount: Int,
    commentsCount: Int,
    repostsCount: Int,
    views: Int,
    viewerReaction: String?,
    type: String = "",
    mediaUrl: String? = null,
): PostDetail = PostDetail(
    id = postId,
    title = title,
    content = content,
    type = type,
    category = "",
    mediaUrl = mediaUrl,
    views = views,
    tags = emptyList(),
    createdAt = createdAt,
    author = PostDetailAuthor(
        id = "",
        name = authorName,
        username = authorUserName,
        profileImage = authorProfileImage,
        level = null,
        isVerified = false
    ),
    reactionsCount = reactionsCount,
    commentsCount = commentsCount,
    repostsCount = repostsCount,
    reactionSummary = emptyList(),
    viewerReaction = ReactionType.from(viewerReaction)
)

/** Map the detail DTO to the clean domain [PostDetail] consumed by the UI. */
fun PostDetailDto.toDomain(): PostDetail = PostDetail(
    id = _id,
    title = title,
    content = content,
    type = type,
    category = category,
    mediaUrl = mediaUrl,
    views = views,
    tags = tags,
    createdAt = parseIsoToEpochMillis(createdAt),
    author = author.toDomain(),
    reactionsCount = reactionsCount,
    commentsCount = commentsCount,
    repostsCount = repostsCount,
    sharesCount = sharesCount,
    impressions = impressions,
    reactionSummary = reactionSummary.map {
        // The arguments are positional, so their order must follow ReactionSummaryItem's
        // constructor; if that order changes, fields of the same type could be swapped without a
        // compile error.
        ReactionSummaryItem(it.count, it.slug, it.name, it.assetUrl)
    },
    viewerReaction = ReactionType.from(viewerReaction),
    visibility = visibility,
    isHidden = isHidden
)

/**
 * Shared by post and comment mapping, so a change here affects both authors; the card-based
 * builder does not go through it.
 */
fun PostDetailAuthorDto.toDomain(): PostDetailAuthor = PostDetailAuthor(
    id = _id,
    name = name,
    username = username,
    profileImage = profileImage,
    level = level,
    isVerified = isVerified,
    isFollowing = isFollowing
)

/**
 * The DTO's post field becomes postId, updatedAt is dropped, and an unparseable createdAt gives 0.
 */
fun CommentDto.toDomain(): Comment = Comment(
    id = _id,
    content = content,
    type = type,
    author = author.toDomain(),
    postId = post,
    createdAt = parseIsoToEpochMillis(createdAt)
)
