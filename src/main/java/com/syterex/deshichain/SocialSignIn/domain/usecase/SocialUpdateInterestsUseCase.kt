/*
 * Sends an interests body unchanged to the repository's updateInterests and returns whatever that
 * suspending call yields, with the result type inferred from it.
 */
package com.syterex.deshichain.SocialSignIn.domain.usecase

import com.syterex.deshichain.SocialSignIn.domain.model.SocialInterestsBody
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import javax.inject.Inject

class SocialUpdateInterestsUseCase @Inject constructor(
    private val repository: SocialAuthRepository
) {
    suspend operator fun invoke(body: SocialInterestsBody) = repository.updateInterests(body)
}
