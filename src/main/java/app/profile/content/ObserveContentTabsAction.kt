/*
 * Collects the repository flow for the tab chosen by kind into the matching state through
 * TabListCollector; any kind above 2 observes liked posts.
 */
package app.profile.content

import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentTab

internal suspend fun ObserveContentTabsAction(kind: Int, vm: ProfileContentViewModel): Unit {
    when (kind) {
        // collect suspends until the flow completes, so this call keeps running while the tab is
        // observed.
        0 -> vm.repository.observePostsTab(ProfileContentTab.POSTS).collect(TabListCollector(vm, 0))
        1 -> vm.repository.observeReelsTab().collect(TabListCollector(vm, 1))
        2 -> vm.repository.observePostsTab(ProfileContentTab.REPOSTS).collect(TabListCollector(vm, 2))
        else -> vm.repository.observePostsTab(ProfileContentTab.LIKED).collect(TabListCollector(vm, 3))
    }
}
