/*
 * Runs one reel action chosen by kind, casting vm to the matching view model, so a mismatched pair
 * throws ClassCastException. Repost kinds apply or request the change first and undo it when it
 * fails, then emit a text on the view model's message flow. Kind 1 streams post analytics into a
 * ResultStateCollector, and kind 3 removes the viewer's reaction locally before committing the
 * removal.
 */
package reel.actions

import androidx.lifecycle.ViewModel
import app.reel.actions.FeedViewModel
import app.post.ReelActionCoroutine
import app.post.ReelsViewModel
import app.profile.content.ContentMapper
import app.profile.social.ReelActionCoroutine as ProfileReelActionCoroutine
import app.profile.social.ReelsViewModel as ProfileReelsViewModel
import dashboard.analytics.AnalyticsViewModel
import dashboard.analytics.ResultStateCollector
import kotlinx.coroutines.withContext

/**
 * Runs one of several view-model actions, selected by [kind];
 * [count] is the extra argument used by kinds 1, 2 and 4.
 */
internal class ReelActionContinuation(
    private val kind: Int,
    private val vm: ViewModel,
    private val reelId: String,
    private val count: Int = 0
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val reelVm = vm as ReelViewModel
                val repository = reelVm.repository
                // Optimistic update, rolled back when the repost fails
                val before = repository.getRepostsCount(reelId)
                // Same optimistic repost as ReelViewModel.repostReel: with 3 reposts the count
                // shows 4 at once and goes back to 3 if repost returns false.
                repository.setRepostsCountLocal(reelId, before + 1)
                val success = repository.repost(reelId)
                if (success) {
                    reelVm.messageEvents.emit("Reel has been reposted")
                } else {
                    repository.setRepostsCountLocal(reelId, before)
                    reelVm.messageEvents.emit("Couldn't repost")
                }
            }
            1 -> {
                val analyticsVm = vm as AnalyticsViewModel
                analyticsVm.repository.getPostAnalytics(reelId, count)
                    .collect(ResultStateCollector(analyticsVm, 3))
            }
            2 -> {
                val reelsVm = vm as ReelsViewModel
                // A thrown exception counts as a failed repost and takes the same fallback path as
                // a false result.
                val ok = try {
                    withContext(reelsVm.ioDispatcher, ReelActionCoroutine(reelsVm, reelId, null, 4))
                } catch (e: Exception) {
                    false
                }
                if (ok) {
                    reelsVm.messageEvents.emit("Reel has been reposted")
                } else {
                    // On failure the reel is rewritten through a ContentMapper built from count;
                    // success leaves the reel untouched.
                    reelsVm.updateReel(reelId, ContentMapper(count, 5))
                    reelsVm.messageEvents.emit("Couldn't repost")
                }
            }
            3 -> {
                val feed = vm as FeedViewModel
                val repo = feed.repository
                val current = repo.getReactionsCount(reelId)
                // The count drops by one but never below zero: 5 becomes 4, and 0 stays 0.
                val restored = (current - 1).coerceAtLeast(0)
                repo.setReactionLocal(reelId, null, restored)
                val rollbackMessage = repo.commitReactionRemoval(reelId)
                // Only a non-null result from commitReactionRemoval is emitted on uiEvents; null
                // emits nothing.
                rollbackMessage?.let { feed.uiEvents.emit(it) }
            }
            else -> {
                // Every kind other than 0 to 3 lands here and does the ProfileReelsViewModel
                // repost, with the same fallback as kind 2.
                val profileVm = vm as ProfileReelsViewModel
                val ok = try {
                    withContext(profileVm.ioDispatcher, ProfileReelActionCoroutine(profileVm, reelId, null, 4))
                } catch (e: Exception) {
                    false
                }
                if (ok) {
                    profileVm.messageEvents.emit("Reel has been reposted")
                } else {
                    profileVm.updateReel(reelId, ContentMapper(count, 7))
                    profileVm.messageEvents.emit("Couldn't repost")
                }
            }
        }
    }
}
