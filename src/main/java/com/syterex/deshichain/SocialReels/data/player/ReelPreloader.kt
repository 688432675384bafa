/*
 * Starts background downloads of the first megabyte of upcoming reels into the shared disk cache.
 * Each preload call recomputes the lookahead window, cancels jobs for URLs that left it and
 * launches jobs for new ones. Finished or failed jobs remove themselves from inFlight, and
 * cancelAll stops everything.
 */
package com.syterex.deshichain.SocialReels.data.player

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.ConcurrentHashMap

/**
 * Writes the first chunk of upcoming reels into the disk cache.
 */
@Singleton
class ReelPreloader @Inject constructor(
    private val videoCache: ReelVideoCache,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val inFlight = ConcurrentHashMap<String, Job>()

    fun preload(upcomingUrls: List<String>) {
        // Blank URLs are dropped before take and duplicates are merged after it, so ["", "a", "a",
        // "b"] yields only {a}.
        val candidates = upcomingUrls
            .filterNot { it.isBlank() }
            .take(LOOKAHEAD)
            .toSet()

        // cancel anything no longer in the lookahead window
        (inFlight.keys - candidates).forEach { inFlight.remove(it)?.cancel() }

        for (url in candidates) {
            if (inFlight.containsKey(url)) continue
            // The job starts lazily so it is stored in inFlight before its body runs; otherwise a
            // quick finish could try to remove the entry before it was added.
            val job = scope.launch(start = CoroutineStart.LAZY) {
                try {
                    val spec = DataSpec.Builder()
                        .setUri(Uri.parse(url))
                        .setLength(PREFETCH_BYTES)
                        .setFlags(DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION)
                        .build()

                    // read it through the cache data source so it lands in the shared disk cache
                    CacheWriter(videoCache.cacheDataSourceFactory.createDataSource(), spec, null, null).cache()
                } catch (e: Exception) {
                    // failures are ignored
                } finally {
                    // Removes only if the map still holds this job, so a newer job for the same
                    // URL is kept.
                    inFlight.remove(url, coroutineContext[Job]!!)
                }
            }
            inFlight[url] = job
            job.start()
        }
    }

    fun cancelAll() {
        inFlight.values.forEach { it.cancel() }
        inFlight.clear()
    }

    companion object {
        private const val LOOKAHEAD = 2
        private const val PREFETCH_BYTES = 1024L * 1024L // first 1 MB
    }
}
