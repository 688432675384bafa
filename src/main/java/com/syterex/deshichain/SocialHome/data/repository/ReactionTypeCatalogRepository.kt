/*
 * Fetches the reaction-type catalog from the social API as a flow that emits Loading first, then
 * one Success or Error, and runs on the IO dispatcher. Only active entries are kept, sorted by
 * sortOrder, and written to the DAO before Success is emitted. observeCachedReactionTypes reads
 * the DAO stream directly, so the UI can show cached types independently of any fetch.
 */
package com.syterex.deshichain.SocialHome.data.repository

import com.syterex.deshichain.SocialHome.data.local.ReactionTypeCatalogDao
import com.syterex.deshichain.SocialHome.domain.model.ReactionTypeCatalogResult
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReactionTypeCatalogRepository @Inject constructor(
    private val apiInterface: SocialApiInterface,
    private val reactionTypeCatalogDao: ReactionTypeCatalogDao
) {
    /**
     * Reads the error body once and takes the message from the parsed SocialErrorResponse. A
     * missing body, a parse failure or a null message falls back to the status code, e.g. a 404
     * gives "Something went wrong (Code: 404)".
     */
    private fun parseErrorMessage(response: Response<*>): String {
        val raw = response.errorBody()?.string()
        return raw?.let {
            try {
                Gson().fromJson(it, SocialErrorResponse::class.java)?.message
            } catch (e: Exception) {
                null
            }
        }
            ?: "Something went wrong (Code: ${response.code()})"
    }

    fun observeCachedReactionTypes() = reactionTypeCatalogDao.observe()

    fun getReactionTypeCatalog(): Flow<ReactionTypeCatalogResult> = flow {
        try {
            emit(ReactionTypeCatalogResult.Loading)

            val response = apiInterface.getReactionTypeCatalog()
            if (!response.isSuccessful) {
                emit(ReactionTypeCatalogResult.Error(parseErrorMessage(response)))
                return@flow
            }

            // A null body or list becomes empty, so Success(emptyList) is still emitted. Entries
            // with isActive false are dropped before sorting ascending by sortOrder.
            val reactionTypes = response.body()?.reactionTypes
                .orEmpty()
                .filter { it.isActive }
                .sortedBy { it.sortOrder }
            // The rows are upserted before Success is emitted, so they are written before the
            // success result reaches the collector.
            reactionTypeCatalogDao.upsertAll(reactionTypes.map { ReactionTypeCatalogRepositoryKt.toEntity(it) })
            emit(ReactionTypeCatalogResult.Success(reactionTypes))
        } catch (e: Exception) {
            emit(ReactionTypeCatalogResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)
}
