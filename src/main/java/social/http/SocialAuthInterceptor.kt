/*
 * Adds the stored access token as a bearer header to outgoing requests and, on a 401, refreshes
 * the token once and retries. intercept reads the token from shared preferences and proceeds; on a
 * 401 it calls refreshAccessToken. That method posts to the refresh endpoint through a separate
 * client, saves the new token and asks the socket manager to refresh. The session's logoutEvent is
 * set to true, if it is still null, in three cases: the refresh request itself gets a 401, the
 * refresh yields no token, or the retry still gets a 401.
 */
package social.http

import android.util.Log
import app.social.SocialAuthPrefs
import app.social.SocialUserSession
import app.social.socket.SocialSocketManager
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRefreshTokenResponse
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * OkHttp [Interceptor] that attaches bearer auth and handles 401 refresh for social APIs.
 */
class SocialAuthInterceptor @Inject constructor(
    private val socialTokenManager: SocialAuthPrefs,
    private val socialSessionManager: SocialUserSession,
    private val socketManager: Provider<SocialSocketManager>,
) : Interceptor {
    /**
     * The client is built with no interceptors, so a 401 on the refresh call never loops back into
     * intercept.
     */
    private val refreshClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // compareAndSet(null, true) sets the flag only once, and later failures leave the first
        // value in place.
        val logout = socialSessionManager.logoutEvent

        val originalRequest = chain.request()
        val accessToken = socialTokenManager.prefs.getString("access_token", null)

        // With a null or empty token the request goes out unchanged, and the server's 401 then
        // takes the refresh path below.
        val modifiedRequest = if (!accessToken.isNullOrEmpty()) {
            originalRequest.newBuilder()
                .header("Authorization", "Bearer $accessToken")
                .build()
        } else {
            originalRequest
        }

        val response = chain.proceed(modifiedRequest)

        if (response.code == 401) {
            // A 401 on the refresh path itself means the session cannot be renewed, so no further
            // refresh is tried.
            if (originalRequest.url.encodedPath.contains("/user/auth/refresh-token")) {
                logout.compareAndSet(null, true)
                return response
            }

            val newToken = refreshAccessToken()
            if (!newToken.isNullOrEmpty()) {
                // The first 401 response is closed before the retry so its connection is released.
                response.close()

                // header() replaces any existing Authorization value, so the retry always carries
                // the new token.
                val retryRequest = originalRequest.newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .build()
                val retryResponse = chain.proceed(retryRequest)

                if (retryResponse.code == 401) {
                    logout.compareAndSet(null, true)
                }
                return retryResponse
            }

            // Reached when the refresh returned null, and the original 401 response is returned to
            // the caller.
            logout.compareAndSet(null, true)
        }

        return response
    }

    /**
     * POST refresh-token with the stored (possibly expired) access token; returns the new token or null.
     */
    private fun refreshAccessToken(): String? = synchronized(this) {
        // synchronized(this) serializes refreshes: a thread that waited reads the token the
        // previous refresh saved, and still sends its own refresh request.
        val expiredAccessToken = socialTokenManager.prefs.getString("access_token", null)

        val req = Request.Builder()
            .url(ServerSetting.rest("https://api.service.example/api/v1/user/auth/refresh-token"))
            .post(ByteArray(0).toRequestBody(null))
            .apply {
                // Without a stored token, the refresh is posted with no Authorization header.
                if (!expiredAccessToken.isNullOrEmpty()) {
                    header("Authorization", "Bearer $expiredAccessToken")
                }
            }
            .build()

        try {
            refreshClient.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) {
                    Log.w(TAG, "Refresh failed: HTTP ${resp.code}")
                    // return@use null makes the use block, and so the function, yield null, and
                    // use still closes the response.
                    return@use null
                }
                val bodyString = resp.body?.string() ?: return@use null
                val refreshResponse = Gson().fromJson(bodyString, SocialRefreshTokenResponse::class.java)
                val newToken = refreshResponse?.accessToken

                if (!newToken.isNullOrEmpty()) {
                    socialTokenManager.saveAccessToken(newToken)
                    // A socket refresh failure is logged and ignored, so the token already saved
                    // is still returned.
                    runCatching { socketManager.get().refresh() }
                        .onFailure { Log.w(TAG, "Socket redial after refresh failed", it) }
                    newToken
                } else {
                    Log.w(TAG, "Refresh returned no accessToken in body")
                    null
                }
            }
        } catch (e: Exception) {
            // Network and JSON errors also yield null, which intercept treats as a failed refresh
            // and answers by signalling logout.
            Log.w(TAG, "Refresh threw", e)
            null
        }
    }

    companion object {
        private const val TAG = "SocialAuthInterceptor"
    }
}
