/*
 * Wraps three account operations (timed deactivation, deletion and sending a one-time code) as
 * cold Flows that the UI collects to follow each request. Every flow emits Loading first, then
 * exactly one Success or Error, so a collector sees at most two values. Network exceptions are
 * caught inside the flow and turned into Error values instead of reaching the collector. On
 * non-2xx replies the shared parseErrorMessage helper builds the error text. The `code` strings
 * are passed to the API unchanged, and the repository keeps no state between calls.
 */
package com.syterex.deshichain.SocialSetting.data.repository

import android.util.Log
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSetting.domain.model.AccountLifecycleResult
import com.syterex.deshichain.SocialSetting.domain.model.DeactivateAccountBody
import com.syterex.deshichain.SocialSetting.domain.model.DeleteAccountBody
import com.syterex.deshichain.SocialSetting.domain.model.OtpPurpose
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpBody
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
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
 * There is one shared instance, which is safe because the class holds only the injected API and no
 * mutable fields.
 */
@Singleton
class AccountLifecycleRepository @Inject constructor(
    private val apiInterface: SocialApiInterface
) {
    /**
     * Pull a user-visible message out of an error response, falling back to
     * a generic message with the HTTP status code.
     */
    private fun parseErrorMessage(response: Response<*>): String {
        // string() consumes the error body, and a null error body leaves raw null so the generic
        // fallback is used.
        val raw = response.errorBody()?.string()
        val parsed = raw?.let {
            // Malformed JSON makes Gson throw, which is swallowed here. For example, an HTML 502
            // page yields "Something went wrong (Code: 502)".
            try { Gson().fromJson(it, SocialErrorResponse::class.java) } catch (_: Exception) { null }
        }
        return parsed?.message
            ?: "Something went wrong (Code: ${response.code()})"
    }

    /**
     * customDate is nullable and is sent as given; this method does not check it against duration.
     */
    fun deactivateAccount(
        duration: String,
        customDate: String?,
        code: String
    ): Flow<AccountLifecycleResult> = flow {
        // Emitted before the request so the collector can show progress before any network work
        // starts.
        emit(AccountLifecycleResult.Loading)

        try {
            val body = DeactivateAccountBody(
                duration = duration,
                customDate = customDate,
                code = code
            )

            // Runs on Dispatchers.IO because of the flowOn below. Transport failures throw and
            // fall through to the catch block.
            val response = apiInterface.deactivateAccount(body)

            if (response.isSuccessful) {
                // A 2xx reply whose body or message is null still counts as success and uses the
                // default text.
                val message = response.body()?.message ?: "Account has been deactivated"
                emit(AccountLifecycleResult.Success(message))
            } else {
                val errorMsg = parseErrorMessage(response)
                Log.e("AccountLifecycle", "Deactivate failed - ${response.code()}: $errorMsg")
                emit(AccountLifecycleResult.Error(errorMsg))
            }

        } catch (e: Exception) {
            Log.e("AccountLifecycle", "Deactivate exception", e)
            // An exception with no message, for example a bare IOException, falls back to the
            // generic text.
            emit(AccountLifecycleResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)

    fun deleteAccount(code: String): Flow<AccountLifecycleResult> = flow {
        emit(AccountLifecycleResult.Loading)

        try {
            val body = DeleteAccountBody(code = code)
            // This follows the same Loading, Success or Error pattern as deactivateAccount, with
            // only the body and default text differing.
            val response = apiInterface.deleteAccount(body)

            if (response.isSuccessful) {
                val message = response.body()?.message ?: "Account has been deleted"
                emit(AccountLifecycleResult.Success(message))
            } else {
                val errorMsg = parseErrorMessage(response)
                Log.e("AccountLifecycle", "Delete failed - ${response.code()}: $errorMsg")
                emit(AccountLifecycleResult.Error(errorMsg))
            }

        } catch (e: Exception) {
            Log.e("AccountLifecycle", "Delete exception", e)
            emit(AccountLifecycleResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)

    fun sendOtp(purpose: OtpPurpose): Flow<SendOtpResult> = flow {
        emit(SendOtpResult.Loading)

        try {
            // The enum is mapped to its apiValue string here, so the server only ever sees those
            // wire values.
            val body = SendOtpBody(purpose = purpose.apiValue)
            val response = apiInterface.sendOtp(body)

            if (response.isSuccessful) {
                val message = response.body()?.message ?: "We sent you a code"
                emit(SendOtpResult.Success(message))
            } else {
                val errorMsg = parseErrorMessage(response)
                Log.e("AccountLifecycle", "Send OTP failed - ${response.code()}: $errorMsg")
                emit(SendOtpResult.Error(errorMsg))
            }

        } catch (e: Exception) {
            Log.e("AccountLifecycle", "Send OTP exception", e)
            emit(SendOtpResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)
}
