/*
 * Holds account deactivation data; customDate defaults to null when no custom date is given.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class DeactivateAccountBody(
    val duration: String,
    val customDate: String? = null,
    val code: String,
)
