/*
 * Password change request body that pairs the old and new passwords with a code.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class ChangePasswordBody(
    val oldPassword: String,
    val newPassword: String,
    val code: String,
)
