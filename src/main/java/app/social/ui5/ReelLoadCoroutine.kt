/*
 * Performs one of three reel loading jobs on ReelsViewModel inside a coroutine, chosen by kind:
 * draining events, loading the first page of reels, or appending the next page.
 */
package app.social.ui5

import app.profile.social.ReelsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * kind 0 collects events, kind 1 loads the first page, and any other value loads more.
 */
class ReelLoadCoroutine(private val viewModel: ReelsViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // collect suspends until the flow completes or the coroutine is cancelled, handing
                // each event to NoOpFlowCollector.
                viewModel.events.collect(NoOpFlowCollector)
            }
            1 -> {
                // A null cursor asks for the first page. result.second becomes the cursor for the
                // next load, and null marks that no more pages remain.
                val result = viewModel.profileRepository.getUserReelsForPlayer(viewModel.userId, null)
                if (result != null) {
                    viewModel.reelsState.value = result.first
                    viewModel.pendingReelId = result.second
                    viewModel.active = result.second != null
                    // indexOfFirst gives -1 when reelId is absent, and maxOf clamps that to 0. For
                    // example, a missing id gives 0, while an id at position 3 gives 3.
                    viewModel.currentIndex.value = maxOf(0, result.first.indexOfFirst({ r -> r.id == viewModel.reelId }))
                }
                // Reset even when the repository returns null.
                viewModel.autoPlay.value = false
            }
            else -> {
                val result2 = viewModel.profileRepository.getUserReelsForPlayer(viewModel.userId, viewModel.pendingReelId)
                if (result2 != null) {
                    val reelsState = viewModel.reelsState
                    // New reels are appended after the existing ones, with no duplicate filtering.
                    reelsState.value = reelsState.value + result2.first
                    viewModel.pendingReelId = result2.second
                    viewModel.active = result2.second != null
                }
                // Cleared on both success and a null result, so a later load can start again.
                viewModel.loadingMore = false
            }
        }
    }
}
