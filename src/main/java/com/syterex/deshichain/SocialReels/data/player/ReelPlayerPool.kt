package com.syterex.deshichain.SocialReels.data.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands out [ExoPlayer] instances to the pager. The current reel is always
 * leased; players that are not leased are kept paused in an idle queue for reuse.
 */
@Singleton
class ReelPlayerPool @Inject constructor(
    @ApplicationContext private val context: Context,
    private val videoCache: ReelVideoCache,
) {

    /**
     * Idle players hold no media item, because release() stops and clears them before queueing
     * them here.
     */
    private val idle = ArrayDeque<ExoPlayer>()
    /**
     * Insertion order makes keys.first() the oldest lease. Re-acquiring a URL that is already
     * leased returns early and does not move it.
     */
    private val leased = LinkedHashMap<String, ExoPlayer>()

    private fun newPlayer(): ExoPlayer {
        // The cache-backed factory replaces the plain one, so playback reads bytes that
        // ReelPreloader already wrote to disk.
        val mediaSourceFactory = DefaultMediaSourceFactory(
            DefaultDataSource.Factory(context),
            DefaultExtractorsFactory(),
        ).setDataSourceFactory(videoCache.cacheDataSourceFactory)
        // Playback starts once 250 ms is buffered, or 500 ms after a stall. Loading stops at 15 s
        // buffered.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs = */ 2_000,
                /* maxBufferMs = */ 15_000,
                /* bufferForPlaybackMs = */ 250,
                /* bufferForPlaybackAfterRebufferMs = */ 500,
            )
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        return ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(loadControl)
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ONE // loop the current reel
                // Prepared players stay paused until the caller sets playWhenReady.
                playWhenReady = false
            }
    }

    /** Returns a player retargeted at [mediaUrl]. Recycles an idle one if possible, otherwise the oldest leased one. */
    fun acquire(mediaUrl: String): ExoPlayer {
        leased[mediaUrl]?.let { return it }
        // With nothing idle, the oldest lease is taken over. If no players exist at all,
        // keys.first() throws, so warmUp() must run first.
        val player = idle.removeFirstOrNull() ?: run {
            // no idle player left; repurpose the oldest leased player
            leased.remove(leased.keys.first())!!.also { old ->
                old.stop()
                old.clearMediaItems()
            }
        }
        player.setMediaItem(MediaItem.fromUri(mediaUrl))
        player.prepare()
        leased[mediaUrl] = player
        return player
    }

    fun pauseAll() {
        for (player in leased.values) player.playWhenReady = false
    }

    fun prepareAhead(mediaUrl: String) {
        if (leased.containsKey(mediaUrl)) return
        // This never takes a leased player. With no idle player the prepare is simply skipped.
        val player = idle.removeFirstOrNull() ?: return
        player.setMediaItem(MediaItem.fromUri(mediaUrl))
        player.prepare()
        // Because it counts as leased, it can be the first player that acquire() recycles.
        leased[mediaUrl] = player
    }

    fun release(mediaUrl: String) {
        leased.remove(mediaUrl)?.let { player ->
            player.playWhenReady = false
            player.stop()
            player.clearMediaItems()
            idle.addLast(player)
        }
    }

    /**
     * This leaves the pool empty, so warmUp() must run again before acquire().
     */
    fun releaseAll() {
        idle.forEach { it.release() }
        leased.values.forEach { it.release() }
        idle.clear()
        leased.clear()
    }

    /** Fills the idle queue with new players until the pool holds [POOL_SIZE] players. */
    fun warmUp() {
        // Leased players are counted too, so repeated calls never grow the pool past POOL_SIZE.
        while (idle.size + leased.size < POOL_SIZE) idle.addLast(newPlayer())
    }

    companion object {
        private const val POOL_SIZE = 3
    }
}
