package com.syterex.deshichain.SocialHome.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached notification row.
 * `pageOrder` sets the order in which the paging source returns rows (ascending).
 */
@Entity(tableName = "notification_cache")
data class NotificationEntity(
    @PrimaryKey val id: String,
    val type: String,
    val postType: String?,
    val actorId: String?,
    val actorName: String?,
    val actorUsername: String?,
    val actorProfileImage: String?,
    val postId: String?,
    val postTitle: String?,
    val isRead: Boolean,
    val createdAt: String?,
    val pageOrder: Long
)
