/*
 * Tracks a password change: idle before any attempt, loading, then success or error, each carrying
 * a message.
 */
package com.syterex.deshichain.SocialSetting.domain.model

sealed interface ChangePasswordResult {
    data object Idle : ChangePasswordResult

    data object Loading : ChangePasswordResult

    data class Success(
        val message: String,
    ) : ChangePasswordResult

    data class Error(
        val message: String,
    ) : ChangePasswordResult
}
