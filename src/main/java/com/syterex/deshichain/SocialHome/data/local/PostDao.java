package com.syterex.deshichain.SocialHome.data.local;

import androidx.paging.PagingSource;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The Object-returning methods are compiled suspend functions; the trailing Continuation receives
 * the typed result.
 */
public interface PostDao {
    Object upsertAll(List<PostEntity> list, Continuation<? super Unit> continuation);

    Object setFollowingForAuthor(String authorId, boolean following, Continuation<? super Unit> continuation);

    /**
     * The reaction and its count are passed together in one call, so a caller sets both at once.
     */
    Object setReactionState(String postId, String reaction, int count, Continuation<? super Unit> continuation);

    Object setCommentsCount(String postId, int count, Continuation<? super Unit> continuation);

    Object setRepostsCount(String postId, int count, Continuation<? super Unit> continuation);

    Object setViewsCount(String postId, int count, Continuation<? super Unit> continuation);

    Object setSharesCount(String postId, int count, Continuation<? super Unit> continuation);

    Object getReactionsCount(String postId, Continuation<? super Integer> continuation);

    Object getCommentsCount(String postId, Continuation<? super Integer> continuation);

    Object getRepostsCount(String postId, Continuation<? super Integer> continuation);

    Object getConfirmedSnapshot(String postId, Continuation<? super ReactionSnapshot> continuation);

    Object getViewerReaction(String postId, Continuation<? super String> continuation);

    Object getViewerReactionsForFeed(String feedId, Continuation<? super Map<String, String>> continuation);

    /**
     * Feed-level methods take a feed id, while post-level methods take only a post id.
     */
    PagingSource<Integer, PostEntity> pagingSource(String feedId);

    Object clear(String feedId, Continuation<? super Unit> continuation);

    Object getMaxPageOrder(String feedId, Continuation<? super Long> continuation);

    Object hasAnyPosts(String feedId, Continuation<? super Boolean> continuation);
}
