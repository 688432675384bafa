/*
 * Wraps the single code string needed for an account deletion request.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class DeleteAccountBody(
    val code: String,
)
