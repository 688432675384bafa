/*
 * Models a profile load as one of three states: loading, a loaded profile, or an error message.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

sealed class SocialOtherUserProfileResult {
    object Loading : SocialOtherUserProfileResult()
    data class Success(val data: SocialOtherUserProfile) : SocialOtherUserProfileResult()
    data class Error(val message: String) : SocialOtherUserProfileResult()
}
