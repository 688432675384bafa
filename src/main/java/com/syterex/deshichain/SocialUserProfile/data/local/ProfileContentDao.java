package com.syterex.deshichain.SocialUserProfile.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Each method returning Object is a Kotlin suspend function seen from Java. The result is
 * delivered through the trailing Continuation, not the return value.
 */
public interface ProfileContentDao {

    /**
     * Emits the tab's rows again whenever they change.
     */
    Flow<List<ProfileContentEntity>> observeTab(String tabKey);

    Object getMaxPageOrder(String tabKey, Continuation<? super Long> c);

    Object upsertAll(List<ProfileContentEntity> rows, Continuation<? super Unit> c);

    Object clearTab(String tabKey, Continuation<? super Unit> c);

    Object updateReaction(String postId, String viewerReaction, int count, Continuation<? super Unit> c);

    Object updateSharesCount(String postId, int count, Continuation<? super Unit> c);

    Object updateRepostsCount(String postId, int count, Continuation<? super Unit> c);

    Object updateAuthorFollowing(String authorId, boolean isFollowing, Continuation<? super Unit> c);
}
