/*
 * Room DAO over profile_content_cache, where each row carries a tab key. Readers observe one tab
 * as a Flow sorted by pageOrder, while suspend writes insert pages, clear a tab, or patch
 * reaction, share, repost and follow fields on existing rows.
 */
package com.syterex.deshichain.SocialUserProfile.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

@Dao
public interface ProfileContentDao {

    /**
     * Room re-emits this list whenever the table changes, so the update queries below reach
     * observers without a reload.
     */
    @Query("SELECT * FROM profile_content_cache WHERE tab = :tabKey ORDER BY pageOrder ASC")
    Flow<List<ProfileContentEntity>> observeTab(String tabKey);

    /**
     * MAX over no rows is SQL NULL, so an empty or unknown tab yields a null Long rather than 0.
     */
    @Query("SELECT MAX(pageOrder) FROM profile_content_cache WHERE tab = :tabKey")
    Object getMaxPageOrder(String tabKey, Continuation<? super Long> c);

    /**
     * A row whose key conflicts with a cached one deletes and replaces it, so re-fetched posts
     * overwrite their earlier copies.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object upsertAll(List<ProfileContentEntity> rows, Continuation<? super Unit> c);

    @Query("DELETE FROM profile_content_cache WHERE tab = :tabKey")
    Object clearTab(String tabKey, Continuation<? super Unit> c);

    @Query("UPDATE profile_content_cache SET viewerReaction = :viewerReaction, reactionsCount = :count WHERE id = :postId")
    Object updateReaction(String postId, String viewerReaction, int count, Continuation<? super Unit> c);

    @Query("UPDATE profile_content_cache SET sharesCount = :count WHERE id = :postId")
    Object updateSharesCount(String postId, int count, Continuation<? super Unit> c);

    @Query("UPDATE profile_content_cache SET repostsCount = :count WHERE id = :postId")
    Object updateRepostsCount(String postId, int count, Continuation<? super Unit> c);

    /**
     * Matches on authorId, not post id, so every cached row from that author in every tab gets the
     * new flag.
     */
    @Query("UPDATE profile_content_cache SET authorIsFollowing = :isFollowing WHERE authorId = :authorId")
    Object updateAuthorFollowing(String authorId, boolean isFollowing, Continuation<? super Unit> c);
}
