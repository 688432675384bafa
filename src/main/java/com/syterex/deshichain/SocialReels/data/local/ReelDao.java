package com.syterex.deshichain.SocialReels.data.local;

import androidx.paging.PagingSource;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method taking a Continuation is a Kotlin suspend function. It returns Object because it may
 * return the coroutine suspension marker instead of its result.
 */
public interface ReelDao {
    /**
     * Supplies paged ReelEntity rows keyed by an Integer page.
     */
    PagingSource<Integer, ReelEntity> pagingSource();

    Object firstReels(int limit, Continuation<? super List<ReelEntity>> continuation);

    Object existingIds(List<String> ids, Continuation<? super List<String>> continuation);

    Object viewerReactions(Continuation<? super List<ReelReactionSnapshot>> continuation);

    Object followedAuthorIds(Continuation<? super List<String>> continuation);

    Object upsertAll(List<ReelEntity> reels, Continuation<? super Unit> continuation);

    Object getReactionsCount(String postId, Continuation<? super Integer> continuation);

    Object getViewerReaction(String postId, Continuation<? super String> continuation);

    Object getCommentsCount(String postId, Continuation<? super Integer> continuation);

    Object getRepostsCount(String postId, Continuation<? super Integer> continuation);

    /**
     * Writes the viewer's reaction, the reacted flag and the reaction total together. This keeps
     * the three values in step.
     */
    Object setReactionState(String postId, String viewerReaction, boolean reacted, int reactionsCount, Continuation<? super Unit> continuation);

    Object setFollowingForAuthor(String authorId, boolean following, Continuation<? super Unit> continuation);

    Object setCommentsCount(String postId, int count, Continuation<? super Unit> continuation);

    Object setRepostsCount(String postId, int count, Continuation<? super Unit> continuation);

    Object setSharesCount(String postId, int count, Continuation<? super Unit> continuation);

    /**
     * Replaces every engagement count and the viewer's reaction for one post in a single call.
     */
    Object updateEngagement(String postId, int reactions, int comments, int reposts, int shares, int views, String viewerReaction, boolean reacted, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);

    /**
     * Results come back boxed as Long, Integer or String through the continuation.
     */
    Object getMaxPageOrder(Continuation<? super Long> continuation);

    Object lastReelId(Continuation<? super String> continuation);

    Object lastUpdatedAt(Continuation<? super Long> continuation);

    Object count(Continuation<? super Integer> continuation);
}
