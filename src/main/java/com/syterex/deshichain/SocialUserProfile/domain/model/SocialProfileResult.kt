/*
 * Models profile loading state: Loading carries nothing, Success holds a SocialProfile, Error
 * holds a message.
 */
package com.syterex.deshichain.SocialUserProfile.domain.model

sealed class SocialProfileResult {

    object Loading : SocialProfileResult()

    data class Success(
        val data: SocialProfile
    ) : SocialProfileResult()

    data class Error(
        val message: String
    ) : SocialProfileResult()
}
