/*
 * Room access to reel_remote_keys, one key row per reel id: look one up, upsert a batch, or clear
 * the whole table.
 */
package com.syterex.deshichain.SocialReels.data.local;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface ReelRemoteKeyDao {
    /**
     * Exact match on reelId; a reel without a stored key has no row.
     */
    @Query("SELECT * FROM reel_remote_keys WHERE reelId = :reelId")
    Object keyFor(String reelId, Continuation<? super ReelRemoteKey> continuation);

    @Upsert
    Object upsertAll(List<ReelRemoteKey> keys, Continuation<? super Unit> continuation);

    @Query("DELETE FROM reel_remote_keys")
    Object clear(Continuation<? super Unit> continuation);
}
