/*
 * Fills a Room cache with pages from a cursor-paged remote feed so that Paging 3 can read one feed
 * type from the database. The system calls load with a load type. The cursor is picked from the
 * stored remote key of the last loaded post, or from lastKnownCursor when no item is loaded. The
 * page is then fetched from the endpoint for the feed type. Posts and their keys are written in
 * one transaction, and REFRESH first clears that feed's rows.
 */
package com.syterex.deshichain.SocialHome.data.repository

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.syterex.deshichain.SocialHome.data.local.PostEntity
import com.syterex.deshichain.SocialHome.data.local.PostRemoteKey
import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase
import com.syterex.deshichain.SocialHome.domain.model.FeedType
import com.syterex.deshichain.SocialHome.domain.model.reportsViewerReaction
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import retrofit2.HttpException
import java.io.IOException

/**
 * One instance serves a single FeedType, and every row and key it writes is tagged with that
 * type's name.
 */
@OptIn(ExperimentalPagingApi::class)
class PostRemoteMediator(
    private val feedType: FeedType,
    private val apiInterface: SocialApiInterface,
    private val database: SocialAppDatabase,
) : RemoteMediator<Int, PostEntity>() {

    private val TAG = "PostRemoteMediator"

    /**
     * Sent as the limit on each request; the server's nextCursor, not this size, decides when
     * paging ends.
     */
    private val pageSize = 20

    /**
     * Written after every successful response, including null at the end of the feed. Volatile
     * makes a write from one load visible to a later load on another thread.
     */
    @Volatile
    private var lastKnownCursor: String? = null

    override suspend fun initialize(): InitializeAction {
        Log.d(TAG, "initialize() -> LAUNCH_INITIAL_REFRESH [feedType=${feedType.name}]")
        // Forces a network refresh whenever the mediator starts, so the cached feed is cleared and
        // refetched before it is trusted.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, PostEntity>,
    ): MediatorResult {
        // Used only for logging.
        val totalItems = state.pages.sumOf { it.data.size }
        Log.d(
            TAG,
            "load() called: loadType=$loadType, pages=${state.pages.size}, " +
                    "totalItems=$totalItems, lastItemFromState=${state.lastItemOrNull()?.id}"
        )
        return try {
            // A null cursor asks the server for the newest page.
            val beforeCursor: String? = when (loadType) {
                LoadType.REFRESH -> {
                    Log.d(TAG, "REFRESH -> cursor=null")
                    null
                }
                LoadType.PREPEND -> {
                    Log.d(TAG, "PREPEND -> endOfPaginationReached=true (forward-only cursor)")
                    // The cursor only moves toward older posts, so nothing can be loaded before
                    // the first page.
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    val lastItem = state.lastItemOrNull()
                    // The last item is null when no loaded page has data, so the cursor of the
                    // last fetch stands in; with none, paging stops.
                    if (lastItem == null) {
                        val fallback = lastKnownCursor
                        if (fallback != null) {
                            Log.d(TAG, "APPEND -> state.lastItemOrNull() is null, using lastKnownCursor=$fallback")
                            fallback
                        } else {
                            Log.d(TAG, "APPEND -> state.lastItemOrNull() is null and no lastKnownCursor, ending pagination")
                            return MediatorResult.Success(endOfPaginationReached = true)
                        }
                    } else {
                        // Every post of a page shares that page's nextCursor, so the key of any
                        // item on the last page gives the cursor for the next one.
                        val remoteKey = database.remoteKeyDao().keyFor(lastItem.id, feedType.name)
                        val nextCursor = remoteKey?.nextCursor
                        Log.d(
                            TAG,
                            "APPEND -> lastItem.id=${lastItem.id}, foundKey=$remoteKey, nextCursor=$nextCursor"
                        )
                        // A null cursor here means either the server marked that page as the last
                        // or no key was stored for the item; both end paging.
                        if (nextCursor == null) {
                            Log.d(TAG, "APPEND -> no remote key or null nextCursor, ending pagination")
                            return MediatorResult.Success(endOfPaginationReached = true)
                        }
                        nextCursor
                    }
                }
            }

            Log.d(TAG, "Calling feed endpoint for feedType=${feedType.name} (cursor=$beforeCursor, limit=$pageSize)")
            // The when is an expression over FeedType, so it must cover every value and each new
            // feed type needs its own endpoint branch.
            val response = when (feedType) {
                FeedType.FOR_YOU -> apiInterface.getPosts(beforeCursor, pageSize)
                FeedType.FOLLOWING -> apiInterface.getFollowingPosts(beforeCursor, pageSize)
                FeedType.CRYPTO -> apiInterface.getCryptoPosts(beforeCursor, pageSize)
                FeedType.TRENDING -> apiInterface.getTrendingFeed(beforeCursor, pageSize)
                FeedType.NEAR_ME -> apiInterface.getNearMeFeed(beforeCursor, pageSize)
            }
            Log.d(TAG, "Response code=${response.code()}, url=${response.raw().request.url}")

            if (!response.isSuccessful) {
                Log.e(TAG, "Request failed: ${response.code()} ${response.message()}")
                // Non-2xx codes become a MediatorResult.Error, not a thrown exception.
                return MediatorResult.Error(HttpException(response))
            }

            val body = response.body()
                ?: return MediatorResult.Error(IllegalStateException("Empty response body"))

            Log.d(
                TAG,
                "Response body: postsCount=${body.posts.size}, nextCursor=${body.nextCursor}, " +
                        "firstPostId=${body.posts.firstOrNull()?._id}, lastPostId=${body.posts.lastOrNull()?._id}"
            )

            // The server signals the last page by omitting nextCursor.
            val endReached = body.nextCursor == null
            lastKnownCursor = body.nextCursor
            Log.d(TAG, "Updated lastKnownCursor=${lastKnownCursor}")

            // Clearing and inserting run together, so readers never see an emptied feed without
            // the new page.
            database.withTransaction {
                val postDao = database.postDao()
                val remoteKeyDao = database.remoteKeyDao()
                val feed = feedType.name

                // Capture viewerReactions before clearing (only on REFRESH)
                val existingReactions: Map<String, String?> = if (loadType == LoadType.REFRESH) {
                    // Clearing would delete these reactions. They are kept per post id so that
                    // refreshed rows can be merged with what the viewer set locally.
                    postDao.getViewerReactionsForFeed(feed)
                } else emptyMap()

                if (loadType == LoadType.REFRESH) {
                    remoteKeyDao.clear(feed)
                    postDao.clear(feed)
                    Log.d(TAG, "REFRESH -> cleared existing posts/keys for feedType=${feedType.name}")
                }

                // Order continues after the feed's highest stored value: with rows up to 39, a
                // 20-post page gets 40 to 59. When the query returns null, numbering starts at 0.
                var nextOrder = (postDao.getMaxPageOrder(feed) ?: -1L) + 1L
                Log.d(TAG, "Starting pageOrder=$nextOrder for this page (${body.posts.size} posts)")

                val remoteKeys = body.posts.map { dto ->
                    // Locally stored reaction: captured map on REFRESH, otherwise read from the DAO
                    val currentReactions = if (loadType == LoadType.REFRESH) {
                        existingReactions[dto._id]
                    } else {
                        // On APPEND the rows are still present, so each post's reaction is read
                        // directly.
                        postDao.getViewerReaction(dto._id)
                    }

                    // When toEntity returns null, the copy arguments are not evaluated, so
                    // nextOrder does not advance and the orders stay contiguous.
                    dto.toEntity(feedType)?.copy(
                        viewerReaction = resolveViewerReaction(
                            incomingViewerReaction = dto.viewerReaction,
                            incomingIsOwn = dto.reportsViewerReaction,
                            localViewerReaction = currentReactions
                        ),
                        pageOrder = nextOrder++
                    )
                }.filterNotNull()

                // One key per stored post, all pointing to the same next page.
                val keys = remoteKeys.map { post ->
                    PostRemoteKey(postId = post.id, feedType = feed, nextCursor = body.nextCursor)
                }

                postDao.upsertAll(remoteKeys)
                remoteKeyDao.upsertAll(keys)
                Log.d(
                    TAG,
                    "Upserted ${remoteKeys.size} posts with pageOrder range " +
                            "[${remoteKeys.firstOrNull()?.pageOrder}..${remoteKeys.lastOrNull()?.pageOrder}], " +
                            "all keyed with nextCursor=${body.nextCursor}"
                )
            }

            Log.d(TAG, "load() SUCCESS: endOfPaginationReached=$endReached")
            MediatorResult.Success(endOfPaginationReached = endReached)

        } catch (exception: IOException) {
            // Network failures become a MediatorResult.Error so that Paging can retry. Other
            // exception types are not caught and propagate.
            Log.e(TAG, "IOException during load()", exception)
            MediatorResult.Error(exception)
        } catch (exception: HttpException) {
            Log.e(TAG, "HttpException during load()", exception)
            MediatorResult.Error(exception)
        }
    }
}
