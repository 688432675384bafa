/*
 * Suspend helpers turn each reel API response into its isSuccessful flag. followAndUpdate and
 * shareReelAndEmit launch their work in viewModelScope. followAndUpdate runs the call on
 * ioDispatcher. On success it emits "Following" to _events. On failure it writes isFollowing false
 * into _reels and emits an error text. shareReelAndEmit sends the returned share URL through
 * _commands.
 */
package app.profile.social

import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialHome.domain.model.ReactionBody
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ReelsViewModel.followUser(userId: String): Boolean =
    apiInterface.followUser(userId).isSuccessful

internal suspend fun ReelsViewModel.addLoveReaction(reelId: String): Boolean =
    apiInterface.addReelReaction(reelId, ReactionBody(ReactionType.LOVE.apiValue)).isSuccessful

internal suspend fun ReelsViewModel.deleteReaction(reelId: String): Boolean =
    apiInterface.deleteReelReaction(reelId).isSuccessful

internal suspend fun ReelsViewModel.repostReel(reelId: String): Boolean =
    apiInterface.repostReel(reelId).isSuccessful

fun ReelsViewModel.followAndUpdate(userId: String) {
    viewModelScope.launch {
        // Any Exception thrown by the call counts as a failed follow instead of ending the
        // coroutine.
        val followed = try {
            withContext(ioDispatcher) { followUser(userId) }
        } catch (e: Exception) {
            false
        }
        if (followed) {
            _events.emit("Following")
        } else {
            // Every reel whose authorId matches gets a copy with isFollowing false; all other
            // reels are kept as the same objects.
            _reels.value = _reels.value.map { reel ->
                if (reel.authorId == userId) {
                    reel.copy(isFollowing = false)
                } else {
                    reel
                }
            }
            _events.emit("Couldn't follow")
        }
    }
}

fun ReelsViewModel.shareReelAndEmit(reelId: String) {
    viewModelScope.launch {
        val response = reelRepository.shareReel(reelId)
        // The selection is cleared whether or not sharing returned a response; a null response
        // emits nothing.
        _selectedReel.value = null
        if (response != null) {
            _commands.emit(response.shareUrl)
        }
    }
}
