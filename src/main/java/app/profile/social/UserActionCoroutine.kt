/*
 * Runs one profile action picked by kind. Kinds 0 to 3 fetch the first page (null cursor) of
 * liked, posts, reels or reposts and return it. Kind 4 follows the user and, when a message comes
 * back, updates the author in three tabs and emits it. Any other kind shares a post under this id,
 * clears the pending share and emits the URL.
 */
package app.profile.social

internal class UserActionCoroutine(
    private val kind: Int,
    private val vm: SocialOtherUserProfileViewModel,
    private val userId: String
) {
    suspend fun run(): Any? = when (kind) {
        0 -> vm.repository.getUserLiked(userId, null)
        1 -> vm.repository.getUserPosts(userId, null)
        2 -> vm.repository.getUserReels(userId, null)
        3 -> vm.repository.getUserReposts(userId, null)
        4 -> {
            val message = vm.repository.follow(userId)
            if (message != null) {
                // Update the author's follow state across content tabs
                SocialOtherUserProfileViewModel.updateAuthorFollowing(vm.postsState, userId, false)
                SocialOtherUserProfileViewModel.updateAuthorFollowing(vm.repostsState, userId, false)
                SocialOtherUserProfileViewModel.updateAuthorFollowing(vm.likedState, userId, false)
                vm.refreshEvents.emit(message)
            }
            Unit
        }
        else -> {
            val r = vm.repository.sharePost(userId)
            vm.pendingShareState.value = null
            if (r != null) vm.shareEvents.emit(r.shareUrl)
            Unit
        }
    }
}
