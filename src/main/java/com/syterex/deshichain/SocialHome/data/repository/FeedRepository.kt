/*
 * FeedRepository connects the remote social API with the local Room database, which acts as the
 * single cache that the feed UI reads. Feed pages always come from the database's paging source,
 * while PostRemoteMediator fills that cache from the network. Write actions call the API first and
 * change cached rows (reaction state, counts, deletions) only after the server reports success.
 * Network and server failures come back as values (a null or message String, a Result type, or a
 * null DTO) instead of being thrown. The local setters let callers write cache values directly,
 * apart from any server call.
 */
package com.syterex.deshichain.SocialHome.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase
import com.syterex.deshichain.SocialHome.domain.model.FeedType
import com.syterex.deshichain.SocialHome.domain.model.ReactionBody
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.ReportPostBody
import com.syterex.deshichain.SocialHome.domain.model.DeletePostResult
import com.syterex.deshichain.SocialHome.domain.model.ReportResult
import com.syterex.deshichain.SocialHome.domain.model.RepostResult
import com.syterex.deshichain.SocialHome.domain.model.SharePostResponseDto
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.google.gson.Gson
import social.http.ImpressionBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class FeedRepository @Inject constructor(
    private val apiInterface: SocialApiInterface,
    private val database: SocialAppDatabase
) {

    /**
     * Each page holds 20 items, and a new load starts when the list scrolls within 5 items of a
     * loaded edge. The source is keyed by feedType.name, so each feed type reads its own cached
     * rows. The factory lambda builds a new PagingSource each time the data is invalidated, and
     * each cached entity is mapped to a domain Post before it reaches collectors.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun feed(feedType: FeedType): Flow<PagingData<Post>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 5,
            initialLoadSize = 20
        ),
        remoteMediator = PostRemoteMediator(feedType, apiInterface, database),
        pagingSourceFactory = { database.postDao().pagingSource(feedType.name) }
    ).flow.map { pagingData -> pagingData.map { it.toDomain() } }

    /** True if any posts are cached for this feed. */
    suspend fun hasAnyCachedPosts(feedType: FeedType): Boolean =
        database.postDao().hasAnyPosts(feedType.name)

    // Returns null on success, or an error message string on failure.
    suspend fun commitReaction(postId: String, type: ReactionType): String? {
        return try {
            val response = apiInterface.addReaction(postId, ReactionBody(type.apiValue))
            if (response.isSuccessful) {
                val body = response.body()
                val serverCount = body?.post?.reactionsCount
                // The server's count is used only when both the body and its post count are
                // present. For example, if the server returns 12, then 12 is stored. If either is
                // missing, the cached count is written back unchanged (a cached 5 stays 5).
                // Negative values are clamped to 0.
                val finalCount = if (body != null && serverCount != null) {
                    serverCount
                } else {
                    database.postDao().getReactionsCount(postId)
                }
                database.postDao().setReactionState(postId, type.apiValue, finalCount.coerceAtLeast(0))

                null // Success!
            } else {
                // Return the error message sent by the backend
                parseErrorMessage(response)
            }
        } catch (e: Exception) {
            // Exceptions such as I/O failures become a message here, and a fallback text is used
            // when the exception has no message of its own.
            e.message ?: "Couldn't add reaction"
        }
    }

    // Same logic for removing a reaction
    suspend fun commitReactionRemoval(postId: String): String? {
        return try {
            val response = apiInterface.deleteReaction(postId)
            if (response.isSuccessful) {
                // Clear the reaction state and keep the locally cached count.
                val current = database.postDao().getReactionsCount(postId)
                // Only the viewer's reaction is cleared, and the count is not decremented. In this
                // class, setReactionLocal is the method that can write a lowered count.
                database.postDao().setReactionState(postId, null, current.coerceAtLeast(0))
                null // Success!
            } else {
                parseErrorMessage(response) // Return the error
            }
        } catch (e: Exception) {
            e.message ?: "Couldn't remove reaction"
        }
    }

    // Extracts the 'message' from the failed Retrofit response
    private fun parseErrorMessage(response: Response<*>): String {
        // Convert the raw error body into a JSON string
        val errorBodyString = response.errorBody()?.string()

        // The message stays null when there is no error body, when the JSON does not parse, or
        // when it has no message field. In each of those cases the code-based fallback is
        // returned, for example "Something went wrong (Code: 404)".
        var message: String? = null
        if (errorBodyString != null) {
            try {
                // Parse it into our SocialErrorResponse mapper
                val errorObj = Gson().fromJson(errorBodyString, SocialErrorResponse::class.java)
                message = errorObj?.message
            } catch (e: Exception) {
            }
        }

        // Return the backend message if it exists, otherwise fallback to a code message
        return message ?: "Something went wrong (Code: ${response.code()})"
    }

    suspend fun getReactionsCount(postId: String): Int {
        return database.postDao().getReactionsCount(postId)
    }

    suspend fun getViewerReaction(postId: String): String? {
        return database.postDao().getViewerReaction(postId)
    }
    /**
     * Passing a null type clears the viewer's reaction. The count is clamped, so -1 is stored as
     * 0.
     */
    suspend fun setReactionLocal(postId: String, type: ReactionType?, count: Int) {
        database.postDao().setReactionState(postId, type?.apiValue, count.coerceAtLeast(0))
    }

    /**
     * This method returns the same null-or-message result as commitReaction. It does not change
     * cached following state; setFollowingLocal does that separately.
     */
    suspend fun followUser(postId: String): String? {
        return try {
            val response = apiInterface.followUser(postId)
            if (response.isSuccessful) {
                null // Returns null meaning success
            } else {
                parseErrorMessage(response) // Return specific server validation error
            }
        } catch (e: Exception) {
            e.message ?: "Unknown error occurred"
        }
    }

    suspend fun repostWithoutThought(postId: String): RepostResult {
        return try {
            val response = apiInterface.repostPost(postId)
            // A 2xx response with an empty body is treated as an error. Because such a response
            // has no error body, the message becomes "Something went wrong (Code: 200)".
            if (response.isSuccessful && response.body() != null) {
                RepostResult.Success(response.body()!!)
            } else {
                RepostResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            RepostResult.Error(e.message ?: "Unknown error occurred")
        }
    }
    suspend fun getRepostsCount(postId: String): Int = database.postDao().getRepostsCount(postId)

    /**
     * The count is clamped the same way as the reaction count, so a negative value is stored as 0.
     */
    suspend fun setRepostsCountLocal(postId: String, repostsCount: Int) {
        database.postDao().setRepostsCount(postId, repostsCount.coerceAtLeast(0))
    }

    /**
     * Unlike the other setters, this one is keyed by an author id rather than a post id.
     */
    suspend fun setFollowingLocal(authorId: String, isFollowing: Boolean) {
        database.postDao().setFollowingForAuthor(authorId, isFollowing)
    }

    /**
     * Both an HTTP failure and an exception return null, so callers cannot tell the two apart, and
     * no server message is parsed. The cached share count is written only when the response has a
     * body.
     */
    suspend fun sharePost(postId: String): SharePostResponseDto? {
        return try {
            val response = apiInterface.sharePost(postId)
            if (response.isSuccessful) {
                val body = response.body()
                // Update local count if the server returns it
                body?.let {
                    database.postDao().setSharesCount(postId, it.sharesCount.coerceAtLeast(0))
                }
                body
            } else null
        } catch (e: Exception) {
            null
        }
    }

    suspend fun reportPost(postId: String, reason: String, description: String): ReportResult {
        return try {
            val response = apiInterface.reportPost(postId, ReportPostBody(reason, description))
            if (response.isSuccessful && response.body() != null) {
                ReportResult.Success(response.body()!!)
            } else {
                ReportResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            ReportResult.Error(e.message ?: "Unknown error occurred")
        }
    }
    /**
     * The cached row is removed only after the server confirms the delete. On failure the cache is
     * left unchanged.
     */
    suspend fun deletePost(postId: String): DeletePostResult {
        return try {
            val response = apiInterface.deletePost(postId)
            if (response.isSuccessful) {
                // The post leaves every feed it was cached in.
                database.postDao().deletePost(postId)
                DeletePostResult.Success
            } else {
                DeletePostResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            DeletePostResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    // Best-effort; failures are ignored.
    suspend fun trackImpressions(postIds: List<String>) {
        // An empty list skips the network call entirely.
        if (postIds.isEmpty()) return
        try {
            apiInterface.trackImpressions(ImpressionBody(postIds))
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }



}
