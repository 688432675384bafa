/*
 * Runs one of several reel actions against a ReelsViewModel, chosen by an integer code, so a
 * single class can act as different no-argument click handlers. Cases that change reel state edit
 * the view model's lists first and then call the matching view model helper.
 */
package app.social.ui5

import androidx.lifecycle.viewModelScope
import app.profile.social.followAndUpdate
import app.profile.social.removeReaction
import app.profile.social.shareReelAndEmit
import app.profile.social.ReelsViewModel
import com.syterex.deshichain.SocialReels.domain.model.Reel
import kotlinx.coroutines.launch

/**
 * Codes: 0 follows the author, 1 and 3 both toggle love, 2 clears the viewer's reaction, and any
 * other value shares.
 */
class ReelActionLambda(
    private val viewModel: ReelsViewModel ,
    private val reel: Reel ,
                // selects which reel action invoke() runs
    private val action: Int
) : () -> Unit {

    override   fun    invoke() {
        when (action) {
            0 -> {
                // A null authorId ends the action with no effect, and a blank one is skipped
                // below.
                val authorId = reel.authorId ?: return
                if (  !  authorId    .   isBlank()   ) {
                    val reels = viewModel._reels
                    // Every reel by the same author is marked as followed, not only this one,
                    // before followAndUpdate is called.
                    reels.value =   reels.value  .map { item ->  if ((item.authorId == authorId))    item.copy(
                        isFollowing = true
                    ) else item  }
                    viewModel.followAndUpdate(authorId)
                }
            }
            1 -> viewModel.toggleLove(reel.id )
            2 -> {
                // Looks up the current copy in _reels rather than trusting the captured reel. If
                // the reel is no longer in the list, nothing happens.
                val reel2 =   viewModel._reels.value.firstOrNull({ reelObj -> reelObj.id == reel.id })   ?: return
                if (reel2.viewerReaction != null) {
                    viewModel.updateReel( reel.id,         { reelObj -> reelObj.copy(
                        viewerReaction = null
                    ) })
                    // reel2 is the copy taken before the update, so it still carries the reaction
                    // being removed.
                    viewModel.removeReaction(reel.id, reel2)
                }
            }
            3 -> viewModel.toggleLove(reel.id    )
            else -> {
                val selectedReelState = viewModel._selectedReel
                // Sharing starts only while no reel is selected. A repeat tap while _selectedReel
                // is still set does nothing.
                if (selectedReelState . value == null) {
                    selectedReelState.value = reel
                    viewModel.shareReelAndEmit(reel.id)
                }
            }
        }
    }
}
