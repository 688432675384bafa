/*
 * Loads the four content tabs of a user's profile at once. All four fetches start in the given
 * scope before any is awaited, and the results are then written in a fixed order: posts, reels,
 * reposts, liked. An exception from one fetch is thrown at its await, so the tabs after it are
 * left unwritten.
 */
package app.profile.social

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserPostsResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserReelsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class UserContentLoader(private val vm: SocialOtherUserProfileViewModel, private val userId: String) {
    suspend fun load(scope: CoroutineScope) {
        // Kinds 1, 2, 3 and 0 of UserActionCoroutine return the posts, reels, reposts and liked
        // pages; the casts depend on that mapping.
        val posts = scope.async { UserActionCoroutine(1, vm, userId).run() as UserPostsResult }
        val reels = scope.async { UserActionCoroutine(2, vm, userId).run() as UserReelsResult }
        val reposts = scope.async { UserActionCoroutine(3, vm, userId).run() as UserPostsResult }
        val liked = scope.async { UserActionCoroutine(0, vm, userId).run() as UserPostsResult }
        vm.postsState.value = SocialOtherUserProfileViewModel.fromPostsResult(posts.await())
        val r = reels.await();
        vm.reelsState.value = when (r) {
            is UserReelsResult.Success -> UserContentUiState(
                r.page.reels,
                false,
                nextCursor = r.page.nextCursor,
                hasMore = r.page.hasMore
            )
            is UserReelsResult.Error -> UserContentUiState(isInitialLoading = false, errorMessage = r.message)
        }
        vm.repostsState.value = SocialOtherUserProfileViewModel.fromPostsResult(reposts.await())
        vm.likedState.value = SocialOtherUserProfileViewModel.fromPostsResult(liked.await())
    }
}
