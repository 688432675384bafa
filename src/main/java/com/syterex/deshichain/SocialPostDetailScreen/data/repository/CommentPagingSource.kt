/*
 * Loads one post's comments forward only, with the server's cursor as the page key; each response
 * page becomes a list of Comment, and any failure comes back as LoadResult.Error.
 */
package com.syterex.deshichain.SocialPostDetailScreen.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment

/**
 * Paging 3 source that loads comments for one post. Uses the backend cursor ([CommentsResponseDto.nextCursor])
 * as the page key. Each emission is a list of [Comment] domain objects.
 */
class CommentPagingSource(
    private val apiInterface: SocialApiInterface,
    private val postId: String
) : PagingSource<String, Comment>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Comment> {
        return try {
            val response = apiInterface.getComments(postId, params.key, params.loadSize)
            // A null body counts as a failure, so the !! on the next line cannot throw.
            if (response.isSuccessful && response.body() != null) {
                val dto = response.body()!!
                // nextKey is null once hasMore is false, which ends paging even if the server
                // still sent a cursor.
                LoadResult.Page(
                    data = dto.comments.map { it.toDomain() },
                    prevKey = null,
                    nextKey = if (dto.hasMore) dto.nextCursor else null
                )
            } else {
                LoadResult.Error(Exception("Failed to load comments (Code: ${response.code()})"))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh reload from a null key rather than from the current scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, Comment>): String? = null
}
