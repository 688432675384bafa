/*
 * Turns a Paging LoadParams into a LIMIT/OFFSET window over a wrapped SQL query, runs that query
 * through the supplied loader and returns a Page whose keys are row offsets. The caller-supplied
 * total bounds the window and fills itemsBefore and itemsAfter.
 */
package app.continuation

import androidx.paging.PagingSource
import androidx.room.n1_2
import app.social.ui3.PostActionReference

abstract class RawPagingLoader {
    companion object {
        suspend fun <T : Any> loadRawPage(
            params: PagingSource.LoadParams<Int>,
            sql: n1_2,
            total: Int,
            loadPage: PostActionReference
        ): PagingSource.LoadResult<Int, T> {
            val key = params.key ?: 0
            var offset: Int
            var limit: Int

            when (params) {
                is PagingSource.LoadParams.Prepend -> {
                    // Prepend reads the rows just before key: with key 10 and loadSize 30, offset
                    // is 0 and limit is 10.
                    offset = maxOf(0, key - params.loadSize)
                    limit = minOf(params.loadSize, key)
                }
                is PagingSource.LoadParams.Append -> {
                    offset = key
                    limit = params.loadSize
                }
                is PagingSource.LoadParams.Refresh -> {
                    offset = key
                    limit = params.loadSize
                    // A refresh near the end is moved back so a full page fits: with total 100,
                    // key 90 and loadSize 30, offset becomes 70.
                    if (offset >= total - limit) {
                        offset = maxOf(0, total - limit)
                    }
                }
            }
            // Rows handed to the loader; the query itself keeps the requested limit
            val rowCount = if (offset + limit > total) total - offset else limit

            val pagedQuery = n1_2(
                "SELECT * FROM ( ${sql.a} ) LIMIT $limit OFFSET $offset",
                sql.b
            )
            val items = loadPage(pagedQuery, rowCount)
            // A short or empty page, or one that reaches total, ends appending with a null next
            // key.
            val nextKey = if (items.isNotEmpty() && items.size >= limit && offset + items.size < total) {
                offset + items.size
            } else null

            return PagingSource.LoadResult.Page(
                data = items,
                prevKey = if (offset > 0 && items.isNotEmpty()) offset else null,
                nextKey = nextKey,
                itemsBefore = offset,
                itemsAfter = maxOf(0, total - (offset + items.size))
            )
        }
    }
}
