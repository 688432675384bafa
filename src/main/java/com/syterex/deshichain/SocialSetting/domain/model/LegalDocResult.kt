/*
 * States of fetching a legal document: loading, success with its body text, or an error message.
 */
package com.syterex.deshichain.SocialSetting.domain.model

sealed interface LegalDocResult {
    data object Loading : LegalDocResult

    data class Success(val body: String) : LegalDocResult

    data class Error(val message: String) : LegalDocResult
}
