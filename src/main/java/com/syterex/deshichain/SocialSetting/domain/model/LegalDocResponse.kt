/*
 * Holds the reply for a legal document; every field is nullable and defaults to null.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class LegalDocResponse(
    val status: Int? = null,
    val message: String? = null,
    val data: String? = null,
)
