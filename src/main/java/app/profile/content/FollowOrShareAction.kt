package app.profile.content

import kotlinx.coroutines.awaitAll

internal suspend fun FollowOrShareAction(kind: Int, vm: ProfileContentViewModel, uid: String): Unit {
    when (kind) {
        0 -> {
            val toast = vm.repository.follow(uid)
            // A null result leaves the tabs unchanged and emits nothing.
            if (toast != null) {
                updateAuthorFlag(vm.postsState, uid, followed = false)
                updateAuthorFlag(vm.repostsState, uid, followed = false)
                updateAuthorFlag(vm.likedState, uid, followed = false)
                vm.reactionEvents.emit(toast)
            }
        }
        1 -> {
            // busyState clears only after all refreshes finish; if one fails, awaitAll throws and
            // it stays set.
            vm.refreshAllTabs(uid).awaitAll()
            vm.busyState.value = false
        }
        else -> {
            val dto = vm.repository.sharePost(uid)
            vm.pendingPostState.value = null
            if (dto != null) vm.navigationEvents.emit(dto.shareUrl)
        }
    }
}
