package app.social.ui

import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialReels.domain.model.Reel
import kotlinx.coroutines.launch
import reel.actions.PreloadReelAction
import reel.actions.ReelFollowTask
import reel.actions.ReelViewModel

/**
 * Click callbacks for one reel, with code selecting the action. Work runs in viewModelScope, so it
 * continues after the page leaves composition and stops when the ViewModel is cleared.
 */
class ReelAction(
    val viewModel: ReelViewModel,
    val reel: Reel,
    val code: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (code) {
            0 -> {
                val userId = reel.authorId
                // A null or blank author id launches nothing.
                if (!userId.isNullOrBlank()) {
                    viewModel.viewModelScope.launch(block = PreloadReelAction(viewModel, userId, null, 1))
                }
            }
            1 -> {
                val userId2 = reel.id
                viewModel.viewModelScope.launch(block = PreloadReelAction(viewModel, userId2, null, 2))
            }
            2 -> {
                val userId3 = reel.id
                viewModel.viewModelScope.launch(block = ReelFollowTask(viewModel, userId3, null))
            }
            3 -> {
                val reelId = reel.id
                viewModel.viewModelScope.launch(block = PreloadReelAction(viewModel, reelId, null, 0))
            }
            else -> {
                val reelId2 = reel.id
                val pendingComment = viewModel.pendingComment
                // While pendingComment holds a reel id, further taps do nothing. compareAndSet
                // writes only if the value is still null.
                if (pendingComment.value == null) {
                    pendingComment.compareAndSet(null, reelId2)
                    viewModel.viewModelScope.launch(block = PreloadReelAction(viewModel, reelId2, null, 5))
                }
            }
        }
    }
}
