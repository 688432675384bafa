package app.profile.content

import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A small FlowCollector that pushes every emitted list into a single tab state. The
 * `kind` field selects which state the list lands in: 0 = posts, 1 = reels, 2 = reposts,
 * 3 = liked.
 */
internal class TabListCollector(private val vm: ProfileContentViewModel, private val kind: Int) :
    FlowCollector<Any?> {

    /**
     * Element types are not checked, so a wrongly typed list fails only when its items are read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A null or non-List value throws here.
        val list = value as List<*>
        // Any kind other than 0-2 lands in the liked tab; only items change.
        when (kind) {
            0 -> {
                val current = vm.postsState.value
                vm.postsState.value = current.copy(items = list as List<Post>)
            }
            1 -> {
                val current = vm.reelsState.value
                vm.reelsState.value = current.copy(items = list as List<ProfileReel>)
            }
            2 -> {
                val current = vm.repostsState.value
                vm.repostsState.value = current.copy(items = list as List<Post>)
            }
            else -> {
                val current = vm.likedState.value
                vm.likedState.value = current.copy(items = list as List<Post>)
            }
        }
    }
}
