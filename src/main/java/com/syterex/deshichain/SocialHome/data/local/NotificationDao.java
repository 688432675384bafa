package com.syterex.deshichain.SocialHome.data.local;

import androidx.paging.PagingSource;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are compiled suspend functions: each takes a Continuation last and returns either its
 * result or a suspension marker.
 */
public interface NotificationDao {
    Object upsertAll(List<NotificationEntity> list, Continuation<? super Unit> continuation);

    Object markAllRead(Continuation<? super Unit> continuation);

    Object markRead(String notificationId, Continuation<? super Unit> continuation);

    Object getMaxPageOrder(Continuation<? super Long> continuation);

    Object getReadFlags(Continuation<? super Map<String, Boolean>> continuation);

    PagingSource<Integer, NotificationEntity> pagingSource();

    Object clear(Continuation<? super Unit> continuation);
}
