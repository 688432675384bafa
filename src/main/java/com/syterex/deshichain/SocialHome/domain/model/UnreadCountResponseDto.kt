package com.syterex.deshichain.SocialHome.domain.model

/**
 * Body of notifications/unread-count: the number of unread notifications.
 */
data class UnreadCountResponseDto(
    val success: Boolean,
    val count: Int
)
