/*
 * Sends a password change (old password, new password and a verification code) as a cold Flow of
 * ChangePasswordResult. Collecting the flow emits Loading, runs the request on Dispatchers.IO, and
 * then emits one Success or Error. Error text comes from a server JSON error body when it parses
 * and has a message; otherwise it becomes a generic message containing the HTTP status code.
 * Exceptions are caught and reported as Error, so the flow completes normally.
 */
package com.syterex.deshichain.SocialSetting.data.repository

import android.util.Log
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSetting.domain.model.ChangePasswordBody
import com.syterex.deshichain.SocialSetting.domain.model.ChangePasswordResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

@Singleton
class ChangePasswordRepository @Inject constructor(
    private val apiInterface: SocialApiInterface
) {
    /**
     * Reads and consumes the error body. If it is missing, not valid JSON, or has no message, this
     * returns for example "Something went wrong (Code: 401)".
     */
    private fun parseErrorMessage(response: Response<*>): String {
        val raw = response.errorBody()?.string()
        val parsed = raw?.let {
            try { Gson().fromJson(it, SocialErrorResponse::class.java) } catch (_: Exception) { null }
        }
        return parsed?.message
            ?: "Something went wrong (Code: ${response.code()})"
    }

    fun changePassword(
        oldPassword: String,
        newPassword: String,
        code: String
    ): Flow<ChangePasswordResult> = flow {
        // Emitted first, so the collector can show progress before the request is sent.
        emit(ChangePasswordResult.Loading)

        try {
            val body = ChangePasswordBody(
                oldPassword = oldPassword,
                newPassword = newPassword,
                code = code
            )

            // The passwords and code are forwarded without any local validation; any rejection
            // comes back from the server as a non-2xx reply.
            val response = apiInterface.changePassword(body)

            if (response.isSuccessful) {
                // A successful reply whose body or message is null still reports success with the
                // default text.
                val message = response.body()?.message ?: "Your password has been changed"
                emit(ChangePasswordResult.Success(message))
            } else {
                val errorMsg = parseErrorMessage(response)
                Log.e("ChangePassword", "Change password failed - ${response.code()}: $errorMsg")
                emit(ChangePasswordResult.Error(errorMsg))
            }

        } catch (e: Exception) {
            Log.e("ChangePassword", "Change password exception", e)
            // Network and other exceptions end here, and a null exception message is replaced by
            // the generic text.
            emit(ChangePasswordResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)
}
