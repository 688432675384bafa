/*
 * Room DAO for cached notifications. Rows come in by bulk upsert, are read back page by page in
 * ascending pageOrder, and are wiped by clear. Every method except pagingSource takes a
 * Continuation, so callers run them as suspend calls.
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
public interface NotificationDao {
    @Upsert
    Object upsertAll(List<NotificationEntity> list, Continuation<? super Unit> continuation);

    @Query("UPDATE notification_cache SET isRead = 1")
    Object markAllRead(Continuation<? super Unit> continuation);

    @Query("UPDATE notification_cache SET isRead = 1 WHERE id = :notificationId")
    Object markRead(String notificationId, Continuation<? super Unit> continuation);

    /**
     * MAX over an empty table yields SQL NULL, so the result is null rather than 0 when nothing is
     * cached.
     */
    @Query("SELECT MAX(pageOrder) FROM notification_cache")
    Object getMaxPageOrder(Continuation<? super Long> continuation);

    @Query("SELECT id, isRead FROM notification_cache")
    Object getReadFlags(Continuation<? super Map<String, Boolean>> continuation);

    @Query("SELECT * FROM notification_cache ORDER BY pageOrder ASC")
    PagingSource<Integer, NotificationEntity> pagingSource();

    @Query("DELETE FROM notification_cache")
    Object clear(Continuation<? super Unit> continuation);
}
