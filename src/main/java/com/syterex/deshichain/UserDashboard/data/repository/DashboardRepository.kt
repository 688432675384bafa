package com.syterex.deshichain.UserDashboard.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.syterex.deshichain.UserDashboard.domain.model.AnalyticsResult
import com.syterex.deshichain.UserDashboard.domain.model.DashboardOverview
import com.syterex.deshichain.UserDashboard.domain.model.EngagementAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.EngagementResponseDto
import com.syterex.deshichain.UserDashboard.domain.model.FollowersAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.FollowersResponseDto
import com.syterex.deshichain.UserDashboard.domain.model.OverviewResponseDto
import com.syterex.deshichain.UserDashboard.domain.model.PostAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.PostAnalyticsResponseDto
import com.syterex.deshichain.UserDashboard.domain.model.ReactionsAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.ReactionsResponseDto
import com.syterex.deshichain.UserDashboard.domain.model.VerifiedFollowersAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.VerifiedFollowersResponseDto
import com.syterex.deshichain.UserDashboard.domain.model.ViewsAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.ViewsResponseDto
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

/**
 * Repository for the Dashboard Analytics endpoints.
 *
 * Every method returns a [Flow] of [AnalyticsResult] (Loading → Success | Error).
 */
class DashboardRepository(private val api: SocialApiInterface) {

    /**
     * Generic wrapper shared by all analytics calls.
     */
    private inline fun <B, T> analyticsFlow(
        crossinline call: suspend () -> Response<T>,
        crossinline map: (T?) -> B
    ): Flow<AnalyticsResult<B>> = flow {
        // Loading is always emitted first, before the request starts. Because of flowOn, the
        // request and these emissions run on Dispatchers.IO, not on the collector's thread.
        emit(AnalyticsResult.Loading)
        try {
            val response = call()
            // Only 2xx codes count as success. Any other status is turned into an Error message
            // instead of an exception.
            if (response.isSuccessful) {
                // A successful response can still have a null body, so map takes T? and each
                // caller substitutes an empty default model instead of failing.
                emit(AnalyticsResult.Success(map(response.body())))
            } else {
                emit(AnalyticsResult.Error(parseError(response)))
            }
        } catch (e: Exception) {
            // Exceptions from the call or from map both become an Error. A null exception message
            // falls back to fixed text.
            emit(AnalyticsResult.Error(e.message ?: "Unknown error occurred"))
        }
    }.flowOn(Dispatchers.IO)

    // ─── Private helpers ──────────────────────────────────────────────────────

    /** Parse a human-readable error from an API error body, with a fallback. */
    private fun parseError(response: Response<*>): String {
        // An error body can be read only once, so it is read here and nowhere else.
        val errorBodyRaw = response.errorBody()?.string()
        return errorBodyRaw?.let {
            try {
                // A JSON parse failure, an empty body or a body without a message all give null,
                // which falls through to the code-based text, e.g. "Something went wrong (Code:
                // 500)".
                Gson().fromJson(it, SocialErrorResponse::class.java)?.message
            } catch (_: Exception) { null }
        } ?: "Something went wrong (Code: ${response.code()})"
    }

    // ─── Public API methods ───────────────────────────────────────────────────

    /**
     * Returns the dashboard overview.
     */
    fun getOverview(): Flow<AnalyticsResult<DashboardOverview>> =
        analyticsFlow(
            call = { api.getAnalyticsOverview() },
            map  = { dto -> dto?.overview ?: DashboardOverview() }
        )

    /**
     * @param days     Period window in days. Defaults to 7.
     */
    fun getEngagement(days: Int = 7): Flow<AnalyticsResult<EngagementAnalytics>> =
        analyticsFlow(
            call = { api.getAnalyticsEngagement(days) },
            map  = { dto -> dto?.engagement ?: EngagementAnalytics() }
        )

    /**
     * @param days     Period window in days. Defaults to 7.
     */
    fun getFollowers(days: Int = 7): Flow<AnalyticsResult<FollowersAnalytics>> =
        analyticsFlow(
            call = { api.getAnalyticsFollowers(days) },
            map  = { dto -> dto?.followers ?: FollowersAnalytics() }
        )

    /**
     * @param postId   The post's unique ID.
     * @param days     Period window in days. Defaults to 7.
     */
    fun getPostAnalytics(postId: String, days: Int = 7): Flow<AnalyticsResult<PostAnalytics>> =
        analyticsFlow(
            call = { api.getPostAnalytics(postId, days) },
            map  = { dto -> dto?.analytics ?: PostAnalytics() }
        )

    /**
     * @param days     Period window in days. Defaults to 7.
     */
    fun getReactions(days: Int = 7): Flow<AnalyticsResult<ReactionsAnalytics>> =
        analyticsFlow(
            call = { api.getAnalyticsReactions(days) },
            map  = { dto -> dto?.reactions ?: ReactionsAnalytics() }
        )

    /**
     * @param days     Period window in days. Defaults to 7.
     */
    fun getVerifiedFollowers(days: Int = 7): Flow<AnalyticsResult<VerifiedFollowersAnalytics>> =
        analyticsFlow(
            call = { api.getAnalyticsVerifiedFollowers(days) },
            map  = { dto -> dto?.verifiedFollowers ?: VerifiedFollowersAnalytics() }
        )

    /**
     * @param days     Period window in days. Defaults to 7.
     */
    fun getViews(days: Int = 7): Flow<AnalyticsResult<ViewsAnalytics>> =
        analyticsFlow(
            call = { api.getAnalyticsViews(days) },
            map  = { dto -> dto?.views ?: ViewsAnalytics() }
        )
}
