package com.syterex.deshichain.SocialReels.data.local;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style store for ReelRemoteKey rows, looked up by reel id.
 */
public interface ReelRemoteKeyDao {
    Object keyFor(String reelId, Continuation<? super ReelRemoteKey> continuation);

    Object upsertAll(List<ReelRemoteKey> keys, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);
}
