/*
 * Wraps the social API and the local post table for a post's detail screen. Network calls go
 * through SocialApiInterface, and most methods fold both non-2xx responses and thrown exceptions
 * into a sealed Success/Error result instead of letting them escape. Post counters in PostDao are
 * written in two ways: by the *Local setters without any network call, or by the reaction and
 * share calls only after the server accepts the request. Error text comes from parseErrorMessage
 * for HTTP failures and from the exception message otherwise. Comments are loaded separately as
 * paged data through CommentPagingSource.
 */
package com.syterex.deshichain.SocialPostDetailScreen.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.syterex.deshichain.SocialHome.data.local.PostDao
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetailResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

@Singleton
class PostDetailRepository @Inject constructor(
    private val apiInterface: SocialApiInterface,
    private val postDao: PostDao,
) {
    /**
     * Turns a failed response into a user-facing message by reading the error body once as text
     * and parsing it as SocialErrorResponse. If the body is absent, is not valid JSON or has no
     * message, it falls back to the status code. For example, a 404 with an HTML body yields
     * "Something went wrong (Code: 404)".
     */
    private fun parseErrorMessage(response: Response<*>): String {
        val errorText = response.errorBody()?.string()
        val parsed = errorText?.let {
            try {
                Gson().fromJson(it, SocialErrorResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }

        return parsed?.message ?: "Something went wrong (Code: ${response.code()})"
    }

    /**
     * Each call builds a new Pager that loads 20 comments per page and asks for the next page when
     * 5 items remain. The factory lambda creates a fresh CommentPagingSource on each refresh,
     * because Paging cannot reuse an invalidated source.
     */
    fun comments(postId: String): Flow<PagingData<Comment>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { CommentPagingSource(apiInterface, postId) }
        ).flow

    suspend fun getPostDetail(postId: String): PostDetailResult {
        return try {
            val response = apiInterface.getPostDetail(postId)
            val body = response.body()
            // A 2xx reply with an empty body is also treated as an error. It then gets the
            // code-based fallback, since there is no error body to parse.
            if (response.isSuccessful && body != null) {
                val detail = body.post.toDomain()
                PostDetailResult.Success(detail)
            } else {
                PostDetailResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            // Thrown failures such as network I/O errors land here, and a null exception message
            // becomes the fixed text.
            PostDetailResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Updates the cached reaction optimistically with no server call. A null type clears the
     * stored reaction, and a count of -1 is stored as 0.
     */
    suspend fun setReactionLocal(postId: String, type: com.syterex.deshichain.SocialHome.domain.model.ReactionType?, count: Int) {
        postDao.setReactionState(
            postId,
            type?.apiValue,
            count.coerceAtLeast(0)
        )
    }

    suspend fun addReaction(postId: String, type: com.syterex.deshichain.SocialHome.domain.model.ReactionType, currentCount: Int): com.syterex.deshichain.SocialPostDetailScreen.domain.model.ReactionSyncResult {
        return try {
            val response = apiInterface.addReaction(postId, com.syterex.deshichain.SocialHome.domain.model.ReactionBody(type.apiValue))
            if (response.isSuccessful) {
                // This prefers the server's reaction count and keeps the caller's currentCount
                // when the body or post is missing. The value is written as is, without the zero
                // floor that setReactionLocal applies.
                val newCount = response.body()?.post?.reactionsCount ?: currentCount
                // The local row is changed only after a 2xx reply, so a failed request leaves the
                // cache as it was.
                postDao.setReactionState(postId, type.apiValue, newCount)
                com.syterex.deshichain.SocialPostDetailScreen.domain.model.ReactionSyncResult.Success(newCount)
            } else {
                com.syterex.deshichain.SocialPostDetailScreen.domain.model.ReactionSyncResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            com.syterex.deshichain.SocialPostDetailScreen.domain.model.ReactionSyncResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    suspend fun removeReaction(postId: String, currentCount: Int): com.syterex.deshichain.SocialPostDetailScreen.domain.model.ReactionSyncResult {
        return try {
            val response = apiInterface.deleteReaction(postId)
            if (response.isSuccessful) {
                // No count is read from the server here. The stored and returned count is exactly
                // the caller's currentCount, with the reaction type cleared to null.
                postDao.setReactionState(postId, null, currentCount)
                com.syterex.deshichain.SocialPostDetailScreen.domain.model.ReactionSyncResult.Success(currentCount)
            } else {
                com.syterex.deshichain.SocialPostDetailScreen.domain.model.ReactionSyncResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            com.syterex.deshichain.SocialPostDetailScreen.domain.model.ReactionSyncResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Writes straight to the cache, and negative counts become 0. The same rule holds for the
     * repost and view setters below.
     */
    suspend fun setCommentsCountLocal(postId: String, count: Int) {
        postDao.setCommentsCount(
            postId,
            count.coerceAtLeast(0)
        )
    }

    suspend fun setRepostsCountLocal(postId: String, count: Int) {
        postDao.setRepostsCount(
            postId,
            count.coerceAtLeast(0)
        )
    }

    suspend fun setViewsCountLocal(postId: String, count: Int) {
        postDao.setViewsCount(
            postId,
            count.coerceAtLeast(0)
        )
    }

    /**
     * The return value is null for a non-2xx reply, an empty body or an exception, so callers
     * cannot tell these cases apart. On success, the server's shares count is cached with a zero
     * floor and the DTO is returned.
     */
    suspend fun sharePost(postId: String): com.syterex.deshichain.SocialHome.domain.model.SharePostResponseDto? {
        return try {
            val response = apiInterface.sharePost(postId)
            if (response.isSuccessful) {
                response.body()?.let {
                    postDao.setSharesCount(postId, it.sharesCount.coerceAtLeast(0))
                    it
                }
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The new comment is mapped to its domain model and returned. The post's cached comment count
     * is not changed here; setCommentsCountLocal does that.
     */
    suspend fun createComment(postId: String, content: String): com.syterex.deshichain.SocialPostDetailScreen.domain.model.CreateCommentResult {
        return try {
            val response = apiInterface.createComment(postId, com.syterex.deshichain.SocialPostDetailScreen.domain.model.CreateCommentBody(content))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                com.syterex.deshichain.SocialPostDetailScreen.domain.model.CreateCommentResult.Success(body.comment.toDomain())
            } else {
                com.syterex.deshichain.SocialPostDetailScreen.domain.model.CreateCommentResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            com.syterex.deshichain.SocialPostDetailScreen.domain.model.CreateCommentResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * The raw response body is passed through as the success payload, and nothing is written to
     * the local table.
     */
    suspend fun reportPost(postId: String, reason: String, additionalDetails: String): com.syterex.deshichain.SocialHome.domain.model.ReportResult {
        return try {
            val response = apiInterface.reportPost(postId, com.syterex.deshichain.SocialHome.domain.model.ReportPostBody(reason, additionalDetails))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                com.syterex.deshichain.SocialHome.domain.model.ReportResult.Success(body)
            } else {
                com.syterex.deshichain.SocialHome.domain.model.ReportResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            com.syterex.deshichain.SocialHome.domain.model.ReportResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    suspend fun repostWithoutThought(postId: String): com.syterex.deshichain.SocialHome.domain.model.RepostResult {
        return try {
            val response = apiInterface.repostPost(postId)
            // The body is checked for null before it is wrapped. An empty 2xx body falls to the
            // error branch, the same as in the other calls.
            if (response.isSuccessful && response.body() != null) {
                com.syterex.deshichain.SocialHome.domain.model.RepostResult.Success(response.body()!!)
            } else {
                com.syterex.deshichain.SocialHome.domain.model.RepostResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            com.syterex.deshichain.SocialHome.domain.model.RepostResult.Error(e.message ?: "Unknown error occurred")
        }
    }
}
