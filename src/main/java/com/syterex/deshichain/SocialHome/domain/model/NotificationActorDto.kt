/*
 * Actor of a notification; every field is optional and defaults to null.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class NotificationActorDto(
    val _id: String? = null,
    val name: String? = null,
    val username: String? = null,
    val profileImage: String? = null
)
