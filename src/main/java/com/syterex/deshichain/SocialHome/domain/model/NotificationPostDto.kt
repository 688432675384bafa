/*
 * Holds a notification's post reference; id and title may both be null.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class NotificationPostDto(
    val _id: String? = null,
    val title: String? = null,
)
