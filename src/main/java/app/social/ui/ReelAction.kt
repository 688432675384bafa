package app.social.ui

import com.syterex.deshichain.SocialReels.domain.model.Reel
import reel.actions.ReelViewModel

/**
 * Callbacks for one reel, with code selecting the action: 0 follow the author, 1 love, 2 share,
 * 3 repost, else the reel is on screen. Work runs in viewModelScope, so it continues after the page
 * leaves composition and stops when the ViewModel is cleared.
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
                    viewModel.followAuthor(userId)
                }
            }
            1 -> {
                val userId2 = reel.id
                viewModel.loveReel(userId2)
            }
            2 -> {
                val userId3 = reel.id
                viewModel.shareReel(userId3)
            }
            3 -> {
                val reelId = reel.id
                viewModel.repostReel(reelId)
            }
            else -> {
                viewModel.onReelSeen(reel.id)
            }
        }
    }
}
