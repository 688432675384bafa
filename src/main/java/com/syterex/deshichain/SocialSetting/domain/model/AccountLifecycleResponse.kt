/*
 * Account lifecycle reply, where success defaults to false and the other fields to null.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class AccountLifecycleResponse(
    val success: Boolean = false,
    val message: String? = null,
    val deactivatedUntil: String? = null,
)
