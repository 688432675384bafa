/*
 * Sealed set of forgot-password states; only Success and Error carry a message.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

sealed interface ForgotPasswordResult {
    data object Idle : ForgotPasswordResult
    data object Loading : ForgotPasswordResult
    data class Success(val message: String) : ForgotPasswordResult
    data class Error(val message: String) : ForgotPasswordResult
}
