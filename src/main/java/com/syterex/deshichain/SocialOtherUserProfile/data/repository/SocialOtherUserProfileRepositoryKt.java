/*
 * Maps PostDto network records into three in-app shapes: a full Post with a nested Author, a slim
 * ProfileReel, and a flat Reel. The functions are static and share no state, so they can be called
 * in any order. Post gets its creation time as epoch milliseconds through parseIso, which falls
 * back to 0 on any parse failure, while Reel keeps the raw createdAt string. Only Post fills in
 * defaults for missing author text fields; Reel defaults just the author name.
 */
package com.syterex.deshichain.SocialOtherUserProfile.data.repository;

import com.syterex.deshichain.SocialHome.domain.model.Author;
import com.syterex.deshichain.SocialHome.domain.model.Post;
import com.syterex.deshichain.SocialHome.domain.model.PostDto;
import com.syterex.deshichain.SocialHome.domain.model.ReactionType;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel;
import com.syterex.deshichain.SocialReels.domain.model.Reel;

import java.time.Instant;

/**
 * Holds only static mapping functions; it has no fields and is never instantiated here.
 */
public final class SocialOtherUserProfileRepositoryKt {

    /**
     * Requires a non-null author, since getAuthor() is dereferenced directly. A null author id
     * becomes "", a null name "Unknown" and a null username "unknown", while image, level,
     * verified and following pass through unchanged.
     */
    static final Post toDomain(PostDto postDto) {
        // Read into locals so each value is fetched once for its null check below.
        String authorId = postDto.getAuthor().get_id();
        String authorName = postDto.getAuthor().getName();
        String authorUsername = postDto.getAuthor().getUsername();
        return new Post(
                postDto.get_id(),
                postDto.getTitle(),
                postDto.getContent(),
                postDto.getType(),
                postDto.getCategory(),
                postDto.getMediaUrl(),
                postDto.getThumbnailUrl(),
                postDto.getViews(),
                postDto.getTags(),
                parseIso(postDto.getCreatedAt()),
                new Author(
                        authorId == null ? "" : authorId,
                        authorName == null ? "Unknown" : authorName,
                        authorUsername == null ? "unknown" : authorUsername,
                        postDto.getAuthor().getProfileImage(),
                        postDto.getAuthor().getLevel(),
                        postDto.getAuthor().isVerified(),
                        postDto.getAuthor().isFollowing()
                ),
                postDto.getReactionsCount(),
                postDto.getCommentsCount(),
                postDto.getRepostsCount(),
                postDto.getSharesCount(),
                postDto.getImpressions(),
                ReactionType.Companion.from(postDto.getViewerReaction())
        );
    }

    /**
     * Copies only id, thumbnail, media URL and views and never reads the author, so it works even
     * when the post has no author object.
     */
    static final ProfileReel toProfileReel(PostDto postDto) {
        return new ProfileReel(
                postDto.get_id(),
                postDto.getThumbnailUrl(),
                postDto.getMediaUrl(),
                postDto.getViews()
        );
    }

    static final Reel toReel(PostDto postDto) {
        String id = postDto.get_id();
        String authorId = postDto.getAuthor().get_id();
        String authorName = postDto.getAuthor().getName();
        // The reacted flag is derived as viewerReaction != null, so any reaction string gives true
        // and null gives false. createdAt stays the raw string, and the last two arguments are
        // always null and false.
        return new Reel(
                id,
                authorId,
                authorName == null ? "Unknown" : authorName,
                postDto.getAuthor().getUsername(),
                postDto.getAuthor().getProfileImage(),
                postDto.getAuthor().isFollowing(),
                postDto.getMediaUrl(),
                postDto.getThumbnailUrl(),
                postDto.getContent(),
                postDto.getCategory(),
                postDto.getTags(),
                postDto.getReactionsCount(),
                postDto.getCommentsCount(),
                postDto.getRepostsCount(),
                postDto.getSharesCount(),
                postDto.getViews(),
                postDto.getViewerReaction(),
                postDto.getViewerReaction() != null,
                postDto.getCreatedAt(),
                null,
                false
        );
    }

    /**
     * Returns the epoch milliseconds of an ISO-8601 instant. Any failure yields 0 instead of
     * propagating: null input, since Instant.parse throws on null, or text without a zone offset.
     */
    private static final long parseIso(String createdAt) {
        long epochMilli;
        try {
            epochMilli = Instant.parse(createdAt).toEpochMilli();
        } catch (Exception e) {
            // An unparsable time reads as the Unix epoch rather than failing the whole post
            // mapping.
            epochMilli = 0;
        }
        return epochMilli;
    }
}
