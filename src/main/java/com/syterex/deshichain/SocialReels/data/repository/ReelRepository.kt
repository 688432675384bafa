/*
 * Serves the reels screens: a feed paged from the Room cache and filled from the network, comments
 * paged straight from the API, and engagement actions such as reactions, comments, reposts,
 * follows, shares, reports and impressions. Most network calls catch their own exceptions and
 * return false, null or an error result. The local setters write Room rows directly for optimistic
 * updates, which the feed's Room paging source then reads. warmFeed replaces the cached first page
 * in one transaction and re-applies the viewer's reactions and follows. refreshReelEngagement
 * re-reads one reel's counters from the API into Room.
 */
package com.syterex.deshichain.SocialReels.data.repository

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.room.withTransaction
import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase
import com.syterex.deshichain.SocialHome.domain.model.ReactionBody
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.ReportPostBody
import com.syterex.deshichain.SocialHome.domain.model.ReportResult
import com.syterex.deshichain.SocialHome.domain.model.SharePostResponseDto
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.toDomain
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.CreateCommentBody
import com.syterex.deshichain.SocialReels.data.local.ReelRemoteKey
import com.syterex.deshichain.SocialReels.domain.model.Reel
import social.http.ImpressionBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reels feed, comments and engagement, backed by the API and the local Room cache.
 */
