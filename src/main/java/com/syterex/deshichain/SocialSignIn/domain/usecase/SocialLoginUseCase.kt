/*
 * Forwards a login body to the repository's login call and returns its result, whose type is
 * inferred and so follows any change to that repository method.
 */
package com.syterex.deshichain.SocialSignIn.domain.usecase

import com.syterex.deshichain.SocialSignIn.domain.model.SocialLoginBody
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import javax.inject.Inject

// ── Login ────────────────────────────────────────────────────────────────────

class SocialLoginUseCase @Inject constructor(
    private val repository: SocialAuthRepository
) {
    suspend operator fun invoke(body: SocialLoginBody) = repository.login(body)
}
