package com.syterex.deshichain.SocialHome.data.local;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface PostRemoteKeyDao {
    @Upsert
    Object upsertAll(List<PostRemoteKey> list, Continuation<? super Unit> continuation);

    /**
     * The lookup needs both the post id and the feed type, while clear takes only the feed type.
     */
    @Query("SELECT * FROM post_remote_keys WHERE postId = :postId AND feedType = :feedType")
    Object keyFor(String postId, String feedType, Continuation<? super PostRemoteKey> continuation);

    @Query("DELETE FROM post_remote_keys WHERE feedType = :feedType")
    Object clear(String feedType, Continuation<? super Unit> continuation);
}
