package com.syterex.deshichain.SocialReels.data.repository

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialReels.data.local.ReelEntity
import com.syterex.deshichain.SocialReels.data.local.ReelRemoteKey
import java.io.IOException
import retrofit2.HttpException

/**
 * RemoteMediator + Room cache for the Reels screen, working off the
 * cursor-based `GET reels/feed` contract (10 reels per request).
 *
 * Using the server's `nextCursor` as the Paging key:
 *   REFRESH   -> cursor=null, clears remote keys and cached reels first
 *   PREPEND   -> not used
 *   APPEND    -> cursor=<remote key of the last loaded item>
 *   initialize-> always SKIP_INITIAL_REFRESH; network refresh is
 *                driven by warmFeed() instead.
 *   ending    -> server returns nextCursor=null (hasMore is ignored)
 *
 * Ordering is tracked with a monotonic `pageOrder` counter on each row
 * (see `ReelEntity`): every new reel gets "max pageOrder + 1".
 */
@OptIn(ExperimentalPagingApi::class)
class ReelRemoteMediator(
    private val apiInterface: SocialApiInterface,
    private val database: SocialAppDatabase
) : RemoteMediator<Int, ReelEntity>() {


    /**
     * The server's own `next_cursor` from the most recent response.
     * Used by APPEND when no item is loaded yet to take a remote key from.
     */
    @Volatile
    private var lastKnownCursor: String? = null

    override suspend fun initialize(): InitializeAction {
        // Always serve the Room cache immediately; never kick off an
        // automatic network refresh from here. Network refresh is
        // driven explicitly by warmFeed().
        Log.d(TAG, "initialize -> SKIP_INITIAL_REFRESH (warmFeed owns freshness)")
        return InitializeAction.SKIP_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ReelEntity>
    ): MediatorResult {
        return try {
            val cursor: String? = when (loadType) {
                LoadType.REFRESH -> null

                LoadType.PREPEND ->
                    // Prepending is not supported; only REFRESH and APPEND fetch.
                    return MediatorResult.Success(endOfPaginationReached = true)

                LoadType.APPEND -> {
                    val lastItem = state.lastItemOrNull()
                    // If no item is loaded yet, there is no remote key to read the cursor from.
                    if (lastItem == null) {
                        // No item loaded yet: fall back to the cursor the
                        // previous response handed back, if any.
                        Log.d(TAG, "APPEND -> lastItem is null, lastKnownCursor=$lastKnownCursor")
                        // A null lastKnownCursor, from no prior response or a last response with
                        // no next page, ends pagination.
                        lastKnownCursor ?: return MediatorResult.Success(endOfPaginationReached = true)
                    } else {
                        // A missing key and a key with a null cursor both end pagination.
                        val key = database.reelRemoteKeyDao().keyFor(lastItem.id)
                        Log.d(TAG, "APPEND -> lastItem.id=${lastItem.id}, key=$key, nextCursor=${key?.nextCursor}")
                        key?.nextCursor ?: run {
                            Log.d(TAG, "APPEND -> no key / null cursor, ending pagination")
                            return MediatorResult.Success(endOfPaginationReached = true)
                        }
                    }
                }
            }

            Log.d(TAG, "load($loadType) -> GET reels/feed cursor=$cursor limit=10")
            val response = apiInterface.getReelsFeed(cursor, 10)

            if (!response.isSuccessful) {
                Log.d(TAG, "load($loadType) -> HTTP ${response.code()}")
                // Any non-2xx status becomes an error result, and nothing is written to Room.
                return MediatorResult.Error(HttpException(response))
            }

            val body = response.body()
                ?: return MediatorResult.Error(IOException("Empty reels response"))

            // Track `next_cursor` independently of what ends up persisted.
            lastKnownCursor = body.nextCursor

            // End of pagination is decided only by a null nextCursor;
            // hasMore and the number of returned or inserted posts are ignored.
            val reachedEnd = body.nextCursor == null

            Log.d(
                TAG,
                "load($loadType) -> posts=${body.posts.size}, nextCursor=${body.nextCursor}, " +
                "hasMore=${body.hasMore} (ignored), endReached=$reachedEnd"
            )

            // Clearing and inserting share one transaction, so a failure rolls back the clear and
            // the old cache stays in place.
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    // Drop all remote keys and cached reels before storing
                    // the fresh first page, inside the same transaction.
                    database.reelRemoteKeyDao().clear()
                    database.reelDao().clear()
                }

                // Posts that map to null are dropped and get neither a row nor a remote key.
                val mapped = body.posts.mapNotNull { it.toEntity() }

                // Ids from this batch that are already cached; those rows
                // are left untouched.
                val existingIds = database.reelDao().existingIds(mapped.map { it.id }).toSet()

                // New rows continue the page order after the current maximum.
                val insertTimestamp = System.currentTimeMillis()
                // On an empty table the max is null, so numbering starts at 0. If the max is 19
                // and three new reels arrive, they get pageOrder 20, 21 and 22.
                var nextPageOrder = (database.reelDao().getMaxPageOrder() ?: -1L) + 1L
                val freshBatch = mapped
                    .filter { it.id !in existingIds }
                    .map { it.copy(cachedAt = insertTimestamp, pageOrder = nextPageOrder++) }

                // Real next_cursor goes on every server-returned id --
                // even ones that already existed.
                val remoteKeys = mapped.map {
                    // Ids that were already cached keep their row, but their remote key is
                    // overwritten with this response's cursor.
                    ReelRemoteKey(reelId = it.id, nextCursor = body.nextCursor)
                }
                database.reelDao().upsertAll(freshBatch)
                database.reelRemoteKeyDao().upsertAll(remoteKeys)

                // Point the table's last reel at the new cursor so APPEND
                // can continue from it.
                val tailId = database.reelDao().lastReelId()
                // Whichever reel lastReelId returns gets this response's cursor, even when every
                // post was a duplicate, so the next APPEND from that reel fetches the following
                // page.
                if (tailId != null) {
                    database.reelRemoteKeyDao().upsertAll(
                        listOf(ReelRemoteKey(reelId = tailId, nextCursor = body.nextCursor))
                    )
                }

                Log.d(
                    TAG,
                    "load($loadType) -> ${body.posts.size} returned, ${existingIds.size} dupes, " +
                    "inserted ${freshBatch.size} (pageOrder ${freshBatch.firstOrNull()?.pageOrder}" +
                    "..${freshBatch.lastOrNull()?.pageOrder}), " +
                    "table count now = ${database.reelDao().count()}, " +
                    "tail=$tailId -> cursor=${body.nextCursor}"
                )
            }

            MediatorResult.Success(endOfPaginationReached = reachedEnd)
        } catch (io: IOException) {
            // Only IOException and HttpException become error results; any other exception,
            // including one thrown inside the transaction, propagates to the caller.
            MediatorResult.Error(io)
        } catch (http: HttpException) {
            MediatorResult.Error(http)
        }
    }

    companion object {
        private const val TAG = "ReelRemoteMediator"
    }
}
