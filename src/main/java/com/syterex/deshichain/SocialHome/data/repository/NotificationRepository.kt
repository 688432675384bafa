/*
 * Serves notifications to the UI as paged data read from the local Room database, while a remote
 * mediator fetches pages from the social API and writes them into that database. A separate
 * first-page refresh replaces the cache in one transaction and keeps read flags already stored on
 * the device. Marking notifications read changes the database first and then tells the server. The
 * unread count comes straight from the server.
 */
package com.syterex.deshichain.SocialHome.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.room.withTransaction
import com.syterex.deshichain.SocialHome.data.local.NotificationEntity
import com.syterex.deshichain.SocialHome.data.local.NotificationRemoteKey
import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase
import com.syterex.deshichain.SocialHome.domain.model.Notification
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationRepository @Inject constructor(
    private val apiInterface: SocialApiInterface,
    private val database: SocialAppDatabase
) {
    @OptIn(ExperimentalPagingApi::class)
    fun notifications(): Flow<PagingData<Notification>> {
        // The pager reads only from the DAO's paging source, and each stored entity is turned into
        // a domain Notification as it is emitted.
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20, prefetchDistance = 5),
            pagingSourceFactory = { database.notificationDao().pagingSource() },
            remoteMediator = NotificationRemoteMediator(apiInterface, database)
        ).flow.map { paging -> paging.map { NotificationRepositoryKt.toDomain(it) } }
    }

    /**
     * If the request fails, the response is unsuccessful or the body is null, the method returns
     * early and the existing cache is left as it was.
     */
    suspend fun refreshFirstPage() {
        try {
            val response = apiInterface.getNotifications(null, 20)
            if (!response.isSuccessful) return
            val body = response.body() ?: return
            // Reading flags, clearing and inserting run as one transaction, so observers see
            // either the old page or the new one and never the empty tables in between.
            database.withTransaction {
                // Local read state wins over the server's flag for notifications already stored
                val existingReadMap = database.notificationDao().getReadFlags()
                database.notificationRemoteKeyDao().clear()
                database.notificationDao().clear()
                // The index keeps the server's order, so the first page gets pageOrder 0 to 19.
                val entities = body.notifications.mapIndexed { index, item ->
                    NotificationEntity(
                        id = item._id,
                        type = item.type,
                        postType = item.postType,
                        actorId = item.actor?._id,
                        actorName = item.actor?.name,
                        actorUsername = item.actor?.username,
                        actorProfileImage = item.actor?.profileImage,
                        postId = item.post?._id,
                        postTitle = item.post?.title,
                        isRead = existingReadMap[item._id] ?: item.isRead,
                        createdAt = item.createdAt,
                        pageOrder = index.toLong()
                    )
                }
                database.notificationDao().upsertAll(entities)
                // Every stored notification is keyed to the same next cursor, the one returned
                // with this page.
                database.notificationRemoteKeyDao().upsertAll(entities.map { NotificationRemoteKey(it.id, body.nextCursor) })
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the catch-all below does not swallow it.
            throw e
        } catch (e: Exception) {
        }
    }

    /**
     * Returns 0 on an exception, an unsuccessful response or a missing body, so a failure looks
     * the same as having no unread notifications.
     */
    suspend fun getUnreadCount(): Int {
        return try {
            val res = apiInterface.getUnreadNotificationCount()
            if (res.isSuccessful) res.body()?.count ?: 0 else 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * If the server call throws, the error is ignored and the local row stays marked read.
     */
    suspend fun markRead(notificationId: String) {
        database.notificationDao().markRead(notificationId)
        try {
            apiInterface.markNotificationRead(notificationId)
        } catch (e: Exception) {
        }
    }

    /**
     * The result only reports whether the server accepted the change, because local rows are
     * marked read even when it returns false.
     */
    suspend fun markAllRead(): Boolean {
        database.notificationDao().markAllRead()
        return try {
            apiInterface.markAllNotificationsRead().isSuccessful
        } catch (e: Exception) {
            false
        }
    }
}
