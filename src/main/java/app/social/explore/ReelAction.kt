/*
 * Runs one of several reel actions, chosen by `mode`. Mode 0 marks every reel by the same author
 * as followed, then launches `ReelsTask`. Modes 1 and 3 both call `likeReel`. Mode 2 acts only on
 * a reel that currently has a viewer reaction: it applies a local update, then launches
 * `ReelReactionTask` with the snapshot taken before that update. Any other mode selects the reel
 * and starts loading it, but only when no reel is selected yet.
 */
package app.social.explore

import androidx.lifecycle.viewModelScope
import app.reel.actions.ReelReactionTask
import app.reel.actions.ReelsTask
import app.reel.actions.ReelsViewModel
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.syterex.deshichain.SocialReels.data.local.SwitchingFunction
import kotlinx.coroutines.launch

class ReelAction(
    private val viewModel: ReelsViewModel,
    private val reel: Reel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val authorId = reel.authorId
                // A null or blank author id leaves the list unchanged and starts no request.
                if (authorId != null && !authorId.isBlank()) {
                    val reels = viewModel.reels
                    // Mark every reel of this author as followed before the request finishes.
                    reels.value = reels.value.map { item ->
                        if (item.authorId == authorId) item.copy(isFollowing = true) else item
                    }
                    viewModel.viewModelScope.launch(block = ReelsTask(viewModel, authorId, null, 1))
                }
            }
            1 -> viewModel.likeReel(reel.id)
            2 -> {
                val reelId = reel.id
                val current = viewModel.reels.value.firstOrNull { it.id == reelId }
                // The reel is looked up again in current state rather than taken from the captured
                // `reel`, which may be stale. Without a reaction there is nothing to undo, so the
                // action does nothing.
                if (current != null && current.viewerReaction != null) {
                    viewModel.updateReel(reelId, SwitchingFunction(29))
                    viewModel.viewModelScope.launch(block = ReelReactionTask(viewModel, reelId, current, null, 1))
                }
            }
            3 -> viewModel.likeReel(reel.id)
            else -> {
                val reelId = reel.id
                val selectedReel = viewModel.selectedReel
                // A non-null `selectedReel` blocks further taps, and this action never clears it.
                if (selectedReel.value == null) {
                    selectedReel.value = reelId
                    viewModel.viewModelScope.launch(block = ReelsTask(viewModel, reelId, null, 5))
                }
            }
        }
    }
}
