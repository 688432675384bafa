/*
 * Room DAO for cached feed posts in the posts table, where feedType splits the rows so that one
 * table holds several feeds. Pages are upserted in bulk and read through pagingSource in ascending
 * pageOrder. The narrow UPDATE queries overwrite a single counter or the viewer reaction on one
 * post by id, and the SELECT queries read those values back. Every method except pagingSource
 * takes a Continuation for suspend calls.
 */
package com.syterex.deshichain.SocialHome.data.local;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface PostDao {
    @Upsert
    Object upsertAll(List<PostEntity> list, Continuation<? super Unit> continuation);

    /**
     * Filters on authorId only, so it changes every cached post by that author across all feeds.
     */
    @Query("UPDATE posts SET authorIsFollowing = :following WHERE authorId = :authorId")
    Object setFollowingForAuthor(String authorId, boolean following, Continuation<? super Unit> continuation);

    /**
     * The reaction and its count are written in one statement, so the pair is never left
     * half-applied.
     */
    @Query("UPDATE posts SET viewerReaction = :reaction, reactionsCount = :count WHERE id = :postId")
    Object setReactionState(String postId, String reaction, int count, Continuation<? super Unit> continuation);

    @Query("UPDATE posts SET commentsCount = :count WHERE id = :postId")
    Object setCommentsCount(String postId, int count, Continuation<? super Unit> continuation);

    @Query("UPDATE posts SET repostsCount = :count WHERE id = :postId")
    Object setRepostsCount(String postId, int count, Continuation<? super Unit> continuation);

    @Query("UPDATE posts SET views = :count WHERE id = :postId")
    Object setViewsCount(String postId, int count, Continuation<? super Unit> continuation);

    @Query("UPDATE posts SET sharesCount = :count WHERE id = :postId")
    Object setSharesCount(String postId, int count, Continuation<? super Unit> continuation);

    @Query("DELETE FROM posts WHERE id = :postId")
    Object deletePost(String postId, Continuation<? super Unit> continuation);

    /**
     * Returns null when no post has this id.
     */
    @Query("SELECT reactionsCount FROM posts WHERE id = :postId")
    Object getReactionsCount(String postId, Continuation<? super Integer> continuation);

    @Query("SELECT commentsCount FROM posts WHERE id = :postId")
    Object getCommentsCount(String postId, Continuation<? super Integer> continuation);

    @Query("SELECT repostsCount FROM posts WHERE id = :postId")
    Object getRepostsCount(String postId, Continuation<? super Integer> continuation);

    /**
     * Reads back the two columns that setReactionState writes, mapped into a ReactionSnapshot.
     */
    @Query("SELECT viewerReaction, reactionsCount FROM posts WHERE id = :postId")
    Object getConfirmedSnapshot(String postId, Continuation<? super ReactionSnapshot> continuation);

    @Query("SELECT viewerReaction FROM posts WHERE id = :postId")
    Object getViewerReaction(String postId, Continuation<? super String> continuation);

    @Query("SELECT id, viewerReaction FROM posts WHERE feedType = :feedId")
    Object getViewerReactionsForFeed(String feedId, Continuation<? super Map<String, String>> continuation);

    @Query("SELECT * FROM posts WHERE feedType = :feedId ORDER BY pageOrder ASC")
    PagingSource<Integer, PostEntity> pagingSource(String feedId);

    @Query("DELETE FROM posts WHERE feedType = :feedId")
    Object clear(String feedId, Continuation<? super Unit> continuation);

    /**
     * Yields null for a feed with no rows, because MAX over nothing is SQL NULL.
     */
    @Query("SELECT MAX(pageOrder) FROM posts WHERE feedType = :feedId")
    Object getMaxPageOrder(String feedId, Continuation<? super Long> continuation);

    /**
     * LIMIT 1 lets the subquery stop at the first matching row, and EXISTS returns 1 or 0.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM posts WHERE feedType = :feedId LIMIT 1)")
    Object hasAnyPosts(String feedId, Continuation<? super Boolean> continuation);
}
