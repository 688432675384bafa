package com.syterex.deshichain.SocialHome.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Pagination cursor for notifications, stored per `notificationId`. `nextCursor`
 * may be null.
 */
@Entity(tableName = "notification_remote_keys")
data class NotificationRemoteKey(
    @PrimaryKey val notificationId: String,
    val nextCursor: String?,
)
