package com.syterex.deshichain.SocialExplore.data.repository

import android.util.Log
import com.syterex.deshichain.SocialExplore.domain.model.NearbyCreator
import com.syterex.deshichain.SocialExplore.domain.model.RecentSearchUser
import com.syterex.deshichain.SocialExplore.domain.model.SaveRecentSearchBody
import com.syterex.deshichain.SocialExplore.domain.model.SearchUser
import com.syterex.deshichain.SocialExplore.domain.model.toDomain
import com.syterex.deshichain.SocialExplore.domain.model.toDomainUser
import com.syterex.deshichain.SocialHome.domain.model.PostDto
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Explore data: user search, follows, recent searches, trending reels and nearby creators.
 * Every call runs on [Dispatchers.IO].
 *
 * [searchUsers] never throws: any network/HTTP failure returns an empty list.
 */
@Singleton
class ExploreRepository @Inject constructor(
    private val apiInterface: SocialApiInterface
) {

    /**
     * Searches users matching [query]. Returns an empty list on any failure.
     */
    suspend fun searchUsers(query: String): List<SearchUser> = withContext(Dispatchers.IO) {
        try {
            // Results are capped at 10 per query, with no paging here.
            val response = apiInterface.searchUsers(query, 10)
            // A non-2xx status, a null body and a null users list all collapse to an empty list,
            // so callers cannot tell "no matches" from a failed request.
            if (response.isSuccessful) response.body()?.users?.map { it.toDomain() } ?: emptyList() else emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    /**
     * Follow a member. Returns `null` on success, or a short error message the caller can show.
     */
    suspend fun follow(userId: String): String? = withContext(Dispatchers.IO) {
        try {
            val response = apiInterface.followUser(userId)
            // Inverted convention: null means followed. A thrown exception's message is passed
            // through, with the fixed text used when it has none.
            if (response.isSuccessful) null else "Couldn't follow"
        } catch (e: Exception) { e.message ?: "Couldn't follow" }
    }

    /** Save a searched user to the recent list (fire-and-forget; failures are non-fatal). */
    suspend fun saveRecentSearch(userId: String) = withContext(Dispatchers.IO) {
        // The result type is inferred from this try: the Response on success, Unit when the call
        // throws. A non-2xx status is not treated as a failure.
        try {
            apiInterface.saveRecentSearch(SaveRecentSearchBody(targetUserId = userId))
        } catch (_: Exception) { /* non-critical */ }
    }

    /**
     * Reels for the Social Explore trending grid.
     * Returns empty if the feed call fails.
     */
    suspend fun getTrendingReels(): List<PostDto> = withContext(Dispatchers.IO) {
        try {
            val response = apiInterface.getTrendingFeed(null, 20)
            if (response.isSuccessful) response.body()?.reels.orEmpty() else emptyList()
        } catch (e: Exception) {
            // Only thrown exceptions are logged; a non-2xx status returns empty without a log
            // entry.
            Log.e("ExploreRepo", "getTrendingReels failed", e)
            emptyList()
        }
    }

    /** The user's recent-search list; entries without a user are skipped. Empty on failure. */
    suspend fun getRecentSearches(): List<RecentSearchUser> = withContext(Dispatchers.IO) {
        try {
            val response = apiInterface.getRecentSearches(20)
            if (response.isSuccessful) response.body()?.searches?.mapNotNull { it.toDomainUser() } ?: emptyList() else emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    /** Remove one recent-search row. Non-fatal. */
    suspend fun deleteRecentSearch(recentId: String) = withContext(Dispatchers.IO) {
        // Like saveRecentSearch, this yields the Response or Unit and ignores the status code.
        try { apiInterface.deleteRecentSearch(recentId) } catch (_: Exception) { /* non-critical */ }
    }

    /** Clear the entire recent-search list. Non-fatal. */
    suspend fun clearAllRecentSearches() = withContext(Dispatchers.IO) {
        try { apiInterface.clearAllRecentSearches() } catch (_: Exception) { /* non-critical */ }
    }

    /** Nearby creators from the server. Empty on failure. */
    suspend fun getNearbyCreators(): List<NearbyCreator> = withContext(Dispatchers.IO) {
        try {
            val response = apiInterface.getNearbyCreators()
            if (response.isSuccessful) response.body()?.users?.map { it.toDomain() } ?: emptyList() else emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }
}
