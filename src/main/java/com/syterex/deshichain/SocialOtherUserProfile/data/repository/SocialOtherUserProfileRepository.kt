/*
 * Wraps the social API calls behind another user's profile screen: loading the profile, following
 * and unfollowing, reacting, sharing, reposting and reporting posts, paging that user's feeds, and
 * listing followers and following. Every call is moved onto Dispatchers.IO, and each Retrofit
 * Response is turned into a result the caller can branch on: a result type, a nullable error
 * string, or a nullable payload. Non-2xx responses get their message from parseErrorMessage, and
 * thrown exceptions become their own message or a generic fallback. The repository keeps no
 * mutable state; only the profile fetch is a Flow, and the rest are single suspend calls.
 */
package com.syterex.deshichain.SocialOtherUserProfile.data.repository

import com.syterex.deshichain.SocialHome.domain.model.PostsResponseDto
import com.syterex.deshichain.SocialHome.domain.model.ReactionBody
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.ReportPostBody
import com.syterex.deshichain.SocialHome.domain.model.SharePostResponseDto
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowActionResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListPage
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListPageResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfileResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserPostsPage
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserPostsResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserReelsPage
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserReelsResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResponse
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.Response

@Singleton
class SocialOtherUserProfileRepository @Inject constructor(
    private val apiInterface: SocialApiInterface
) {

    /**
     * Parses an error response body and returns a user-friendly error message.
     */
    private fun parseErrorMessage(response: Response<*>): String {
        // The error body is read into a string once here and that value is used for both the null
        // check and the parse, so nothing reads the body a second time.
        val errorBody = response.errorBody()?.string()
        
        return if (errorBody != null) {
            // A body that is not valid JSON, such as an HTML error page, makes Gson throw, and the
            // catch below falls back to the status-code message.
            try {
                val errorResponse = Gson().fromJson(errorBody, SocialErrorResponse::class.java)
                // A body without a message field gives a null message, so a 404 whose JSON carries
                // no message becomes "Something went wrong (Code: 404)".
                errorResponse?.message ?: "Something went wrong (Code: ${response.code()})"
            } catch (e: Exception) {
                // If parsing fails, use default error message
                "Something went wrong (Code: ${response.code()})"
            }
        } else {
            "Something went wrong (Code: ${response.code()})"
        }
    }

    /**
     * Fetches a user's public profile by username.
     * Automatically runs on IO dispatcher.
     */
    fun getOtherUserProfile(username: String): Flow<SocialOtherUserProfileResult> = flow {
        // Collectors get Loading before the request starts and then exactly one terminal result.
        // Because the flow is cold, each new collection repeats the request.
        emit(SocialOtherUserProfileResult.Loading)

        // The result is built inside the try and emitted after it, so an exception thrown by a
        // downstream collector during emit is not caught here and reported as a profile error.
        val result: SocialOtherUserProfileResult = try {
            val response = apiInterface.getOtherUserProfile(username)
            
            if (response.isSuccessful) {
                val responseBody = response.body()
                // A 2xx response with no body, or a body without a profile, is treated as an error
                // rather than a success.
                val profile = responseBody?.profile
                
                if (profile != null) {
                    SocialOtherUserProfileResult.Success(profile)
                } else {
                    SocialOtherUserProfileResult.Error("Empty profile response")
                }
            } else {
                SocialOtherUserProfileResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            SocialOtherUserProfileResult.Error(e.message ?: "Unknown error occurred")
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Follows a user by userId.
     * Returns null when successful, error message string when failed.
     */
    suspend fun follow(userId: String): String? = withContext(Dispatchers.IO) {
        // Null means the follow went through. The response body is never read, unlike followUser,
        // which reports the server's following flag.
        try {
            val response = apiInterface.followUser(userId)

            when {
                response.isSuccessful -> null

                else -> {
                    parseErrorMessage(response)
                }
            }
        } catch (e: Exception) {
            e.message ?: "Unknown error occurred"
        }
    }

    // <editor-fold desc="Follow / Unfollow">
    
    /**
     * Follows a user. Returns FollowActionResult indicating success or error.
     */
    suspend fun followUser(userId: String): FollowActionResult = withErrorHandling {
        // The request runs inside withErrorHandling, so it executes on IO and its failures come
        // back as FollowActionResult.Error.
        apiInterface.followUser(userId)
    }
    
    /**
     * Unfollows a user. Returns FollowActionResult indicating success or error.
     */
    suspend fun unfollowUser(userId: String): FollowActionResult = withErrorHandling {
        apiInterface.unfollowUser(userId)
    }

    // </editor-fold>

    // <editor-fold desc="Update Reaction (like) / Delete Reaction (unlike)">

    /**
     * Adds a reaction or updates the current reaction on a post.
     * Returns error message string when failed, null when successful.
     */
    suspend fun addReaction(postId: String, type: ReactionType): String? =
        withContext(Dispatchers.IO) {
            try {
                // The server receives type.apiValue, not the enum name. Adding a reaction when one
                // already exists updates it through the same call.
                val response = apiInterface.addReaction(postId, ReactionBody(type.apiValue))
                if (response.isSuccessful) null
                else parseErrorMessage(response)
            } catch (e: Exception) {
                e.message ?: "Unknown error occurred"
            }
        }

    /**
     * Removes an existing reaction from a post.
     * Returns error message string when failed, null when successful.
     */
    suspend fun removeReaction(postId: String): String? =
        withContext(Dispatchers.IO) {
            try {
                // Only the postId is sent; no reaction type is needed to remove a reaction.
                val response = apiInterface.deleteReaction(postId)
                if (response.isSuccessful) null
                else parseErrorMessage(response)
            } catch (e: Exception) {
                e.message ?: "Unknown error occurred"
            }
        }

    // </editor-fold>


    suspend fun sharePost(postId: String): SharePostResponseDto? =
        withContext(Dispatchers.IO) {
            try {
                val response = apiInterface.sharePost(postId)
                // Returns null for a non-2xx status, for a thrown exception, and for a 2xx
                // response with an empty body, so a caller cannot tell these cases apart.
                if (response.isSuccessful) response.body() else null
            } catch (e: Exception) {
                null
            }
        }

    suspend fun repost(postId: String): String? =
        withContext(Dispatchers.IO) {
            try {
                // Uses the same convention as follow: null for success, a message for failure.
                val response = apiInterface.repostPost(postId)
                if (response.isSuccessful) null
                else parseErrorMessage(response)
            } catch (e: Exception) {
                e.message ?: "Unknown error occurred"
            }
        }

    suspend fun reportPost(postId: String, reason: String, description: String): String? =
        withContext(Dispatchers.IO) {
            try {
                // The reason and description are sent together in one ReportPostBody.
                val response = apiInterface.reportPost(postId, ReportPostBody(reason, description))
                if (response.isSuccessful) null
                else parseErrorMessage(response)
            } catch (e: Exception) {
                e.message ?: "Unknown error occurred"
            }
        }

    // <editor-fold desc="User Feeds (Posts / Reels / Reposts / Liked)">

    /**
     * Fetches a user's posts (cursor pagination).
     */
    suspend fun getUserPosts(userId: String, cursor: String?): UserPostsResult = fetchPosts(cursor) {
        // The page size is fixed at 20 and the caller's cursor is passed straight through. Passing
        // a null cursor requests the first page.
        apiInterface.getUserPosts(userId, cursor, 20)
    }

    /**
     * Fetches a user's reels (grid), mapped to profile reels.
     */
    suspend fun getUserReels(userId: String, cursor: String?): UserReelsResult =
        withContext(Dispatchers.IO) {
            try {
                val response = apiInterface.getUserReels(userId, cursor, 20)

                if (response.isSuccessful) {
                    val body = response.body()
                    // A missing posts list becomes an empty list, so a body without posts still
                    // yields a Success with zero reels instead of an error.
                    val reels = (body?.posts.orEmpty()).map { SocialOtherUserProfileRepositoryKt.toProfileReel(it) }
                    // hasMore comes only from the cursor: a non-null nextCursor gives true, and a
                    // null one gives false, which marks the last page.
                    UserReelsResult.Success(
                        UserReelsPage(
                            reels = reels,
                            nextCursor = body?.nextCursor,
                            hasMore = body?.nextCursor != null
                        )
                    )
                } else {
                    UserReelsResult.Error(parseErrorMessage(response))
                }
            } catch (e: Exception) {
                UserReelsResult.Error(e.message ?: "Unknown error occurred")
            }
        }

    /**
     * Fetches a user's reposts (cursor pagination) — same shape as posts.
     */
    suspend fun getUserReposts(userId: String, cursor: String?): UserPostsResult = fetchPosts(cursor) {
        // Reposts come back in the same PostsResponseDto shape, so they share the posts mapping
        // and page logic in fetchPosts.
        apiInterface.getUserReposts(userId, cursor, 20)
    }

    /**
     * Fetches the posts a user has liked (cursor pagination) — same shape as posts.
     */
    suspend fun getUserLiked(userId: String, cursor: String?): UserPostsResult = fetchPosts(cursor) {
        apiInterface.getUserLiked(userId, cursor, 20)
    }

    /**
     * Fetches a user's reels feed in the posts shape, for the profile's media tab.
     */
    suspend fun getUserMedia(userId: String, cursor: String?): UserPostsResult = fetchPosts(cursor) {
        // Calls the reels endpoint but maps the results through fetchPosts, so the media tab gets
        // posts-shaped items, whereas getUserReels maps them with toProfileReel.
        apiInterface.getUserReels(userId, cursor, 20)
    }

    /**
     * Fetches reels and adapts them to the reel viewer's model, paired with the next cursor.
     * Returns null on failure.
     */
    suspend fun getUserReelsForPlayer(userId: String, cursor: String?) =
        withContext(Dispatchers.IO) {
            try {
                val response = apiInterface.getUserReels(userId, cursor, 20)

                if (response.isSuccessful) {
                    val body = response.body()
                    
                    // Each item is mapped with toReel for the viewer, not toProfileReel as in the
                    // grid.
                    val reels = (body?.posts.orEmpty()).map { SocialOtherUserProfileRepositoryKt.toReel(it) }
                    // A successful last page returns a Pair with a null cursor, while any failure
                    // returns null for the whole result. This lets callers tell the end of the
                    // feed apart from an error.
                    Pair(reels, body?.nextCursor)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Shared fetch + map for the posts-shaped feeds (posts / reposts / liked).
     */
    private suspend fun fetchPosts(
        cursor: String?,
        call: suspend () -> Response<PostsResponseDto>
    ): UserPostsResult = withContext(Dispatchers.IO) {
        try {
            // The lambda runs inside this withContext, so the network call executes on IO and any
            // exception it throws is caught below.
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                // The page is built as in getUserReels: an absent list becomes empty, and hasMore
                // is true exactly when nextCursor is non-null.
                UserPostsResult.Success(
                    UserPostsPage(
                        posts = (body?.posts.orEmpty()).map { SocialOtherUserProfileRepositoryKt.toDomain(it) },
                        nextCursor = body?.nextCursor,
                        hasMore = body?.nextCursor != null
                    )
                )
            } else {
                UserPostsResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            UserPostsResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    // </editor-fold>

    // <editor-fold desc="Followers / Following lists">

    /**
     * Fetches the list of followers for the given user with cursor-based pagination.
     */
    suspend fun getFollowers(userId: String, cursor: String?): FollowListPageResult = withContext(Dispatchers.IO) {
        try {
            val response = apiInterface.getFollowers(userId, cursor, 20)
            if (response.isSuccessful) {
                val body = response.body()
                // Unlike the post feeds, hasMore here is taken from the server's own flag rather
                // than from the cursor. It defaults to false when the body or the flag is missing,
                // so a page with a cursor but a null flag still reports no more pages.
                FollowListPageResult.Success(
                    FollowListPage(
                        users = body?.followers.orEmpty(),
                        nextCursor = body?.nextCursor,
                        hasMore = body?.hasMore ?: false
                    )
                )
            } else {
                FollowListPageResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            FollowListPageResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Fetches the list of users the given user is following, with cursor-based pagination.
     */
    suspend fun getFollowing(userId: String, cursor: String?): FollowListPageResult = withContext(Dispatchers.IO) {
        try {
            val response = apiInterface.getFollowing(userId, cursor, 20)
            if (response.isSuccessful) {
                val body = response.body()
                // Reads the following list from the body, where getFollowers reads followers;
                // otherwise the paging rules are the same.
                FollowListPageResult.Success(
                    FollowListPage(
                        users = body?.following.orEmpty(),
                        nextCursor = body?.nextCursor,
                        hasMore = body?.hasMore ?: false
                    )
                )
            } else {
                FollowListPageResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            FollowListPageResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    // </editor-fold>

    /**
     * Common helper for handling follow/unfollow API calls.
     */
    private suspend fun withErrorHandling(
        apiCall: suspend () -> Response<SocialFollowResponse>
    ): FollowActionResult = withContext(Dispatchers.IO) {
        try {
            val response = apiCall()
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx response with a null body becomes Error("Empty response").
                body?.let {
                    // A missing following flag is read as false, so a successful follow whose body
                    // omits the flag reports following = false.
                    FollowActionResult.Success(following = it.following ?: false)
                } ?: FollowActionResult.Error("Empty response")
            } else {
                // Non-2xx follow and unfollow responses reuse the same error-body parsing as every
                // other call.
                FollowActionResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            FollowActionResult.Error(e.message ?: "Unknown error occurred")
        }
    }
}
