package com.syterex.deshichain.testing

import app.bootstrap.SingletonComponentImpl
import com.syterex.deshichain.BaseApplication
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLoginBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRegisterBody
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** The running app's singleton component and the accounts tests make on the stand-in server. */
object Accounts {
    const val PASSWORD = "Secret#123"
    private var serial = 0

    val app: BaseApplication get() = RuntimeEnvironment.getApplication() as BaseApplication
    val component: SingletonComponentImpl get() = app.generatedComponent() as SingletonComponentImpl
    val auth: SocialAuthRepository get() = component.socialAuthRepository.get() as SocialAuthRepository

    /** Registers a new user through the app and verifies the mailed code; returns the e-mail. */
    fun register(name: String = "Ann"): String {
        StandIn.server
        val tag = "${System.currentTimeMillis() % 1_000_000}${serial++}"
        val email = "${name.lowercase()}$tag@example.com"
        runBlocking {
            val registered = auth.register(SocialRegisterBody(name, email, PASSWORD, "${name.lowercase()}$tag", "device-1", "2000-01-01", "female"))
                .first { it !is SocialAuthResult.Loading && it !is SocialAuthResult.Idle }
            assertTrue("$registered", registered is SocialAuthResult.Success)
            val verified = auth.verifyEmailOtp(StandIn.server.latestCode(email))
                .first { it !is VerifyOtpResult.Loading && it !is VerifyOtpResult.Idle }
            assertTrue("$verified", verified is VerifyOtpResult.Success)
        }
        return email
    }

    fun signIn(email: String, password: String = PASSWORD): SocialAuthResult = runBlocking {
        auth.login(SocialLoginBody(email, password)).first { it !is SocialAuthResult.Loading && it !is SocialAuthResult.Idle }
    }
}
