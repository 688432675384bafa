/*
 * Holds one of three outcome states for a SocialUserResponse: still loading, succeeded with the
 * response, or failed with a message.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

// ---------------------------------------------------------------------
// Result states
// ---------------------------------------------------------------------
sealed class SocialUserResult {
    /**
     * A singleton carrying no data, so every loading state is the same instance.
     */
    object Loading : SocialUserResult()
    data class Success(val data: SocialUserResponse) : SocialUserResult()
    data class Error(val message: String) : SocialUserResult()
}
