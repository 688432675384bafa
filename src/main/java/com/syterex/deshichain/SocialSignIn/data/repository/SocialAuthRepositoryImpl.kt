/*
 * Wraps the social backend's auth and onboarding calls and mirrors their outcome into the shared
 * SocialAuthPrefs store. Most network methods return a cold Flow that runs on Dispatchers.IO,
 * emits Loading and then exactly one Success or Error, and turns exceptions and non-2xx replies
 * into Error values instead of throwing. Login, register and Google auth route through
 * saveUserData, which caches the profile and, when a token arrives, refreshes the socket and FCM
 * registration. They also set pending flags that the synchronous getters read back to steer the
 * session. clearUserData undoes all of this on sign-out.
 */
package com.syterex.deshichain.SocialSignIn.data.repository

import android.content.Context
import android.provider.Settings
import android.util.Log
import app.social.FcmTokenRegistrar
import app.social.SocialAuthPrefs
import app.social.socket.SocialSocketManager
import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase
import com.syterex.deshichain.SocialHome.data.repository.ReactionCoordinator
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialReels.data.player.ReelWarmUp
import com.syterex.deshichain.SocialSetting.domain.model.ActivateAccountBody
import com.syterex.deshichain.SocialSetting.domain.model.OtpPurpose
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpBody
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpBody
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialGoogleAuthBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialInterestsBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLocationBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLoginBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRecommendationsResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRefreshTokenResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRegisterBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUser
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResponse
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResult
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class SocialAuthRepositoryImpl @Inject constructor(
    private val socialApiInterface: SocialApiInterface,
    @ApplicationContext private val context: Context,
    private val socialTokenManager: SocialAuthPrefs,
    private val socialAppDatabase: SocialAppDatabase,
    private val reelWarmUp: ReelWarmUp,
    private val reactionCoordinator: ReactionCoordinator,
    private val socketManager: SocialSocketManager,
    private val fcmTokenRegistrar: FcmTokenRegistrar
) : SocialAuthRepository {

    /**
     * Builds a user-facing message from a failed response. A body such as {"message":"Email
     * taken"} yields "Email taken". A non-JSON body, or JSON without a message, yields the generic
     * text, e.g. "Something went wrong (Code: 500)".
     */
    private fun parseErrorMessage(response: Response<*>): String {
        // string() consumes the error stream, so the body can be read only once; callers must not
        // read errorBody themselves before calling this.
        val errorBody = response.errorBody()?.string()
        var message: String? = null
        if (errorBody != null) {
            try {
                val gson = Gson()
                val errorResponse = gson.fromJson(errorBody, SocialErrorResponse::class.java)
                message = errorResponse?.message
            } catch (e: Exception) {
                // Unparseable error body: fall back to the generic message
            }
        }
        return message ?: "Something went wrong (Code: ${response.code()})"
    }

    /**
     * Emits Loading and then one terminal result. The pref writes all finish before Success is
     * emitted, so collectors reacting to Success can read the flags.
     */
    override suspend fun login(body: SocialLoginBody): Flow<SocialAuthResult> = flow {
        try {
            emit(SocialAuthResult.Loading)
            val response = socialApiInterface.login(body)
            if (response.isSuccessful) {
                // A 2xx reply with no body makes !! throw, and the catch below reports that as an
                // Error rather than Success.
                val authResponse = response.body()!!
                saveUserData(authResponse.accessToken, authResponse.user)
                // Only an explicit isEmailVerified == false counts; a missing field
                // is treated as verified.
                val emailVerifyPending = authResponse.user?.isEmailVerified == false
                // Written on every successful login, true or false, so a flag left by an earlier
                // session is overwritten. commit() writes synchronously, unlike the apply() calls
                // in saveUserData.
                socialTokenManager.prefs.edit()
                    .putBoolean("email_verify_pending", emailVerifyPending)
                    .commit()
                // Pending account activation: report Success but persist a flag.
                val activationPending = !authResponse.user?.status.isNullOrBlank() &&
                    !authResponse.user?.status.equals("active", ignoreCase = true)
                socialTokenManager.prefs.edit()
                    .putBoolean("account_activation_pending", activationPending)
                    .commit()
                // Cache the email of the account awaiting verification.
                if (emailVerifyPending || activationPending) {
                    // Falls back to the typed email, trimmed, when the server omits it, so the
                    // verification screen always has an address to show.
                    val pendingEmail = authResponse.user?.email ?: body.email.trim()
                    socialTokenManager.savePendingVerifyEmail(pendingEmail)
                }
                emit(SocialAuthResult.Success(authResponse))
            } else {
                val errorMsg = parseErrorMessage(response)
                Log.e("SocialAuth", "Login failed - Code: ${response.code()}, Message: $errorMsg")
                emit(SocialAuthResult.Error(errorMsg))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Login exception", e)
            emit(SocialAuthResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Like login, but a successful registration always marks profile setup and email verification
     * as pending. It does not write account_activation_pending.
     */
    override suspend fun register(body: SocialRegisterBody): Flow<SocialAuthResult> = flow {
        try {
            emit(SocialAuthResult.Loading)
            val response = socialApiInterface.register(body)
            if (response.isSuccessful) {
                val authResponse = response.body()!!
                saveUserData(authResponse.accessToken, authResponse.user)
                // Registration starts onboarding; isProfileSetupPending reports true until
                // markProfileSetupComplete is called.
                socialTokenManager.setProfileSetupPending(true)
                // Registration always requires OTP
                socialTokenManager.prefs.edit()
                    .putBoolean("email_verify_pending", true)
                    .commit()
                // The server's email wins; the trimmed request email is used only when the
                // response has none.
                val pendingEmail = authResponse.user?.email ?: body.email.trim()
                socialTokenManager.savePendingVerifyEmail(pendingEmail)
                emit(SocialAuthResult.Success(authResponse))
            } else {
                val errorMsg = parseErrorMessage(response)
                Log.e("SocialAuth", "Register failed - Code: ${response.code()}, Message: $errorMsg")
                emit(SocialAuthResult.Error(errorMsg))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Register exception", e)
            emit(SocialAuthResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Tears down the signed-in session. After this, every is*Pending getter returns false and
     * getPendingVerifyEmail returns null, because clear() removes every key and the reads default
     * to false or null.
     */
    override suspend fun clearUserData() {
        // Revoke the FCM token and close the socket before wiping prefs.
        signOutGoogle()
        fcmTokenRegistrar.unregisterToken()
        socketManager.close()
        // apply() clears the in-memory prefs at once and writes the change to disk in the
        // background.
        socialTokenManager.prefs.edit().clear().apply()
        // Wipe per-user caches.
        withContext(Dispatchers.IO) {
            // clearAllTables must not run on the main thread, hence the switch to IO.
            socialAppDatabase.clearAllTables()
        }
        // Cancelled after the database wipe; reelWarmUp.reset runs last.
        reactionCoordinator.cancelAll()
        reelWarmUp.reset()
    }

    /**
     * Replaces the stored access token only when the server sends one. A success reply without a
     * token still emits Success and keeps the old token. This path does not call
     * socketManager.refresh or re-register FCM as saveUserData does.
     */
    override suspend fun refreshToken(): Flow<SocialRefreshTokenResult> = flow {
        try {
            emit(SocialRefreshTokenResult.Loading)
            val response = socialApiInterface.refreshToken()
            if (response.isSuccessful) {
                val tokenResponse = response.body()!!
                if (tokenResponse.accessToken != null) {
                    socialTokenManager.saveAccessToken(tokenResponse.accessToken)
                }
                emit(SocialRefreshTokenResult.Success(tokenResponse))
            } else {
                val errorMsg = parseErrorMessage(response)
                emit(SocialRefreshTokenResult.Error(errorMsg))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Refresh token exception", e)
            emit(SocialRefreshTokenResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The signed-in user as the server holds it (GET user/profile), wrapped as a SocialUserResponse
     * so it reads like the other user results. Nothing is written to prefs.
     */
    override suspend fun getCurrentUser(): Flow<SocialUserResult> = flow {
        try {
            emit(SocialUserResult.Loading)
            // Reads the profile endpoint, then remaps its profile object into SocialUser field by
            // field.
            val response = socialApiInterface.getOwnProfile()
            if (response.isSuccessful) {
                val body = response.body()!!
                val profile = body.profile
                // email, status and isEmailVerified are not passed here, so they take SocialUser's
                // defaults in the result.
                val user = SocialUser(
                    _id = profile.id,
                    name = profile.name,
                    username = profile.username,
                    country = profile.country,
                    city = profile.city,
                    dob = profile.dob,
                    role = profile.role,
                    profileImage = profile.profileImage,
                    badges = profile.badges,
                    followersCount = profile.followersCount,
                    followingCount = profile.followingCount,
                    level = profile.level,
                    isVerified = profile.isVerified
                )
                emit(SocialUserResult.Success(SocialUserResponse(body.success, user)))
            } else {
                emit(SocialUserResult.Error(parseErrorMessage(response)))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Get current user exception", e)
            emit(SocialUserResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Returns the platform ANDROID_ID. On Android 8 and later this value is scoped to the app's
     * signing key and user, and it changes after a factory reset.
     */
    override suspend fun getDeviceId(): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * Checks only for a locally stored token. It makes no server call, so an expired token still
     * reports as logged in.
     */
    override suspend fun isUserLoggedIn(): Boolean {
        return socialTokenManager.hasAccessToken()
    }

    /**
     * Reads the profile_setup_pending key directly and defaults to false when it is absent, for
     * example after clearUserData.
     */
    override suspend fun isProfileSetupPending(): Boolean {
        return socialTokenManager.prefs.getBoolean("profile_setup_pending", false)
    }

    /**
     * Delegates the readiness decision entirely to SocialAuthPrefs.isAccountReady.
     */
    override suspend fun isSessionComplete(): Boolean {
        return socialTokenManager.isAccountReady()
    }

    /**
     * Set by login and googleAuth, cleared by activateAccount and clearUserData.
     */
    override suspend fun isAccountActivationPending(): Boolean =
        socialTokenManager.prefs.getBoolean(
            "account_activation_pending", false
        )

    /**
     * Set by login and register, cleared by verifyEmailOtp and clearUserData.
     */
    override suspend fun isEmailVerifyPending(): Boolean =
        socialTokenManager.prefs.getBoolean("email_verify_pending", false)

    /**
     * Reads the stored pending email directly from prefs. verifyEmailOtp and activateAccount leave
     * it in place; clearUserData removes it.
     */
    override suspend fun getPendingVerifyEmail(): String? =
        socialTokenManager.prefs.getString("pending_verify_email", null)

    override suspend fun markProfileSetupComplete() {
        socialTokenManager.setProfileSetupPending(false)
    }

    /**
     * Follows login's flow but writes only the activation flag, never email_verify_pending.
     */
    override suspend fun googleAuth(body: SocialGoogleAuthBody): Flow<SocialAuthResult> = flow {
        try {
            emit(SocialAuthResult.Loading)
            val response = socialApiInterface.googleAuth(body)
            if (response.isSuccessful) {
                val authResponse = response.body()!!
                saveUserData(authResponse.accessToken, authResponse.user)
                val status = authResponse.user?.status
                // Uses the same rule as login: any non-blank status other than "active", in any
                // case, marks the account as pending.
                val activationPending = !status.isNullOrBlank() && !status.equals("active", ignoreCase = true)
                socialTokenManager.prefs.edit()
                    .putBoolean("account_activation_pending", activationPending)
                    .commit()
                if (activationPending) {
                    // Unlike login, there is no fallback to a typed email. If the response lacks
                    // one, nothing is saved and any previously stored pending email remains.
                    val pendingEmail = authResponse.user?.email
                    if (!pendingEmail.isNullOrBlank()) {
                        socialTokenManager.savePendingVerifyEmail(pendingEmail)
                    }
                }
                emit(SocialAuthResult.Success(authResponse))
            } else {
                val errorMsg = parseErrorMessage(response)
                Log.e("SocialAuth", "Google auth failed - Code: ${response.code()}, Message: $errorMsg")
                emit(SocialAuthResult.Error(errorMsg))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Google auth exception", e)
            emit(SocialAuthResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Called only from clearUserData.
     */
    private fun signOutGoogle() {
        // Sign out from Firebase and Google Sign-In
        try {
            FirebaseAuth.getInstance().signOut()
            // The options are built only to obtain a client for signing out; no scopes or ID token
            // are requested.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .build()
            val googleSignInClient = GoogleSignIn.getClient(context, gso)
            // signOut returns a Task that is not awaited, so clearUserData continues while Google
            // sign-out may still be in progress.
            googleSignInClient.signOut()
        } catch (e: Exception) {
            Log.w("SocialAuth", "Google sign-out failed (non-fatal)", e)
        }
    }

    /**
     * Emits Loading before the try block, so it reaches the collector even if the request fails
     * immediately. Unlike the !! paths, a missing success body here falls back to a default
     * message.
     */
    override suspend fun activateAccount(code: String): Flow<VerifyOtpResult> = flow {
        emit(VerifyOtpResult.Loading)
        try {
            // The code is trimmed, so " 123456 " is sent as "123456".
            val response = socialApiInterface.activateAccount(
                ActivateAccountBody(code.trim())
            )
            if (response.isSuccessful) {
                // Cleared synchronously before Success is emitted, so a screen checking
                // isAccountActivationPending right after sees false.
                socialTokenManager.prefs.edit()
                    .putBoolean("account_activation_pending", false)
                    .commit()
                emit(VerifyOtpResult.Success(response.body()?.message ?: "Account activated"))
            } else {
                val err = parseErrorMessage(response)
                Log.e("SocialAuth", "Activate account failed: $err")
                emit(VerifyOtpResult.Error(err))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Activate account exception", e)
            emit(VerifyOtpResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun verifyEmailOtp(otpCode: String): Flow<VerifyOtpResult> = flow {
        emit(VerifyOtpResult.Loading)
        try {
            // The OTP is trimmed before sending, the same as in activateAccount.
            val response = socialApiInterface.verifyOtp(VerifyOtpBody(otpCode.trim()))
            if (response.isSuccessful) {
                // Verified — clear the pending flag.
                socialTokenManager.prefs.edit()
                    .putBoolean("email_verify_pending", false)
                    .commit()
                emit(VerifyOtpResult.Success(response.body()?.message ?: "Email verified"))
            } else {
                val err = parseErrorMessage(response)
                Log.e("SocialAuth", "Verify OTP failed: $err")
                emit(VerifyOtpResult.Error(err))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Verify OTP exception", e)
            emit(VerifyOtpResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Only asks the server to send a code. No prefs change, whatever the outcome.
     */
    override suspend fun sendVerificationOtp(purpose: OtpPurpose): Flow<SendOtpResult> = flow {
        emit(SendOtpResult.Loading)
        try {
            val response = socialApiInterface.sendOtp(
                SendOtpBody(purpose.apiValue)
            )
            if (response.isSuccessful) {
                emit(SendOtpResult.Success(response.body()?.message ?: "We sent you a code"))
            } else {
                val err = parseErrorMessage(response)
                Log.e("SocialAuth", "Send OTP (${purpose.apiValue}) failed: $err")
                emit(SendOtpResult.Error(err))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Send OTP (${purpose.apiValue}) exception", e)
            emit(SendOtpResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Passes the response body through as is, with no caching or pref writes.
     */
    override suspend fun fetchRecommendations(): Flow<SocialRecommendationsResult> = flow {
        try {
            emit(SocialRecommendationsResult.Loading)
            val response = socialApiInterface.fetchRecommendations()
            if (response.isSuccessful) {
                val body = response.body()!!
                emit(SocialRecommendationsResult.Success(body))
            } else {
                emit(SocialRecommendationsResult.Error(parseErrorMessage(response)))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Fetch recommendations exception", e)
            emit(SocialRecommendationsResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Passes the server's follow response through unchanged; no local follower counts are touched.
     */
    override suspend fun followUser(userId: String): Flow<SocialFollowResult> = flow {
        try {
            emit(SocialFollowResult.Loading)
            val response = socialApiInterface.followUser(userId)
            if (response.isSuccessful) {
                val body = response.body()!!
                emit(SocialFollowResult.Success(body))
            } else {
                emit(SocialFollowResult.Error(parseErrorMessage(response)))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Follow exception", e)
            emit(SocialFollowResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Mirrors followUser. A 2xx reply with no body becomes an Error through the catch.
     */
    override suspend fun unfollowUser(userId: String): Flow<SocialFollowResult> = flow {
        try {
            emit(SocialFollowResult.Loading)
            val response = socialApiInterface.unfollowUser(userId)
            if (response.isSuccessful) {
                val body = response.body()!!
                emit(SocialFollowResult.Success(body))
            } else {
                emit(SocialFollowResult.Error(parseErrorMessage(response)))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Unfollow exception", e)
            emit(SocialFollowResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Forwards the interests body and returns the server's user response without caching any of
     * it.
     */
    override suspend fun updateInterests(
        body: SocialInterestsBody
    ): Flow<SocialUserResult> = flow {
        try {
            emit(SocialUserResult.Loading)
            val response = socialApiInterface.updateInterests(body)
            if (response.isSuccessful) {
                val responseBody = response.body()!!
                emit(SocialUserResult.Success(responseBody))
            } else {
                emit(SocialUserResult.Error(parseErrorMessage(response)))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Update interests exception", e)
            emit(SocialUserResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * After a successful update, only city and country are copied into prefs; the other fields are
     * used only in the emitted result.
     */
    override suspend fun updateLocation(
        body: SocialLocationBody
    ): Flow<SocialUserResult> = flow {
        try {
            emit(SocialUserResult.Loading)
            val response = socialApiInterface.updateLocation(body)
            if (response.isSuccessful) {
                val responseBody = response.body()!!
                // Keep the locally-cached city/country in step with what
                // the backend now stores.
                responseBody.user?.city?.let {
                    socialTokenManager.prefs.edit().putString("city", it).apply()
                }
                responseBody.user?.country?.let {
                    socialTokenManager.prefs.edit().putString("country", it).apply()
                }
                emit(SocialUserResult.Success(responseBody))
            } else {
                emit(SocialUserResult.Error(parseErrorMessage(response)))
            }
        } catch (e: Exception) {
            Log.e("SocialAuth", "Update location exception", e)
            emit(SocialUserResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Caches the token and the user fields under fixed pref keys. A null or empty token is
     * skipped, but the user fields are still written. Each non-null field gets its own apply();
     * null fields keep their previous value.
     */
    private suspend fun saveUserData(accessToken: String?, user: SocialUser?) {
        if (!accessToken.isNullOrEmpty()) {
            socialTokenManager.saveAccessToken(accessToken)
        }
        user?._id?.let {
            socialTokenManager.prefs.edit().putString("user_id", it).apply()
        }
        user?.email?.let {
            socialTokenManager.prefs.edit().putString("user_email", it).apply()
        }
        user?.name?.let {
            socialTokenManager.prefs.edit().putString("name", it).apply()
        }
        user?.username?.let {
            socialTokenManager.prefs.edit().putString("user_name", it).apply()
        }
        user?.profileImage?.let {
            socialTokenManager.prefs.edit().putString("profile_image", it).apply()
        }
        user?.level?.let {
            // Converted with toInt() because the pref is stored as an int.
            socialTokenManager.prefs.edit().putInt("level", it.toInt()).apply()
        }
        user?.country?.let {
            socialTokenManager.prefs.edit().putString("country", it).apply()
        }
        user?.city?.let {
            socialTokenManager.prefs.edit().putString("city", it).apply()
        }
        user?.dob?.let {
            socialTokenManager.prefs.edit().putString("dob", it).apply()
        }
        // Only written when the backend returned the field; otherwise the
        // stored value is left untouched.
        user?.isVerified?.let {
            socialTokenManager.prefs.edit()
                .putBoolean("is_verified", it)
                .apply()
        }

        // When the token is missing, the socket refresh and FCM registration are skipped. When
        // present, both run only after the token has been saved above.
        if (!accessToken.isNullOrEmpty()) {
            // Reconnect the socket with the new token and re-register the FCM token.
            socketManager.refresh()
            fcmTokenRegistrar.registerCurrentToken()
        }
    }
}
