/*
 * Converts reels between the server's transfer form, the cached database row and the domain model.
 * Both server conversions return null for a reel with no id. They also fill a missing author name
 * with "Unknown" and a missing follow flag with false, and they take the caption from content,
 * falling back to title when content is null.
 */
package com.syterex.deshichain.SocialReels.data.repository

import com.syterex.deshichain.SocialReels.data.local.ReelEntity
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.syterex.deshichain.SocialReels.domain.model.ReelDto

/**
 * Copies the cached fields one to one; visibility and isHidden are not passed here, so reels read
 * from the cache get the Reel defaults for them.
 */
fun ReelEntity.toDomain(): Reel = Reel(
    id              = id,
    authorId        = authorId,
    authorName      = authorName,
    authorUsername  = authorUsername,
    authorProfileImage = authorProfileImage,
    isFollowing     = isFollowing,
    mediaUrl        = mediaUrl,
    thumbnailUrl    = thumbnailUrl,
    caption         = caption,
    category        = category,
    tags            = tags,
    reactionsCount  = reactionsCount,
    commentsCount   = commentsCount,
    repostsCount    = repostsCount,
    sharesCount     = sharesCount,
    views           = views,
    viewerReaction  = viewerReaction,
    isLiked         = isLiked,
    createdAt       = createdAt,
)

/**
 * Builds the domain reel straight from the response without going through the cache, and unlike
 * the cached path it carries visibility and isHidden.
 */
fun ReelDto.toDomainDirect(): Reel? {
    val reelId = _id ?: return null
    return Reel(
        id              = reelId,
        authorId        = author?._id,
        authorName      = author?.name ?: "Unknown",
        authorUsername  = author?.username,
        authorProfileImage = author?.profileImage,
        isFollowing     = author?.isFollowing ?: false,
        mediaUrl        = mediaUrl,
        thumbnailUrl    = thumbnailUrl,
        caption         = content ?: title,
        category        = category,
        tags            = tags,
        reactionsCount  = reactionsCount,
        commentsCount   = commentsCount,
        repostsCount    = repostsCount,
        sharesCount     = sharesCount,
        views           = views,
        viewerReaction  = viewerReaction,
        isLiked         = isLiked,
        createdAt       = createdAt,
        visibility      = visibility,
        isHidden        = isHidden,
    )
}

/**
 * Stores title and content separately alongside the caption derived from them; for example, null
 * content with title "Hi" gives caption "Hi" while content stays null in the row.
 */
fun ReelDto.toEntity(): ReelEntity? {
    val reelId = _id ?: return null
    return ReelEntity(
        id                  = reelId,
        title               = title,
        content             = content,
        authorId            = author?._id,
        authorName          = author?.name ?: "Unknown",
        authorUsername      = author?.username,
        authorProfileImage  = author?.profileImage,
        isFollowing         = author?.isFollowing ?: false,
        mediaUrl            = mediaUrl,
        thumbnailUrl        = thumbnailUrl,
        caption             = content ?: title,
        category            = category,
        tags                = tags,
        reactionsCount      = reactionsCount,
        commentsCount       = commentsCount,
        repostsCount        = repostsCount,
        sharesCount         = sharesCount,
        views               = views,
        viewerReaction      = viewerReaction,
        isLiked             = isLiked,
        createdAt           = createdAt,
    )
}
