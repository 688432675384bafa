package com.syterex.deshichain.SocialHome.data.local;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationRemoteKeyDao {
    Object upsertAll(List<NotificationRemoteKey> list, Continuation<? super Unit> continuation);

    /**
     * Looks up the remote key stored for one notification id.
     */
    Object keyFor(String notificationId, Continuation<? super NotificationRemoteKey> continuation);

    Object clear(Continuation<? super Unit> continuation);
}
