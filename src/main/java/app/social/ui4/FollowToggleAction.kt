/*
 * Sends a follow or unfollow request for one suggested person and, if the result is an error,
 * reverts the shared following set and shows the error message as a long toast. The set is
 * expected to already hold the requested change when invoke runs: on error a follow removes the id
 * again and an unfollow adds it back.
 */
package app.social.ui4

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResult
import app.auth.signin.SocialAuthViewModel

class FollowToggleAction(
    val repository: SocialAuthViewModel,
    val follow: Boolean,
    val target: SuggestedPerson,
    val context: Context,
    val followingState: MutableState<Set<String>>
) {
    suspend fun invoke() {
        val result = if (follow) {
            repository.followUser(userId = target.personId)
        } else {
            repository.unfollowUser(userId = target.personId)
        }
        when (result) {
            is SocialFollowResult.Error -> {
                // Undo the optimistic change to the following set
                followingState.value = if (follow) {
                    followingState.value - target.personId
                } else {
                    followingState.value + target.personId
                }
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            }
            else -> Unit
        }
    }
}
