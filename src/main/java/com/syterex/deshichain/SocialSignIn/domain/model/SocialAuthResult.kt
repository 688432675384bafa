/*
 * Sign-in state is exactly one of idle, loading, a successful reply or an error message, and
 * because the class is sealed, a when expression over it must handle all four cases.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

sealed class SocialAuthResult {
    object Idle : SocialAuthResult()
    object Loading : SocialAuthResult()

    data class Success(val data: SocialAuthResponse) : SocialAuthResult()

    data class Error(val message: String) : SocialAuthResult()
}
