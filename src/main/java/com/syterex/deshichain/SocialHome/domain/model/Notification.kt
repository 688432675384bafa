/*
 * Holds one notification with a typed kind and post kind, a required actor name, and a read flag.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class Notification(
    val id: String,
    val type: NotificationType,
    val postType: NotificationPostType,
    val actorId: String?,
    val actorName: String,
    val actorUsername: String?,
    val actorProfileImage: String?,
    val postId: String?,
    val postTitle: String?,
    val isRead: Boolean,
    val createdAt: String?
)
