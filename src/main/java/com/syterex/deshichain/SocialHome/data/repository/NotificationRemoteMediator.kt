/*
 * Keeps a Room cache of notifications filled from a cursor-paginated endpoint for a paged list.
 * Paging first calls load with REFRESH, then calls it with APPEND as the list nears its end. Each
 * page is stored with one remote-key row per notification, all holding that page's next cursor, so
 * the next APPEND can find its cursor from the last loaded item's id. A refresh clears both tables
 * and inserts the first page in one transaction, keeping any read flags already stored. pageOrder
 * continues from the stored maximum, so rows keep arrival order.
 */
package com.syterex.deshichain.SocialHome.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.syterex.deshichain.SocialHome.data.local.NotificationEntity
import com.syterex.deshichain.SocialHome.data.local.NotificationRemoteKey
import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import java.io.IOException
import retrofit2.HttpException

// Notification feed `RemoteMediator`.
//
// Cursor-paginates the notifications endpoint and caches the rows
// together with their remote keys in Room. The cursor handed to the
// next request is the response's `nextCursor`.
@OptIn(ExperimentalPagingApi::class)
class NotificationRemoteMediator(
    private val apiInterface: SocialApiInterface,
    private val database: SocialAppDatabase,
) : RemoteMediator<Int, NotificationEntity>() {

    // Last `nextCursor` received; used for APPEND when the paging state
    // has no last item.
    @Volatile
    private var lastKnownCursor: String? = null

    /**
     * Paging always refreshes on start, so cached rows are replaced by a fresh first page.
     */
    override suspend fun initialize(): InitializeAction =
        InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, NotificationEntity>
    ): MediatorResult {
        return try {
            val cursor: String? = when (loadType) {
                LoadType.REFRESH -> null
                // The list only grows at its end, so reporting end-of-pagination here stops Paging
                // from asking for earlier pages.
                LoadType.PREPEND -> return MediatorResult.Success(true)
                LoadType.APPEND -> {
                    val lastItem = state.lastItemOrNull()
                    if (lastItem == null) {
                        // When no item is loaded yet, the in-memory cursor is used instead, and a
                        // null value ends pagination.
                        lastKnownCursor
                            ?: return MediatorResult.Success(true)
                    } else {
                        // All rows of a page share that page's cursor, so the last item's key
                        // gives the next page's cursor. A missing key or a null cursor ends
                        // pagination.
                        val key = database.notificationRemoteKeyDao().keyFor(lastItem.id)
                        key?.nextCursor ?: return MediatorResult.Success(true)
                    }
                }
            }

            // The page size is fixed at 20 and does not read the PagingConfig in state.
            val response = apiInterface.getNotifications(
                cursor,
                20,
            )

            if (!response.isSuccessful) {
                return MediatorResult.Error(HttpException(response))
            }
            val body = response.body()
                ?: return MediatorResult.Error(IllegalStateException("Empty response body"))

            // A null nextCursor marks the last page, and returning Success(true) then stops
            // further APPEND calls.
            val endReached = body.nextCursor == null
            // Hint for the next APPEND.
            lastKnownCursor = body.nextCursor

            database.withTransaction {
                // On refresh, keep the locally cached read flags so rows
                // read locally don't flip back to unread.
                val cachedReadFlags = if (loadType == LoadType.REFRESH) {
                    database.notificationDao().getReadFlags()
                } else {
                    emptyMap()
                }
                if (loadType == LoadType.REFRESH) {
                    database.notificationRemoteKeyDao().clear()
                    database.notificationDao().clear()
                }
                // Example: if stored rows reach pageOrder 39, this page gets 40, 41 and so on. On
                // refresh the table was just cleared, so the max is null and numbering restarts at
                // 0.
                var order = (database.notificationDao().getMaxPageOrder() ?: -1L) + 1
                val entities = body.notifications.map { dto ->
                    NotificationEntity(
                        id = dto._id,
                        type = dto.type,
                        postType = dto.postType,
                        actorId = dto.actor?._id,
                        actorName = dto.actor?.name,
                        actorUsername = dto.actor?.username,
                        actorProfileImage = dto.actor?.profileImage,
                        postId = dto.post?._id,
                        postTitle = dto.post?.title,
                        // Prefer the cached read flag over the
                        // server's value.
                        isRead = cachedReadFlags[dto._id] ?: dto.isRead,
                        createdAt = dto.createdAt,
                        pageOrder = order++,
                    )
                }
                val keys = entities.map { e ->
                    NotificationRemoteKey(notificationId = e.id, nextCursor = body.nextCursor)
                }
                // Rows and their keys share one transaction, so they commit together or not at
                // all.
                database.notificationDao().upsertAll(entities)
                database.notificationRemoteKeyDao().upsertAll(keys)
            }

            MediatorResult.Success(endReached)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }
}
