/*
 * Requests a token refresh by calling the repository's refreshToken with no arguments and
 * returning its result unchanged; being suspend, it needs a coroutine.
 */
package com.syterex.deshichain.SocialSignIn.domain.usecase

import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import javax.inject.Inject

// ── Token refresh ─────────────────────────────────────────────────────────────

class SocialRefreshTokenUseCase @Inject constructor(
    private val repository: SocialAuthRepository
) {
    suspend operator fun invoke() = repository.refreshToken()
}
