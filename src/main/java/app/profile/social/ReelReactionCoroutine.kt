/*
 * Launches love-reaction add and remove calls on ioDispatcher. A false result or a thrown
 * Exception both count as failure. On failure, updateReel writes the passed reel's viewerReaction
 * and reactionsCount back onto the current entry, and an error text goes to _events. Success
 * changes nothing here.
 */
package app.profile.social

import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialReels.domain.model.Reel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ReelsViewModel.addReaction(reelId: String, reel: Reel) {
    viewModelScope.launch {
        val added = try {
            withContext(ioDispatcher) { addLoveReaction(reelId) }
        } catch (e: Exception) {
            false
        }
        if (!added) {
            // Only viewerReaction and reactionsCount come from the reel argument; the entry's
            // other fields keep their current values.
            updateReel(reelId) { it.copy(viewerReaction = reel.viewerReaction, reactionsCount = reel.reactionsCount) }
            _events.emit("Couldn't add reaction")
        }
    }
}

fun ReelsViewModel.removeReaction(reelId: String, reel: Reel) {
    viewModelScope.launch {
        val removed = try {
            withContext(ioDispatcher) { deleteReaction(reelId) }
        } catch (e: Exception) {
            false
        }
        if (!removed) {
            updateReel(reelId) { it.copy(viewerReaction = reel.viewerReaction, reactionsCount = reel.reactionsCount) }
            _events.emit("Couldn't remove reaction")
        }
    }
}
