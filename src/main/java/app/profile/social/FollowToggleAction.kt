/*
 * Follows or unfollows targetProfile through the repository, then sets resultState and emits a
 * message on refreshEvents; the outcome decides which profile and which message are used.
 */
package app.profile.social

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowActionResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfile
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfileResult

class FollowToggleAction(
    private val unfollow: Boolean,
    private val viewModel: SocialOtherUserProfileViewModel,
    private val targetProfile: SocialOtherUserProfile,
    private val currentProfile: SocialOtherUserProfile
) {
    suspend fun execute() {
        when (
            val result = if (unfollow) {
                viewModel.repository.unfollowUser(targetProfile.id)
            } else {
                viewModel.repository.followUser(targetProfile.id)
            }
        ) {
            is FollowActionResult.Success -> {
                // The follow flag comes from the result rather than from unfollow, so the shown
                // state matches what the repository reports.
                val updatedProfile = currentProfile.copy(
                    isFollowing = result.following
                )
                viewModel.resultState.value =
                    SocialOtherUserProfileResult.Success(
                        updatedProfile
                    )
                // The message is also chosen by result.following and names targetProfile.
                viewModel.refreshEvents.emit(
                    if (result.following) {
                        "You are now following ${targetProfile.name}"
                    } else {
                        "You unfollowed ${targetProfile.name}"
                    }
                )
            }

            is FollowActionResult.Error -> {
                // On error the profile is reset to targetProfile rather than currentProfile, and
                // the repository's message is emitted unchanged.
                viewModel.resultState.value =
                    SocialOtherUserProfileResult.Success(
                        targetProfile
                    )
                viewModel.refreshEvents.emit(result.message)
            }
        }
    }
}
