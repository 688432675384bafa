/*
 * Removes a reaction or reposts post id, and when the repository returns a message copies counters
 * from current onto that post in every tab.
 */
package app.profile.content

import com.syterex.deshichain.SocialHome.domain.model.Post

internal suspend fun ReactOrRepostAction(
    kind: Int,
    vm: ProfileContentViewModel,
    id: String,
    code: Int,
    current: Post,
): Unit {
    when (kind) {
        0 -> {
            val toast = vm.repository.removeReaction(id, code)
            if (toast != null) {
                vm.updatePostInAllTabs(id, PostReactionUpdater(current, 0))
                vm.reactionEvents.emit(toast)
            }
        }
        else -> {
            val toast = vm.repository.repost(id, code)
            if (toast != null) {
                vm.updatePostInAllTabs(id, PostReactionUpdater(current, 2))
                vm.reactionEvents.emit(toast)
            } else {
                // When repost returns null, a fixed success message is still emitted, but the tabs
                // are not updated.
                vm.reactionEvents.emit("Post has been reposted")
            }
        }
    }
}
