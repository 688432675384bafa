/*
 * Carries one page of notifications, plus the cursor and flag for the next page.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class NotificationsResponseDto(
    val success: Boolean,
    val notifications: List<NotificationDto> = emptyList(),
    val nextCursor: String? = null,
    val hasMore: Boolean = false,
)
