/*
 * Sealed reset-password states; only Success and Error carry a message string.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

sealed interface ResetPasswordResult {
    data object Idle : ResetPasswordResult
    data object Loading : ResetPasswordResult
    data class Success(val message: String) : ResetPasswordResult
    data class Error(val message: String) : ResetPasswordResult
}
