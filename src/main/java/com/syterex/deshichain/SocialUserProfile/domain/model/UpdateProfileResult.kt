/*
 * Closed set of profile-update states: idle, loading, success carrying the updated profile, or an
 * error message.
 */
package com.syterex.deshichain.SocialUserProfile.domain.model

sealed class UpdateProfileResult {
    object Idle : UpdateProfileResult()
    object Loading : UpdateProfileResult()
    data class Success(val data: SocialProfile) : UpdateProfileResult()
    data class Error(val message: String) : UpdateProfileResult()
}
