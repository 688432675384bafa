/*
 * Runs one of three suspending profile actions picked by kind: a follow request, a refresh of
 * every tab, or sharing a post.
 */
package app.profile.content

import app.profile.content.ProfileContentViewModel.Companion.updateAuthorFlag
import kotlinx.coroutines.joinAll

internal suspend fun FollowOrShareAction(kind: Int, vm: ProfileContentViewModel, uid: String): Unit {
    when (kind) {
        0 -> {
            val toast = vm.repository.follow(uid)
            // A non-null result marks the author as not followed in the posts, reposts and liked
            // tabs before the message is emitted; a null result changes nothing.
            if (toast != null) {
                updateAuthorFlag(vm.postsState, uid, isFollowing = false)
                updateAuthorFlag(vm.repostsState, uid, isFollowing = false)
                updateAuthorFlag(vm.likedState, uid, isFollowing = false)
                vm.reactionEvents.emit(toast)
            }
        }
        1 -> {
            // busyState clears only after all refreshes finish.
            vm.refreshAllTabs(uid).joinAll()
            vm.busyState.value = false
        }
        else -> {
            val dto = vm.repository.sharePost(uid)
            // The pending post is cleared whether or not sharing succeeded, and a share URL is
            // sent as a navigation event only when a result came back.
            vm.pendingPostState.value = null
            if (dto != null) vm.navigationEvents.emit(dto.shareUrl)
        }
    }
}
