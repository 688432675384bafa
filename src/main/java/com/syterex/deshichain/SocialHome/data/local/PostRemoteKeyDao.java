package com.syterex.deshichain.SocialHome.data.local;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PostRemoteKeyDao {
    Object upsertAll(List<PostRemoteKey> list, Continuation<? super Unit> continuation);

    /**
     * The lookup needs both the feed id and the post id, while clear takes only the feed.
     */
    Object keyFor(String feedId, String postId, Continuation<? super PostRemoteKey> continuation);

    Object clear(String feedId, Continuation<? super Unit> continuation);
}
