/*
 * Passes a registration body unchanged to the repository's register call and returns its result;
 * nothing is checked or altered here before the repository receives it.
 */
package com.syterex.deshichain.SocialSignIn.domain.usecase

import com.syterex.deshichain.SocialSignIn.domain.model.SocialRegisterBody
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import javax.inject.Inject

// ── Register ─────────────────────────────────────────────────────────────────

class SocialRegisterUseCase @Inject constructor(
    private val repository: SocialAuthRepository
) {
    suspend operator fun invoke(body: SocialRegisterBody) = repository.register(body)
}
