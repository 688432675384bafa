/*
 * Sends an unfollow request and posts the outcome to pageRequests. On failure it reinserts user
 * into the following list at the index the user had in context, the state the caller passes in. It
 * must run in a coroutine.
 */
package app.profile.content

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowActionResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState

internal suspend fun FollowListViewModel.unfollowUser(
    username: String,
    user: FollowListEntry,
    context: FollowListUiState
) {
    when (val result = followRepository.unfollowUser(username)) {
        is FollowActionResult.Success -> {
            pageRequests.emit("You unfollowed ${user.name}")
        }
        is FollowActionResult.Error -> {
            // Put the user back at its former position
            val currentState = _followingState.value
            val users = currentState.users.toMutableList()
            // If user is absent from context, indexOf gives -1, which is clamped to 0 (the front).
            // An index past the current end is clamped to the list size.
            val index = context.users.indexOf(user).coerceIn(0, users.size)
            users.add(index, user)
            _followingState.value = currentState.copy(users = users)
            pageRequests.emit(result.message)
        }
    }
}
