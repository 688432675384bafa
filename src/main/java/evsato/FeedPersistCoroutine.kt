/*
 * Fetches the first page of one feed type from the social API and replaces that feed's cached
 * posts and paging keys in Room. syncFeed picks the endpoint for the feed type and throws on a
 * non-2xx answer. It then hands the body to persistFeedPosts, which returns the number of posts
 * stored. Viewer reactions already stored for the feed are read before the old rows are cleared,
 * so they can be merged into the incoming posts.
 */
package evsato

import android.util.Log
import androidx.room.withTransaction
import com.syterex.deshichain.SocialHome.data.local.PostRemoteKey
import com.syterex.deshichain.SocialHome.data.repository.resolveViewerReaction
import com.syterex.deshichain.SocialHome.data.repository.toEntity
import com.syterex.deshichain.SocialHome.domain.model.FeedType
import com.syterex.deshichain.SocialHome.domain.model.PostsResponseDto
import com.syterex.deshichain.SocialHome.domain.model.reportsViewerReaction
import com.syterex.deshichain.worker.SocialEvsaToWorker
import retrofit2.HttpException

internal suspend fun SocialEvsaToWorker.syncFeed(feedType: FeedType): Int {
    // First page (no cursor) of the feed's own endpoint, 20 posts as the paged feed loads.
    val response = when (feedType) {
        FeedType.FOR_YOU -> api.getPosts(null, 20)
        FeedType.FOLLOWING -> api.getFollowingPosts(null, 20)
        FeedType.CRYPTO -> api.getCryptoPosts(null, 20)
        FeedType.TRENDING -> api.getTrendingFeed(null, 20)
        FeedType.NEAR_ME -> api.getNearMeFeed(null, 20)
    }
    // A non-2xx answer throws, so the worker retries.
    if (!response.isSuccessful) throw HttpException(response)

    return persistFeedPosts(feedType, response.body()!!)
}

/**
 * Persists a feed response to Room (replacing existing data for the feed type).
 */
private suspend fun SocialEvsaToWorker.persistFeedPosts(
    feedType: FeedType,
    response: PostsResponseDto
): Int {
    val postDao = database.postDao()
    val feedKey = feedType.name
    // Read before the transaction clears the feed; after the clear, these rows and their reactions
    // would be gone.
    val localReactions = postDao.getViewerReactionsForFeed(feedKey)

    // The clears and the upserts run in one Room transaction, so they commit together or not at
    // all.
    val count = database.withTransaction {
        // Clear old data for this feed type
        database.remoteKeyDao().clear(feedKey)
        database.postDao().clear(feedKey)

        // Posts whose toEntity returns null are dropped, but index still counts them, so pageOrder
        // can have gaps. For example, with three posts and the second dropped, the stored orders
        // are 0 and 2.
        val entities = response.posts.mapIndexedNotNull { index, dto ->
            dto.toEntity(feedType)?.copy(
                viewerReaction = resolveViewerReaction(
                    incomingViewerReaction = dto.viewerReaction,
                    incomingIsOwn = dto.reportsViewerReaction,
                    localViewerReaction = localReactions[dto._id],
                ),
                pageOrder = index.toLong(),
            )
        }

        // Every post of this page gets the same nextCursor taken from the response.
        val remoteKeys = entities.map { entity ->
            PostRemoteKey(
                postId = entity.id,
                feedType = feedType.name,
                nextCursor = response.nextCursor
            )
        }

        database.postDao().upsertAll(entities)
        database.remoteKeyDao().upsertAll(remoteKeys)
        // The transaction yields the number of entities written, which can be lower than the
        // number of DTOs received.
        entities.size
    }

    Log.d("SocialEvsaToWorker", "Silently synced $count posts for feedType=${feedType.name}")
    return count
}
