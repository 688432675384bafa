/*
 * Follow state is loading, a follow reply or an error message; unlike the sign-in state, it has no
 * idle case.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

sealed class SocialFollowResult {
    object Loading : SocialFollowResult()

    data class Success(val data: SocialFollowResponse) : SocialFollowResult()

    data class Error(val message: String) : SocialFollowResult()
}
