/*
 * Wraps the social API's password-reset calls as cold flows, each moved onto the IO dispatcher
 * with flowOn. Each flow emits Loading first and then a Success or an Error. A 2xx reply uses the
 * body's message or a fixed fallback text. A non-2xx reply goes through parseErrorMessage, and a
 * thrown exception becomes an Error carrying its message. forgotPassword and requestOtp send the
 * same request, and resetPassword then submits the emailed code with the new password.
 */
package com.syterex.deshichain.SocialSignIn.data.repository

import android.util.Log

import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordBody
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordResult
import com.syterex.deshichain.SocialSignIn.domain.model.ResetPasswordBody
import com.syterex.deshichain.SocialSignIn.domain.model.ResetPasswordResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import retrofit2.Response

/**
 * One shared instance is enough because the only state it holds is the injected API.
 */
@Singleton
class PasswordResetRepository @Inject constructor(
    private val apiInterface: SocialApiInterface
) {
    private fun parseErrorMessage(response: Response<*>): String {
        // Reads the error body once, since OkHttp bodies can be consumed only once, and takes the
        // message field from its JSON. A missing body, unparseable JSON or a null message falls
        // through to the fallback; for example, a 500 with an HTML body gives "Something went
        // wrong (Code: 500)".
        return response.errorBody()?.string()?.let { errorBodyString ->
            try {
                Gson().fromJson(errorBodyString, SocialErrorResponse::class.java)?.message
            } catch (_: Exception) {
                null
            }
        } ?: "Something went wrong (Code: ${response.code()})"
    }

    fun forgotPassword(email: String): Flow<ForgotPasswordResult> = flow {
        // Emitted before the network call so a collector can show progress at once.
        emit(ForgotPasswordResult.Loading)
        try {
            val normalizedEmail = email.trim()
            val request = ForgotPasswordBody(normalizedEmail)
            val response = apiInterface.forgotPassword(request)
            if (response.isSuccessful) {
                // A success reply with no message still yields Success, with text that does not
                // confirm whether the account exists.
                val message = response.body()?.message
                    ?: "If an account exists for this email, a password reset code has been sent."
                emit(ForgotPasswordResult.Success(message))
            } else {
                val errorMessage = parseErrorMessage(response)
                Log.e("PasswordReset", "Forgot password failed - ${response.code()}: $errorMessage")
                emit(ForgotPasswordResult.Error(errorMessage))
            }
        } catch (e: Exception) {
            // Network and conversion failures land here; an exception without a message reports
            // the generic text.
            Log.e("PasswordReset", "Forgot password exception", e)
            emit(ForgotPasswordResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Sends the reset code to the account's own email (the change-password screen); the code is
     * then spent by resetPassword. Same request as forgotPassword, reported as a SendOtpResult.
     */
    fun requestOtp(email: String): Flow<SendOtpResult> = flow {
        emit(SendOtpResult.Loading)
        try {
            val response = apiInterface.forgotPassword(ForgotPasswordBody(email.trim()))
            if (response.isSuccessful) {
                // Only this fallback text and the result type differ from forgotPassword's success
                // branch.
                val message = response.body()?.message ?: "We sent you a code"
                emit(SendOtpResult.Success(message))
            } else {
                val errorMessage = parseErrorMessage(response)
                Log.e("PasswordReset", "Request OTP failed - ${response.code()}: $errorMessage")
                emit(SendOtpResult.Error(errorMessage))
            }
        } catch (e: Exception) {
            Log.e("PasswordReset", "Request OTP exception", e)
            emit(SendOtpResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)

    fun resetPassword(email: String, code: String, newPassword: String): Flow<ResetPasswordResult> = flow {
        emit(ResetPasswordResult.Loading)
        try {
            val normalizedEmail = email.trim()
            // The code is trimmed, but newPassword is passed as entered, so any leading or
            // trailing spaces in it are kept.
            val normalizedCode = code.trim()
            val request = ResetPasswordBody(normalizedEmail, normalizedCode, newPassword)
            val response = apiInterface.resetPassword(request)
            if (response.isSuccessful) {
                val message = response.body()?.message ?: "Your password has been reset"
                emit(ResetPasswordResult.Success(message))
            } else {
                val errorMessage = parseErrorMessage(response)
                Log.e("PasswordReset", "Reset password failed - ${response.code()}: $errorMessage")
                emit(ResetPasswordResult.Error(errorMessage))
            }
        } catch (e: Exception) {
            Log.e("PasswordReset", "Reset password exception", e)
            emit(ResetPasswordResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)
}
