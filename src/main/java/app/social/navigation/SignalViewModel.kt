package app.social.navigation

import androidx.lifecycle.ViewModel
import app.social.AppConfig
import app.social.SocialUserSession
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt injects AppConfig, the session signals and the auth repository, so instances come from a
 * Hilt-aware ViewModel factory.
 */
@HiltViewModel
class SignalViewModel @Inject constructor(
    val signal: AppConfig,
    val session: SocialUserSession,
    val authRepository: SocialAuthRepository,
) : ViewModel()
