/*
 * Sends a location body unchanged to the repository's updateLocation and returns its result; being
 * suspend, it must be called from a coroutine.
 */
package com.syterex.deshichain.SocialSignIn.domain.usecase

import com.syterex.deshichain.SocialSignIn.domain.model.SocialLocationBody
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import javax.inject.Inject

class SocialUpdateLocationUseCase @Inject constructor(
    private val repository: SocialAuthRepository
) {
    suspend operator fun invoke(body: SocialLocationBody) = repository.updateLocation(body)
}
