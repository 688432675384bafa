package com.syterex.deshichain.SocialHome.data.repository

import com.syterex.deshichain.SocialHome.data.local.PostDao
import com.syterex.deshichain.SocialHome.data.local.ReactionSnapshot
import com.syterex.deshichain.SocialHome.domain.model.ReactionBody
import com.syterex.deshichain.SocialNetwork.SocialApiInterface

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Per-post actor — one Channel + one worker coroutine per post id, keyed in
 * a map. Each worker processes its intents strictly in order, then either
 * confirms with the server's reactions_count or rolls back to the last
 * confirmed value. Failure is silent — the revert is the feedback.
 */
@Singleton
class ReactionCoordinator @Inject constructor(
    private val apiInterface: SocialApiInterface,
    private val postDao: PostDao
) {
    /**
     * This is null until attach. Every worker runs in this scope, and startWorker throws without
     * it.
     */
    private var scope: CoroutineScope? = null
    /**
     * Entries are removed only by cancelAll, so a worker stays suspended on its empty channel
     * until then.
     */
    private val channels = ConcurrentHashMap<String, Channel<ReactionIntent>>()
    /**
     * This holds the last state the server accepted per post. Once present, it is the rollback
     * baseline instead of the DB.
     */
    private val confirmed = ConcurrentHashMap<String, ReactionSnapshot>()

    fun attach(scope: CoroutineScope) {
        this.scope = scope
    }

    fun enqueue(intent: ReactionIntent) {
        // If attach was never called, startWorker throws here and nothing is stored, so a later
        // call can retry.
        val channel = channels.computeIfAbsent(intent.postId) { startWorker(it) }
        // With UNLIMITED capacity this fails only on a closed channel, and that result is ignored.
        channel.trySend(intent)
    }

    fun cancelAll() {
        // Closed channels still hand out already-buffered intents, so workers finish those before
        // their loops end.
        channels.values.forEach { it.close() }
        channels.clear()
        confirmed.clear()
    }

    // Discards every intent still queued in the channel.
    private fun drain(channel: Channel<ReactionIntent>) {
        // tryReceive fails on an empty or closed channel, so this never suspends.
        while (channel.tryReceive().isSuccess) { /* drain */ }
    }

    private fun startWorker(postId: String): Channel<ReactionIntent> {
        val channel = Channel<ReactionIntent>(Channel.UNLIMITED)
        val scope = this.scope ?: throw IllegalStateException("ReactionCoordinator not attached to a scope")
        scope.launch {
            // The loop suspends while the queue is empty and ends only after close.
            for (intent in channel) {
                // The baseline is this worker's last confirmed state; the DB
                // is read only while no confirmed state exists yet.
                val rollback = confirmed[postId] ?: postDao.getConfirmedSnapshot(postId)
                    ?: ReactionSnapshot(null, 0)
                try {
                    val confirmedSnapshot = when (intent) {
                        is ReactionIntent.Set -> {
                            val response = apiInterface.addReaction(postId, ReactionBody(intent.type.apiValue))
                            // A non-2xx response is thrown into the catch below, which triggers
                            // the rollback.
                            if (!response.isSuccessful) error("Reaction call failed: ${response.code()}")
                            // The server's count is used when the body carries one. Otherwise the
                            // DB's current count is kept.
                            ReactionSnapshot(
                                viewerReaction = intent.type.apiValue,
                                reactionsCount = response.body()?.post?.reactionsCount
                                    ?: postDao.getReactionsCount(postId)
                            )
                        }
                        is ReactionIntent.Remove -> {
                            val response = apiInterface.deleteReaction(postId)
                            if (!response.isSuccessful) error("Reaction call failed: ${response.code()}")
                            ReactionSnapshot(
                                viewerReaction = null,
                                reactionsCount = postDao.getReactionsCount(postId)
                            )
                        }
                    }
                    postDao.setReactionState(
                        postId,
                        confirmedSnapshot.viewerReaction,
                        confirmedSnapshot.reactionsCount
                    )
                    // This is recorded only after the DB write succeeds. A failed write rolls back
                    // and leaves the baseline unchanged.
                    confirmed[postId] = confirmedSnapshot
                } catch (e: Exception) {
                    // For example, if confirmed is (null, 5) and a LIKE fails, the row returns to
                    // (null, 5).
                    postDao.setReactionState(
                        postId,
                        rollback.viewerReaction,
                        rollback.reactionsCount
                    )
                    // After a failure, the intents queued behind it are discarded.
                    drain(channel)
                }
            }
        }
        return channel
    }
}
