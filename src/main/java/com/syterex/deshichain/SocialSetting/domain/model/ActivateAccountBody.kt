/*
 * Request body that carries the single code needed for account activation.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class ActivateAccountBody(
    val code: String,
)
