/*
 * Loads a reel's comments forward only for Paging: each load sends the current cursor and load
 * size to the API, maps the returned comments to domain objects and uses the server's next cursor
 * as the following page key.
 */
package com.syterex.deshichain.SocialReels.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.toDomain
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment

/**
 * Pages the comments of a reel, keyed by the cursor the server returns.
 */
class ReelCommentPagingSource(
    private val apiInterface: SocialApiInterface,
    private val reelId: String,
) : PagingSource<String, Comment>() {

    /**
     * A null refresh key makes each refresh restart from the first page, where the cursor is null.
     */
    override fun getRefreshKey(state: PagingState<String, Comment>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Comment> {
        return try {
            val cursor = params.key
            val limit = params.loadSize
            val response = apiInterface.getReelComments(
                reelId,
                cursor,
                limit,
            )

            // A failed status or missing body ends the load with an error naming the HTTP code,
            // for example "Failed to load comments (404)".
            if (!response.isSuccessful || response.body() == null) {
                return LoadResult.Error(Exception("Failed to load comments (${response.code()})"))
            }

            val dto = response.body()!!
            LoadResult.Page(
                data       = dto.comments.map { it.toDomain() },
                prevKey    = null,
                nextKey    = dto.nextCursor,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
