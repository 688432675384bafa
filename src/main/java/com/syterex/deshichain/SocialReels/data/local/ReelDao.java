/*
 * Room data access for the cached reels table. Rows are read in ascending pageOrder, either
 * through a PagingSource or as a fixed-size first slice, and are written by upsert. Targeted
 * updates keep the reaction, follow and counter columns in step after user actions. The final
 * group of queries reports table bookkeeping: highest pageOrder, last reel id, newest cachedAt and
 * row count. Methods taking a Continuation are suspend functions run by Room.
 */
package com.syterex.deshichain.SocialReels.data.local;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface ReelDao {
    /**
     * pageOrder is the only sort key, so rows sharing a pageOrder have no defined relative order.
     * Room invalidates this source whenever the reels table changes.
     */
    @Query("SELECT * FROM reels ORDER BY pageOrder ASC")
    PagingSource<Integer, ReelEntity> pagingSource();

    @Query("SELECT * FROM reels ORDER BY pageOrder ASC LIMIT :limit")
    Object firstReels(int limit, Continuation<? super List<ReelEntity>> continuation);

    /**
     * Returns only those of the given ids already stored, so the caller can tell new reels from
     * known ones; missing ids are simply absent from the result.
     */
    @Query("SELECT id FROM reels WHERE id IN (:ids)")
    Object existingIds(List<String> ids, Continuation<? super List<String>> continuation);

    /**
     * Skips rows with no reaction, so the result lists only reels the viewer has reacted to.
     */
    @Query("SELECT id, viewerReaction FROM reels WHERE viewerReaction IS NOT NULL")
    Object viewerReactions(Continuation<? super List<ReelReactionSnapshot>> continuation);

    /**
     * Booleans are stored as 0/1, hence isFollowing = 1. DISTINCT collapses an author with many
     * reels into one id.
     */
    @Query("SELECT DISTINCT authorId FROM reels WHERE isFollowing = 1 AND authorId IS NOT NULL")
    Object followedAuthorIds(Continuation<? super List<String>> continuation);

    /**
     * Inserts new ids and replaces existing rows by primary key.
     */
    @Upsert
    Object upsertAll(List<ReelEntity> reels, Continuation<? super Unit> continuation);

    @Query("SELECT reactionsCount FROM reels WHERE id = :postId")
    Object getReactionsCount(String postId, Continuation<? super Integer> continuation);

    @Query("SELECT viewerReaction FROM reels WHERE id = :postId")
    Object getViewerReaction(String postId, Continuation<? super String> continuation);

    @Query("SELECT commentsCount FROM reels WHERE id = :postId")
    Object getCommentsCount(String postId, Continuation<? super Integer> continuation);

    @Query("SELECT repostsCount FROM reels WHERE id = :postId")
    Object getRepostsCount(String postId, Continuation<? super Integer> continuation);

    /**
     * Writes the reaction, the reacted flag and the count in one statement so they cannot drift
     * apart; the count is an absolute value, not an increment.
     */
    @Query("UPDATE reels SET viewerReaction = :viewerReaction, isLiked = :reacted, reactionsCount = :reactionsCount WHERE id = :postId")
    Object setReactionState(String postId, String viewerReaction, boolean reacted, int reactionsCount, Continuation<? super Unit> continuation);

    /**
     * Touches every reel by that author, so a follow change updates all of their cached reels at
     * once.
     */
    @Query("UPDATE reels SET isFollowing = :following WHERE authorId = :authorId")
    Object setFollowingForAuthor(String authorId, boolean following, Continuation<? super Unit> continuation);

    /**
     * The count is absolute; callers pass the new total, not a delta.
     */
    @Query("UPDATE reels SET commentsCount = :count WHERE id = :postId")
    Object setCommentsCount(String postId, int count, Continuation<? super Unit> continuation);

    @Query("UPDATE reels SET repostsCount = :count WHERE id = :postId")
    Object setRepostsCount(String postId, int count, Continuation<? super Unit> continuation);

    @Query("UPDATE reels SET sharesCount = :count WHERE id = :postId")
    Object setSharesCount(String postId, int count, Continuation<? super Unit> continuation);

    /**
     * Overwrites all engagement columns, including the viewer's reaction, in a single update.
     */
    @Query("UPDATE reels SET reactionsCount = :reactions, commentsCount = :comments, repostsCount = :reposts, sharesCount = :shares, views = :views, viewerReaction = :viewerReaction, isLiked = :reacted WHERE id = :postId")
    Object updateEngagement(String postId, int reactions, int comments, int reposts, int shares, int views, String viewerReaction, boolean reacted, Continuation<? super Unit> continuation);

    @Query("DELETE FROM reels")
    Object clear(Continuation<? super Unit> continuation);

    /**
     * MAX over an empty table yields SQL NULL, so an empty table gives a null result.
     */
    @Query("SELECT MAX(pageOrder) FROM reels")
    Object getMaxPageOrder(Continuation<? super Long> continuation);

    /**
     * Returns the reel with the highest pageOrder; no row comes back when the table is empty.
     */
    @Query("SELECT id FROM reels ORDER BY pageOrder DESC LIMIT 1")
    Object lastReelId(Continuation<? super String> continuation);

    /**
     * Also NULL when the table is empty.
     */
    @Query("SELECT MAX(cachedAt) FROM reels")
    Object lastUpdatedAt(Continuation<? super Long> continuation);

    @Query("SELECT COUNT(*) FROM reels")
    Object count(Continuation<? super Integer> continuation);
}
