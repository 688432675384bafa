package com.syterex.deshichain.SocialUserProfile.data.repository

import com.syterex.deshichain.SocialHome.domain.model.PostDto
import com.syterex.deshichain.SocialHome.domain.model.ReactionBody
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.ReportPostBody
import com.syterex.deshichain.SocialHome.domain.model.SharePostResponseDto
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentTab
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Paginated, cached source for the four own-profile content tabs (Posts, Reels, Reposts, Liked),
 * backed by [ProfileContentDao].
 */
@Singleton
class OwnProfileContentRepository @Inject constructor(
    private val api: SocialApiInterface,
    private val profileContentDao: ProfileContentDao,
) {

    /**
     * Err carries a display-ready message; fetchPage never throws.
     */
    sealed interface Result<out T> {
        data class Ok<T>(val value: T) : Result<T>
        data class Err(val message: String) : Result<Nothing>
    }

    data class Page(val posts: List<PostDto>, val nextCursor: String?)

    /** Network boundary: every failure becomes a [Result.Err] string; no exceptions escape. */
    private suspend fun fetchPage(tab: ProfileContentTab, userId: String, cursor: String?): Result<Page> {
        return try {
            val response = when (tab) {
                // Every tab requests pages of 20 items.
                ProfileContentTab.POSTS -> api.getUserPosts(userId, cursor, 20)
                ProfileContentTab.REELS -> api.getUserReels(userId, cursor, 20)
                ProfileContentTab.REPOSTS -> api.getUserReposts(userId, cursor, 20)
                ProfileContentTab.LIKED -> api.getUserLiked(userId, cursor, 20)
            }
            if (response.isSuccessful) {
                val body = response.body()
                // A successful response with no body counts as an empty page with no next cursor,
                // not as an error.
                Result.Ok(Page(posts = body?.posts.orEmpty(), nextCursor = body?.nextCursor))
            } else {
                Result.Err(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            Result.Err(e.message ?: "Unknown error occurred")
        }
    }

    /** Turns a non-2xx response into a human-readable message. */
    private fun parseErrorMessage(response: Response<*>): String {
        // The error body can be read only once, so it is read into a string before parsing.
        val errorBody = response.errorBody()?.string()
        val message = try {
            // Malformed JSON, a null parse or a missing message all fall back to the status-code
            // text, e.g. "Something went wrong (Code: 500)".
            if (errorBody != null) Gson().fromJson(errorBody, SocialErrorResponse::class.java)?.message else null
        } catch (_: Exception) {
            null
        }
        return message ?: "Something went wrong (Code: ${response.code()})"
    }

    /**
     * Adds a [type] reaction to [postId] and, on success, stores it locally with [reactionsCount].
     * Returns null on success, or an error message on failure.
     */
    suspend fun addReaction(postId: String, type: ReactionType, reactionsCount: Int): String? = withContext(Dispatchers.IO) {
        try {
            val response = api.addReaction(postId, ReactionBody(type.apiValue))
            if (response.isSuccessful) {
                // The stored count is the caller's value, not one returned by the server. The
                // cache changes only after the server accepts the reaction.
                profileContentDao.updateReaction(postId, type.apiValue, reactionsCount)
                null
            } else {
                parseErrorMessage(response)
            }
        } catch (e: Exception) {
            e.message ?: "Unknown error occurred"
        }
    }

    /** Follows [authorId] and marks every cached profile-content row by that author as followed. */
    suspend fun follow(authorId: String): String? = withContext(Dispatchers.IO) {
        try {
            val response = api.followUser(authorId)
            if (response.isSuccessful) {
                // The local follow flag changes only after the server succeeds, so a failed call
                // leaves the cache unchanged.
                profileContentDao.updateAuthorFollowing(authorId, true)
                null
            } else {
                parseErrorMessage(response)
            }
        } catch (e: Exception) {
            e.message ?: "Unknown error occurred"
        }
    }

    /** Loads the next page for [tab] and appends it after the cached rows. */
    suspend fun loadMoreTab(tab: ProfileContentTab, userId: String, cursor: String?): FetchResult = withContext(Dispatchers.IO) {
        when (val result = fetchPage(tab, userId, cursor)) {
            is Result.Err -> FetchResult.Error(result.message)
            is Result.Ok -> {
                // An empty cache yields null, so -1 makes the first appended row 0. With a current
                // max of 39 and 20 new posts, the new rows get orders 40 to 59, keeping them after
                // everything already cached.
                val maxOrder = profileContentDao.getMaxPageOrder(tab.key) ?: -1L
                profileContentDao.upsertAll(
                    result.value.posts.mapIndexed { index, dto -> OwnProfileContentRepositoryKt.toEntity(dto, tab, maxOrder + 1 + index) }
                )
                FetchResult.Success(result.value.nextCursor)
            }
        }
    }

    /** Reposts [postId] and sets [repostsCount] locally. */
    suspend fun repost(postId: String, repostsCount: Int): String? = withContext(Dispatchers.IO) {
        try {
            val response = api.repostPost(postId)
            if (response.isSuccessful) {
                profileContentDao.updateRepostsCount(postId, repostsCount)
                null
            } else {
                parseErrorMessage(response)
            }
        } catch (e: Exception) {
            e.message ?: "Unknown error occurred"
        }
    }

    /**
     * Records a share for [postId], returning the server response on success, or null on failure.
     * Updates the shares count locally from the response, clamped at zero.
     */
    suspend fun sharePost(postId: String): SharePostResponseDto? = withContext(Dispatchers.IO) {
        try {
            val response = api.sharePost(postId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // A negative count from the server is stored as 0. A null body skips the local
                    // update, and the caller receives null just as on failure.
                    profileContentDao.updateSharesCount(postId, body.sharesCount.coerceAtLeast(0))
                }
                body
            } else {
                null
            }
        } catch (_: Exception) {
            // Every failure becomes null, so no error message reaches the caller.
            null
        }
    }

    /** Submits a report for [postId]. Returns null on success, or an error message on failure. */
    suspend fun reportPost(postId: String, reason: String, description: String): String? = withContext(Dispatchers.IO) {
        try {
            val response = api.reportPost(postId, ReportPostBody(reason, description))
            if (response.isSuccessful) {
                // Reporting changes no cached rows.
                null
            } else {
                parseErrorMessage(response)
            }
        } catch (e: Exception) {
            e.message ?: "Unknown error occurred"
        }
    }

    /** Removes the current user's reaction from [postId] and sets [reactionsCount] locally. */
    suspend fun removeReaction(postId: String, reactionsCount: Int): String? = withContext(Dispatchers.IO) {
        try {
            val response = api.deleteReaction(postId)
            if (response.isSuccessful) {
                // A null reaction type marks the post as having no reaction from the current user.
                profileContentDao.updateReaction(postId, null, reactionsCount)
                null
            } else {
                parseErrorMessage(response)
            }
        } catch (e: Exception) {
            e.message ?: "Unknown error occurred"
        }
    }

    /**
     * Fetches [tab]'s first page (pull-to-refresh) and, on success, replaces the tab's cached rows
     * with it.
     */
    suspend fun refreshTab(tab: ProfileContentTab, userId: String): FetchResult = withContext(Dispatchers.IO) {
        // A null cursor requests the first page.
        when (val result = fetchPage(tab, userId, cursor = null)) {
            is Result.Err -> FetchResult.Error(result.message)
            is Result.Ok -> {
                // Clearing runs only after a successful fetch, so a failed refresh leaves the old
                // rows visible. Clearing first also drops rows from a longer earlier list that the
                // new first page would not overwrite.
                profileContentDao.clearTab(tab.key)
                profileContentDao.upsertAll(
                    result.value.posts.mapIndexed { index, dto -> OwnProfileContentRepositoryKt.toEntity(dto, tab, index.toLong()) }
                )
                FetchResult.Success(result.value.nextCursor)
            }
        }
    }

    sealed interface FetchResult {
        /**
         * A null nextCursor is passed through unchanged from the page response.
         */
        data class Success(val nextCursor: String?) : FetchResult
        data class Error(val message: String) : FetchResult
    }

    /** Streams [tab]'s cached rows, mapped to posts, in page order. */
    fun observePostsTab(tab: ProfileContentTab) =
        profileContentDao.observeTab(tab.key).map { entities -> entities.map { OwnProfileContentRepositoryKt.toPost(it) } }

    /** Streams the REELS tab's cached rows mapped to profile reels. */
    fun observeReelsTab() =
        profileContentDao.observeTab(ProfileContentTab.REELS.key).map { entities -> entities.map { OwnProfileContentRepositoryKt.toProfileReel(it) } }
}
