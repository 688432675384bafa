package com.syterex.deshichain.SocialReels.data.player

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Process-wide, on-disk video cache.
 *
 * Wraps a [DefaultDataSource.Factory] upstream in a [CacheDataSource.Factory].
 *
 * One [SimpleCache] instance per process.
 */
@Singleton
class ReelVideoCache @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /** Upstream HTTP factory; only hit on a cache miss. */
    private val upstreamFactory: DataSource.Factory by lazy {
        // Redirects that switch between http and https are followed. Connecting and reading each
        // give up after 8 s.
        val upstream = DefaultHttpDataSource.Factory().apply {
            setAllowCrossProtocolRedirects(true)
            setConnectTimeoutMs(8_000)
            setReadTimeoutMs(8_000)
        }
        // DefaultDataSource also serves non-network URIs such as file and content ones, and sends
        // only network URIs upstream.
        DefaultDataSource.Factory(context, upstream)
    }

    /** Disk cache shared across all reel players. */
    val cache: SimpleCache by lazy {
        // Only one SimpleCache may use a directory per process, and a second one throws. The
        // singleton with a lazy field keeps it to one. Past MAX_BYTES, least recently used data is
        // evicted.
        SimpleCache(
            File(context.cacheDir, DIR_NAME),
            LeastRecentlyUsedCacheEvictor(MAX_BYTES),
            StandaloneDatabaseProvider(context.applicationContext),
        )
    }

    /** Read-through factory: cache first, upstream on miss, write-through into the cache. */
    val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        // Misses are written back into the same cache, so the players and the preloader share the
        // bytes on disk.
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setCacheWriteDataSinkFactory(CacheDataSink.Factory().setCache(cache))
            // any cache IO failure falls back to upstream HTTP
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    companion object {
        private const val DIR_NAME = "reel_video_cache"
        /**
         * 200 × 1024 × 1024 = 209,715,200 bytes.
         */
        private const val MAX_BYTES: Long = 200L * 1024 * 1024 // 200 MB LRU
    }
}
