/*
 * Runs TopicsService.fetchTopics in a new Main-dispatcher coroutine on each call and returns that
 * Deferred passed through toFuture.
 */
package topics.client

import futures.toFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import topicsapi.TopicsRequest
import topicsapi.TopicsService

class TopicsFetcher(
    @JvmField val service: TopicsService,
) : TopicsProvider() {
    fun fetchTopics(request: TopicsRequest) =
        toFuture(CoroutineScope(Dispatchers.Main).async { service.fetchTopics(request) })
}
