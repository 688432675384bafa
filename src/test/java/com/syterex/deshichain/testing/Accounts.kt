package com.syterex.deshichain.testing

import app.bootstrap.SingletonComponentImpl
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syterex.deshichain.BaseApplication
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLoginBody
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRegisterBody
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import com.syterex.deshichain.SocialCreatePost.data.repository.CreatePostRepository
import com.syterex.deshichain.SocialCreatePost.domain.model.CreatePostResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/** The running app's singleton component and the accounts tests make on the stand-in server. */
object Accounts {
    const val PASSWORD = "Secret#123"
    private var serial = 0

    val app: BaseApplication get() = RuntimeEnvironment.getApplication() as BaseApplication
    val component: SingletonComponentImpl get() = app.generatedComponent() as SingletonComponentImpl
    val auth: SocialAuthRepository get() = component.socialAuthRepository.get() as SocialAuthRepository

    /** Registers a new user through the app and, unless [verify] is false, verifies the mailed code; returns the e-mail. */
    fun register(name: String = "Ann", verify: Boolean = true): String {
        StandIn.server
        val tag = "${System.currentTimeMillis() % 1_000_000}${serial++}"
        val email = "${name.lowercase()}$tag@example.com"
        runBlocking {
            val registered = auth.register(SocialRegisterBody(name, email, PASSWORD, "${name.lowercase()}$tag", "device-1", "2000-01-01", "female"))
                .first { it !is SocialAuthResult.Loading && it !is SocialAuthResult.Idle }
            assertTrue("$registered", registered is SocialAuthResult.Success)
            if (!verify) return@runBlocking
            val verified = auth.verifyEmailOtp(StandIn.server.latestCode(email))
                .first { it !is VerifyOtpResult.Loading && it !is VerifyOtpResult.Idle }
            assertTrue("$verified", verified is VerifyOtpResult.Success)
        }
        return email
    }

    fun signIn(email: String, password: String = PASSWORD): SocialAuthResult = runBlocking {
        auth.login(SocialLoginBody(email, password)).first { it !is SocialAuthResult.Loading && it !is SocialAuthResult.Idle }
    }

    /** The stand-in server's REST API as the user with [token], sending a JSON [body] when given. */
    fun api(token: String, method: String, path: String, body: String? = null): JsonObject {
        val conn = URL("${StandIn.server.baseUrl()}/api/v1/$path").openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            conn.setRequestProperty("Content-Type", "application/json")
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return conn.inputStream.bufferedReader().use { JsonParser.parseString(it.readText()).asJsonObject }
    }

    /** The signed-in user's access token. */
    fun token(): String = app.socialAuthPrefs.prefs.getString("access_token", null)!!

    /** A reel by the signed-in user, posted straight through the upload API (upload URL, PUT, complete, status); its post id. */
    fun reel(caption: String): String {
        val bytes = byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte(), 0, 0, 0, 0)
        val token = token()
        val url = api(token, "POST", "videos/upload-url", """{"contentType":"video/mp4","fileSizeBytes":${bytes.size},"caption":"$caption"}""")
        with(URL(url["uploadUrl"].asString).openConnection() as HttpURLConnection) {
            requestMethod = "PUT"
            setRequestProperty("Content-Type", "video/mp4")
            doOutput = true
            outputStream.use { it.write(bytes) }
            check(responseCode in 200..299) { "upload: $responseCode" }
        }
        val id = url["videoId"].asString
        api(token, "POST", "videos/$id/complete", "{}")
        return api(token, "GET", "videos/$id").getAsJsonObject("video")["postId"].asString
    }

    /** A text post by the signed-in user, made through the app's create-post repository; its id. */
    fun post(text: String): String = runBlocking {
        val created = (component.createPostRepository.get() as CreatePostRepository).createPost(text, emptyList(), null)
        (created as CreatePostResult.Success).data.post._id!!
    }
}