@Singleton
class ReelRepository @Inject constructor(
    private val apiInterface: SocialApiInterface,
    private val database: SocialAppDatabase,
) {
    // ── Viewer reads ────────────────────────────────────────────────

    /**
     * The viewer's feed, paged from the Room cache and filled from the
     * network by [ReelRemoteMediator].
     */
    @OptIn(ExperimentalPagingApi::class)
    fun reelsFeed(): Flow<PagingData<Reel>> {
        // Room is the only source the pager reads. The mediator writes network pages into the
        // tables, and the factory builds a fresh DAO paging source each time the data is
        // invalidated. Each cached entity is mapped to a Reel as its page is emitted.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 3,
                initialLoadSize = 10,
            ),
            remoteMediator = ReelRemoteMediator(
                apiInterface = apiInterface,
                database = database,
            ),
            pagingSourceFactory = { database.reelDao().pagingSource() },
        ).flow.map { pagingData -> pagingData.map { it.toDomain() } }
    }

    fun comments(reelId: String): Flow<PagingData<Comment>> {
        // Comments are not cached: every new paging source loads from the API for this reelId. A
        // prefetchDistance of 5 starts the next 20-item load once the reader is within 5 items of
        // the end.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                initialLoadSize = 20,
            ),
            pagingSourceFactory = { ReelCommentPagingSource(apiInterface, reelId) },
        ).flow
    }

    // ── Viewer-state overlays ───────────────────────────────────────

    suspend fun getViewerReaction(postId: String): String? =
        runCatching { database.reelDao().getViewerReaction(postId) }.getOrNull()

    /**
     * These readers turn any DAO exception into a neutral value: 0 for the counts, and null for
     * getViewerReaction. A caller therefore cannot tell a failed read from a reel with no
     * engagement.
     */
    suspend fun getReactionsCount(postId: String): Int =
        runCatching { database.reelDao().getReactionsCount(postId) }.getOrDefault(0)

    suspend fun getCommentsCount(postId: String): Int =
        runCatching { database.reelDao().getCommentsCount(postId) }.getOrDefault(0)

    suspend fun getRepostsCount(postId: String): Int =
        runCatching { database.reelDao().getRepostsCount(postId) }.getOrDefault(0)

    // ── Single-reel fetch ──────────────────────────────────────────
    /**
     * Fetches one reel's detail from the network, maps it to the domain
     * model, and returns it.
     */
    suspend fun getReelById(postId: String): Reel? {
        // A non-2xx status, a missing body or post, and a thrown exception all give null. Only the
        // exception is logged.
        return try {
            val response = apiInterface.getReelDetail(postId)
            if (response.isSuccessful) {
                // The DTO is mapped directly and nothing is written to Room, so this read does not
                // update the cached feed.
                val dto = response.body()?.post ?: return null
                dto.toDomainDirect()
            } else {
                null
            }
        } catch (e: Exception) {
            Log.w(TAG, "getReelById($postId) failed", e)
            null
        }
    }

    // ── Viewer writes ──────────────────────────────────────────────

    /** Returns the server's reaction count, or the cached one if the response has none. */
    suspend fun addReaction(postId: String, type: ReactionType): Int? {
        return try {
            val response = apiInterface.addReelReaction(postId, ReactionBody(type.apiValue))
            // Null means the request failed or threw. A 2xx reply returns a count even when the
            // body has no post.
            if (response.isSuccessful) {
                val post = response.body()?.post
                if (post != null) {
                    post.reactionsCount
                } else {
                    // The fallback is whatever Room holds, which may include an earlier optimistic
                    // setReactionLocal write.
                    database.reelDao().getReactionsCount(postId)
                }
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "addReaction failed", e)
            null
        }
    }

    /**
     * A success can still carry a null comment when the body lacks one, so callers must handle
     * both.
     */
    suspend fun postComment(postId: String, body: String): CommentPostResult {
        return try {
            val response = apiInterface.createReelComment(postId, CreateCommentBody(body))
            if (response.isSuccessful) {
                val dto = response.body()?.comment
                CommentPostResult(true, dto?.toDomain())
            } else {
                CommentPostResult(false)
            }
        } catch (e: Exception) {
            Log.e(TAG, "createComment failed", e)
            CommentPostResult(false)
        }
    }

    /**
     * Same request as postComment, with the returned comment dropped.
     */
    suspend fun createComment(postId: String, body: String): Boolean {
        return postComment(postId, body).succeeded
    }

    /**
     * removeReaction, repost and followUser return true only on a 2xx status. None of them touch
     * Room; local state is set separately through the Local setters.
     */
    suspend fun removeReaction(postId: String): Boolean {
        return try {
            apiInterface.deleteReelReaction(postId).isSuccessful
        } catch (e: Exception) {
            Log.e(TAG, "removeReaction failed", e)
            false
        }
    }

    suspend fun repost(postId: String): Boolean {
        return try {
            apiInterface.repostReel(postId).isSuccessful
        } catch (e: Exception) {
            Log.e(TAG, "repost failed", e)
            false
        }
    }

    suspend fun followUser(userId: String): Boolean {
        return try {
            apiInterface.followUser(userId).isSuccessful
        } catch (e: Exception) {
            Log.e(TAG, "followUser failed", e)
            false
        }
    }

    /**
     * Fetches the first feed page and replaces the cached feed with it,
     * carrying the viewer's reactions and follows over the replace. Returns
     * the first [maxCount] cached reels and whether the refresh succeeded;
     * on failure the existing cache is kept.
     */
    suspend fun warmFeed(maxCount: Int = 3): WarmFeedResult {
        // Declared outside the try so that the catch still reports true if the transaction
        // committed and a later Room read threw.
        var refreshSucceeded = false
        return try {
            // A null cursor requests the first page, limited to 10 posts.
            val response = apiInterface.getReelsFeed(null, 10)
            val page = if (response.isSuccessful) response.body() else null
            if (page != null) {
                val now = System.currentTimeMillis()
                // For example, posts [A, B, A, C] where B fails toEntity become [A, A, C], then
                // [A, C], with pageOrder 0 and 1. All rows share one cachedAt.
                val entities = page.posts
                    .mapNotNull { dto -> dto.toEntity() }
                    // Room must never see the same key twice.
                    .distinctBy { it.id }
                    .mapIndexed { i, entity ->
                        entity.copy(pageOrder = i.toLong(), cachedAt = now)
                    }
                // Every row gets the same key: the cursor to load after this page.
                val keys = entities.map { ReelRemoteKey(it.id, page.nextCursor) }
                database.withTransaction {
                    // The snapshots are taken before the clears inside the same transaction. If
                    // any step throws, Room rolls the whole block back and the old cache stays.
                    val reactions = database.reelDao().viewerReactions().associateBy { it.id }
                    val followed = database.reelDao().followedAuthorIds().toSet()
                    database.reelRemoteKeyDao().clear()
                    database.reelDao().clear()
                    database.reelDao().upsertAll(entities)
                    database.reelRemoteKeyDao().upsertAll(keys)
                    // Restore the viewer's reactions and follows lost by the clear.
                    for (entity in entities) {
                        // The snapshot is used only when the server sent no viewer reaction, so a
                        // server value wins. The restored row keeps the server's count, and reels
                        // with no snapshot are skipped.
                        if (entity.viewerReaction == null) {
                            val snapshot = reactions[entity.id] ?: continue
                            database.reelDao().setReactionState(
                                entity.id, snapshot.viewerReaction, true, entity.reactionsCount)
                        }
                    }
                    // This is applied to every author followed before the replace, whether or not
                    // the new page contains their reels.
                    for (authorId in followed) {
                        database.reelDao().setFollowingForAuthor(authorId, true)
                    }
                    Log.d(TAG, "warmFeed -> restored ${reactions.size} reaction(s) and " +
                            "${followed.size} followed author(s) across the replace")
                }
                refreshSucceeded = true
                val count = database.reelDao().count()
                Log.d(TAG, "warmFeed -> " +
                        "cached ${entities.size} reels (of ${page.posts.size} returned), " +
                        "nextCursor=${page.nextCursor}, table count now = $count")
            } else {
                // This branch also covers a 2xx reply with a null body, so the logged code can be
                // a success code.
                Log.d(TAG, "warmFeed -> refresh failed (HTTP ${response.code()}), keeping cache")
            }
            // Assemble the warmed head from Room
            val cached = database.reelDao().firstReels(maxCount).map { it.toDomain() }
            // This is returned even when the refresh failed, so the head may come from the older
            // cache.
            WarmFeedResult(cached, refreshSucceeded)
        } catch (e: Exception) {
            Log.e(TAG, "warmFeed -> FAILED, keeping cache", e)
            // The fallback read is guarded too; if Room also fails, the result is an empty list.
            val cached = runCatching {
                database.reelDao().firstReels(maxCount).map { it.toDomain() }
            }.getOrDefault(emptyList())
            WarmFeedResult(cached, refreshSucceeded)
        }
    }

    /**
     * One post per request. Any failure is dropped and nothing is returned.
     */
    suspend fun trackImpression(postId: String) {
        try {
            apiInterface.trackImpressions(
                ImpressionBody(listOf(postId)),
            )
        } catch (_: Exception) {
            // Best-effort
        }
    }

    // ┓  S H A R E   /   R E P O R T   ┛

    suspend fun shareReel(postId: String): SharePostResponseDto? {
        return try {
            val response = apiInterface.sharePost(postId)
            if (response.isSuccessful) {
                response.body()?.also {
                    // A negative server count is stored as 0, but the DTO returned to the caller
                    // is left unclamped.
                    database.reelDao().setSharesCount(postId, it.sharesCount.coerceAtLeast(0))
                }
            } else null
        } catch (e: Exception) {
            Log.e(TAG, "shareReel failed", e)
            null
        }
    }

    suspend fun reportReel(
        postId: String,
        reasonCode: String,
        description: String?,
    ): ReportResult {
        return try {
            val response = apiInterface.reportPost(
                postId, ReportPostBody(reasonCode, description ?: ""))
            // The body is read twice; the non-null check here is what makes the !! below hold.
            if (response.isSuccessful && response.body() != null) {
                ReportResult.Success(response.body()!!)
            } else {
                // A non-2xx status or an empty body gets this fixed message. Exceptions pass their
                // own message on instead.
                ReportResult.Error("Couldn't report this reel")
            }
        } catch (e: Exception) {
            Log.e(TAG, "reportReel failed", e)
            ReportResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    // ── Local-only writes for optimistic UI updates; counts never go below zero. ──

    suspend fun setReactionLocal(postId: String, type: ReactionType?, count: Int) {
        // The reacted flag comes from whether type is non-null, so passing null clears both the
        // reaction and the flag.
        database.reelDao().setReactionState(
            postId, type?.apiValue, type != null, count.coerceAtLeast(0))
    }

    suspend fun setCommentsCountLocal(postId: String, count: Int) {
        database.reelDao().setCommentsCount(postId, count.coerceAtLeast(0))
    }

    /**
     * The flag is set by author, so it applies to every cached reel by that user.
     */
    suspend fun setFollowingLocal(userId: String, following: Boolean) {
        database.reelDao().setFollowingForAuthor(userId, following)
    }

    suspend fun setRepostsCountLocal(postId: String, count: Int) {
        database.reelDao().setRepostsCount(postId, count.coerceAtLeast(0))
    }

    /** Re-reads ONE row's viewer_reaction/counters from the API into Room. */
    suspend fun refreshReelEngagement(postId: String) {
        try {
            // A non-2xx status or a missing post returns without writing anything.
            val post = apiInterface.getReelDetail(postId).takeIf { it.isSuccessful }?.body()?.post
                ?: return
            // All counters and the reaction are overwritten with server values, replacing any
            // optimistic local writes.
            database.reelDao().updateEngagement(
                postId,
                post.reactionsCount,
                post.commentsCount,
                post.repostsCount,
                post.sharesCount,
                post.views,
                post.viewerReaction,
                post.isLiked,
            )
        } catch (_: Exception) {
            // soft — the local value stays
        }
    }

    /**
     * Same as refreshReelEngagement; the reaction is refreshed together with every counter.
     */
    suspend fun resolveViewerReaction(postId: String) {
        refreshReelEngagement(postId)
    }

    companion object {
        private const val TAG = "ReelRepository"
    }
}
