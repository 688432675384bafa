/*
 * Raw notification with required id and type strings; actor and post are optional, and isRead
 * defaults to false.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class NotificationDto(
    val _id: String,
    val recipient: String? = null,
    val actor: NotificationActorDto? = null,
    val type: String,
    val postType: String? = null,
    val post: NotificationPostDto? = null,
    val isRead: Boolean = false,
    val createdAt: String? = null
)
