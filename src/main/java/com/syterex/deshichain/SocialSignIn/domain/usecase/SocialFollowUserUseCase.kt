/*
 * Follows a user by passing the given id straight to the repository's followUser and returning its
 * result.
 */
package com.syterex.deshichain.SocialSignIn.domain.usecase

import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import javax.inject.Inject

class SocialFollowUserUseCase @Inject constructor(
    private val repository: SocialAuthRepository
) {
    suspend operator fun invoke(userId: String) = repository.followUser(userId)
}
