/*
 * Loads the privacy policy or terms of service from the social API and reports progress as a Flow
 * of LegalDocResult states. fetch first emits Loading, then a Success or an Error.
 * parseErrorMessage turns failed HTTP replies into text by reading the error body as
 * SocialErrorResponse JSON. flowOn runs the network call on the IO dispatcher.
 */
package com.syterex.deshichain.SocialSetting.data.repository

import android.util.Log
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSetting.domain.model.LegalDocResponse
import com.syterex.deshichain.SocialSetting.domain.model.LegalDocResult
import com.syterex.deshichain.SocialSetting.domain.model.LegalEndpoint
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
class LegalDocRepository @Inject constructor(
    private val apiInterface: SocialApiInterface
) {
    private fun parseErrorMessage(response: Response<*>): String {
        // errorBody().string() consumes the body stream, so each response can be read this way
        // only once.
        val json = response.errorBody()?.string()
        // Malformed error bodies fall back to the generic message
        val message = json?.let {
            try {
                Gson().fromJson(it, SocialErrorResponse::class.java)?.message
            } catch (_: Exception) { null }
        }
        // For example, a 500 reply with a non-JSON body gives "Something went wrong (Code: 500)".
        return message ?: "Something went wrong (Code: ${response.code()})"
    }

    fun fetch(endpoint: LegalEndpoint): Flow<LegalDocResult> = flow {
        emit(LegalDocResult.Loading)
        try {
            // Because this when is used as a value, it must cover every LegalEndpoint, so a new
            // endpoint needs its own branch.
            val response: Response<LegalDocResponse> = when (endpoint) {
                LegalEndpoint.PRIVACY -> apiInterface.getPrivacyPolicy()
                LegalEndpoint.TERMS   -> apiInterface.getTermsOfService()
            }
            if (response.isSuccessful) {
                // A successful reply with a null body or null data becomes an Error, not an empty
                // Success.
                val data = response.body()?.data
                if (data != null) emit(LegalDocResult.Success(data))
                else emit(LegalDocResult.Error("No content available"))
            } else {
                val msg = parseErrorMessage(response)
                Log.e("LegalDoc", "Fetch $endpoint failed - ${response.code()}: $msg")
                emit(LegalDocResult.Error(msg))
            }
        } catch (e: Exception) {
            Log.e("LegalDoc", "Fetch $endpoint exception", e)
            // Exceptions that have no message fall back to a generic text.
            emit(LegalDocResult.Error(e.message ?: "Something went wrong"))
        }
    }.flowOn(Dispatchers.IO)
}
