/*
 * Room DAO for the notification_remote_keys table: keys are upserted in bulk, looked up one at a
 * time by notificationId, and all cleared together.
 */
package com.syterex.deshichain.SocialHome.data.local;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface NotificationRemoteKeyDao {
    @Upsert
    Object upsertAll(List<NotificationRemoteKey> list, Continuation<? super Unit> continuation);

    /**
     * Yields null when no row matches the id.
     */
    @Query("SELECT * FROM notification_remote_keys WHERE notificationId = :notificationId")
    Object keyFor(String notificationId, Continuation<? super NotificationRemoteKey> continuation);

    @Query("DELETE FROM notification_remote_keys")
    Object clear(Continuation<? super Unit> continuation);
}
