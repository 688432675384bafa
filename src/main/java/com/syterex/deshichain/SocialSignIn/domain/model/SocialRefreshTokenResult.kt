/*
 * Models the states of a token refresh request: Loading, Success wrapping the reply, or Error
 * holding a message string.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

sealed class SocialRefreshTokenResult {

    object Loading : SocialRefreshTokenResult()

    /**
     * Success may still wrap a reply whose success flag is false, since nothing here checks it.
     */
    data class Success(
        val data: SocialRefreshTokenResponse
    ) : SocialRefreshTokenResult()

    data class Error(
        val message: String
    ) : SocialRefreshTokenResult()

}
