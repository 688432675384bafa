/*
 * Password change reply, where the tokens stay null unless returned and success defaults to false.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class ChangePasswordResponse(
    val success: Boolean = false,
    val message: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
)
