/*
 * Runs Google sign-in by handing the body unchanged to the repository's googleAuth; as an invoke
 * operator, callers use the instance like a function.
 */
package com.syterex.deshichain.SocialSignIn.domain.usecase

import com.syterex.deshichain.SocialSignIn.domain.model.SocialGoogleAuthBody
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import javax.inject.Inject

class SocialGoogleAuthUseCase @Inject constructor(
    private val repository: SocialAuthRepository
) {
    suspend operator fun invoke(body: SocialGoogleAuthBody) = repository.googleAuth(body)
}
