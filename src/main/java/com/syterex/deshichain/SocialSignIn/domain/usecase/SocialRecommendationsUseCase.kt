/*
 * Fetches recommendations by calling the repository's fetchRecommendations with no arguments and
 * returning its result, with the return type inferred from that call.
 */
package com.syterex.deshichain.SocialSignIn.domain.usecase

import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import javax.inject.Inject

// ── Recommendations ───────────────────────────────────────────────────────────

class SocialRecommendationsUseCase @Inject constructor(
    private val repository: SocialAuthRepository
) {
    suspend operator fun invoke() = repository.fetchRecommendations()
}
