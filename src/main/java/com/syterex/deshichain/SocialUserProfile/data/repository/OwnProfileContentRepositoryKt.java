/*
 * Mapping helpers between network posts, cached profile rows and domain models. toEntity stamps a
 * PostDto with its tab key and page position so it can be stored per tab; toPost rebuilds a Post
 * and its Author from such a row, turning the stored ISO timestamp into epoch millis, and
 * toProfileReel keeps only what a reel tile shows.
 */
package com.syterex.deshichain.SocialUserProfile.data.repository;

import com.syterex.deshichain.SocialHome.domain.model.Author;
import com.syterex.deshichain.SocialHome.domain.model.Post;
import com.syterex.deshichain.SocialHome.domain.model.PostDto;
import com.syterex.deshichain.SocialHome.domain.model.ReactionType;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel;
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentEntity;
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentTab;

import kotlin.text.StringsKt;

import java.time.Instant;
import java.util.List;

public final class OwnProfileContentRepositoryKt {
    /**
     * Returns 0 instead of throwing when value is null, when it is blank, or when
     * Instant.parse rejects it. A malformed timestamp therefore becomes epoch 0.
     */
    private static final long parseIso(final String value) {
        if (value == null || StringsKt.isBlank(value)) {
            return 0L;
        }
        long result;
        try {
            // A value without Z or an offset, or a date alone, makes Instant.parse throw; the
            // catch below turns that into 0.
            result = Instant.parse(value).toEpochMilli();
        } catch (Exception e) {
            result = 0L;
        }

        return result;
    }

    /**
     * Null author id, name and username are replaced with fixed fallbacks. Everything else is
     * copied as given, and pageOrder is stored exactly as passed.
     */
    static final ProfileContentEntity toEntity(final PostDto dto, final ProfileContentTab tab, final long pageOrder) {
        // The text key rather than the enum is stored, so the DAO's tab queries can match it
        // directly.
        String tabKey = tab.getKey();

        // getAuthor() is dereferenced without a check here and below, so a dto must always carry
        // an author object.
        String authorId = dto.getAuthor().get_id();
        if (authorId == null) {
            authorId = "";
        }

        String authorName = dto.getAuthor().getName();
        if (authorName == null) {
            authorName = "Unknown";
        }

        String authorUsername = dto.getAuthor().getUsername();
        if (authorUsername == null) {
            authorUsername = "unknown";
        }

        // Arguments are positional: tabKey first, pageOrder last. Reordering the entity constructor
        // can silently swap neighbouring fields of the same type.
        return new ProfileContentEntity(tabKey, dto.get_id(), dto.getTitle(), dto.getContent(), dto.getType(), dto.getCategory(), dto.getMediaUrl(), dto.getThumbnailUrl(), dto.getViews(), dto.getImpressions(), dto.getTags(), dto.getCreatedAt(), authorId, authorName, authorUsername, dto.getAuthor().getProfileImage(), dto.getAuthor().getLevel(), dto.getAuthor().isVerified(), dto.getAuthor().isFollowing(), dto.getReactionsCount(), dto.getCommentsCount(), dto.getRepostsCount(), dto.getSharesCount(), dto.getViewerReaction(), pageOrder);
    }

    static final Post toPost(final ProfileContentEntity entity) {
        List<String> tags = entity.getTags();
        // A null, blank or unparseable createdAt becomes 0, the Unix epoch, instead of failing the
        // whole mapping.
        long createdAt = parseIso(entity.getCreatedAt());
        // The author is rebuilt from the flattened author columns, including the following flag
        // that updateAuthorFollowing patches.
        Author author = new Author(entity.getAuthorId(), entity.getAuthorName(), entity.getAuthorUsername(), entity.getAuthorProfileImage(), entity.getAuthorLevel(), entity.getAuthorIsVerified(), entity.getAuthorIsFollowing());
        ReactionType viewerReaction = ReactionType.Companion.from(entity.getViewerReaction());
        // Post takes impressions after sharesCount, while the entity constructor takes it after
        // views; each call must follow its own constructor's order.
        return new Post(entity.getId(), entity.getTitle(), entity.getContent(), entity.getType(), entity.getCategory(), entity.getMediaUrl(), entity.getThumbnailUrl(), entity.getViews(), tags, createdAt, author, entity.getReactionsCount(), entity.getCommentsCount(), entity.getRepostsCount(), entity.getSharesCount(), entity.getImpressions(), viewerReaction);
    }

    static final ProfileReel toProfileReel(final ProfileContentEntity entity) {
        // Only id, thumbnail URL, media URL and view count are kept; tab, author, counters and
        // reaction are dropped.
        return new ProfileReel(entity.getId(), entity.getThumbnailUrl(), entity.getMediaUrl(), entity.getViews());
    }
}
