package app.profile.content

import androidx.compose.runtime.snapshots.c_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.NativeAdCache
import app.social.ui.PostActionCoroutine
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentTab
import com.syterex.deshichain.SocialUserProfile.data.repository.OwnProfileContentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the posts, reels, reposts and liked tab states, plus the events and flags the profile
 * screen observes.
 */
@HiltViewModel
class ProfileContentViewModel @Inject constructor(
    val repository: OwnProfileContentRepository,
    val nativeAdCache: NativeAdCache
) : ViewModel() {

    /**
     * Each tab has a mutable flow that tasks in this package write to and a read-only view for the
     * UI.
     */
    val postsState = MutableStateFlow(UserContentUiState<Post>())
    val postsFlow: StateFlow<UserContentUiState<Post>> = postsState.asStateFlow()

    val reelsState = MutableStateFlow(UserContentUiState<Post>())
    val reelsFlow: StateFlow<UserContentUiState<Post>> = reelsState.asStateFlow()

    val repostsState = MutableStateFlow(UserContentUiState<Post>())
    val repostsFlow: StateFlow<UserContentUiState<Post>> = repostsState.asStateFlow()

    val likedState = MutableStateFlow(UserContentUiState<Post>())
    val likedFlow: StateFlow<UserContentUiState<Post>> = likedState.asStateFlow()

    /**
     * With one buffer slot, an emit does not suspend while a collector is still handling the
     * previous event.
     */
    val reactionEvents: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1)
    val reactionEventsFlow: SharedFlow<String> = reactionEvents.asSharedFlow()

    val navigationEvents: MutableSharedFlow<PostNavigationEvent> = MutableSharedFlow(extraBufferCapacity = 1)
    val navigationEventsFlow: SharedFlow<PostNavigationEvent> = navigationEvents.asSharedFlow()

    val pendingPostState = MutableStateFlow<String?>(null)
    val pendingPostFlow: StateFlow<String?> = pendingPostState.asStateFlow()

    val busyState = MutableStateFlow(false)
    val busyFlow: StateFlow<Boolean> = busyState.asStateFlow()

    /**
     * While userId is null, loadMore and refreshFollowers do nothing.
     */
    var userId: String? = null
    var initialized = false

    fun loadMore(stateFlow: MutableStateFlow<UserContentUiState<Post>>, tab: ProfileContentTab) {
        val uid = userId ?: return
        val current = stateFlow.value
        // Calls are ignored while a page is loading or after a page that came back without a next
        // cursor.
        if (current.isLoadingMore || !current.hasMore) return

        // This is set before launching, so a second call in the same frame hits the guard above.
        stateFlow.value = current.copy(isLoadingMore = true)

        viewModelScope.launch {
            // The result is applied to current, the snapshot taken before launch, not to the
            // flow's latest value.
            when (val result = repository.loadMoreTab(tab, uid, current.nextCursor)) {
                is OwnProfileContentRepository.FetchResult.Success -> {
                    stateFlow.value = current.copy(
                        items = current.items + result.items,
                        isLoading = false,
                        isLoadingMore = false,
                        nextCursor = result.nextCursor,
                        hasMore = result.nextCursor != null,
                        error = null
                    )
                }
                is OwnProfileContentRepository.FetchResult.Error -> {
                    stateFlow.value = current.copy(
                        isLoadingMore = false,
                        error = result.message
                    )
                }
            }
        }
    }

    fun followAuthor(authorId: String) {
        // A blank id is dropped before any state changes.
        if (authorId.isBlank()) return
        updateAuthorFlag(postsState, authorId, true)
        updateAuthorFlag(repostsState, authorId, true)
        updateAuthorFlag(likedState, authorId, true)
        viewModelScope.launch { ProfileContentActionTask(this@ProfileContentViewModel, authorId, 0).run() }
    }

    fun removeReaction(postId: String) {
        val post = findPost(postId) ?: return
        // There is nothing to remove if the viewer has not reacted.
        if (post.viewerReaction == null) return
        // The count is clamped at zero, so a count of 0 stays 0 instead of going to -1.
        val updatedCount = (post.reactionsCount - 1).coerceAtLeast(0)
        updatePostInAllTabs(postId, PostStateUpdateBinder(updatedCount, 0))
        viewModelScope.launch { ReactionRemovalTask(this@ProfileContentViewModel, postId, updatedCount, post, 0).run() }
    }

    fun addReaction(postId: String, type: ReactionType) {
        val post = findPost(postId) ?: return
        // Changing an existing reaction keeps the count. A first reaction adds one, so 7 becomes
        // 8.
        val newCount = if (post.viewerReaction != null) post.reactionsCount else post.reactionsCount + 1
        updatePostInAllTabs(postId, c_2(newCount, type, 2))
        viewModelScope.launch { ReactionUpdateTask(this@ProfileContentViewModel, postId, type, newCount, post).run() }
    }

    fun reportPost(postId: String, reason: String, description: String) {
        viewModelScope.launch { PostActionCoroutine(this@ProfileContentViewModel, postId, reason, description, 7).run() }
    }

    fun repost(postId: String) {
        val post = findPost(postId) ?: return
        // The new count shows at once, so 3 reposts become 4 before the task runs.
        val newCount = post.repostsCount + 1
        updatePostInAllTabs(postId, PostStateUpdateBinder(newCount, 1))
        viewModelScope.launch { ReactionRemovalTask(this@ProfileContentViewModel, postId, newCount, post, 1).run() }
    }

    /**
     * Searches posts, then reposts, then liked, and the first match wins. Reels are not searched.
     */
    fun findPost(postId: String): Post? =
        postsState.value.items.find { it.id == postId }
            ?: repostsState.value.items.find { it.id == postId }
            ?: likedState.value.items.find { it.id == postId }

    fun refreshFollowers() {
        val id = userId ?: return
        // While busyState is true, further calls are ignored until it is set back to false.
        if (busyState.value) return
        busyState.value = true
        viewModelScope.launch { ProfileContentActionTask(this@ProfileContentViewModel, id, 1).run() }
    }

    fun refreshAllTabs(userId: String): List<Job> {
        return listOf(
            refreshTab(postsState, ProfileContentTab.POSTS, userId),
            refreshTab(reelsState, ProfileContentTab.REELS, userId),
            refreshTab(repostsState, ProfileContentTab.REPOSTS, userId),
            refreshTab(likedState, ProfileContentTab.LIKED, userId)
        )
    }

    private fun refreshTab(
        stateFlow: MutableStateFlow<UserContentUiState<Post>>,
        tab: ProfileContentTab,
        userId: String
    ): Job {
        // A tab that has items keeps them visible without a loading state, and its refresh runs
        // silent.
        val hadData = stateFlow.value.items.isNotEmpty()
        stateFlow.value = stateFlow.value.copy(isLoading = !hadData, error = null)
        return viewModelScope.launch { TabRefreshTask(this@ProfileContentViewModel, tab, userId, stateFlow, hadData).run() }
    }

    fun requestPostDeletion(postId: String) {
        // Only one deletion may be pending at a time. Later requests are dropped until
        // pendingPostState is null again.
        if (pendingPostState.value != null) return
        pendingPostState.value = postId
        viewModelScope.launch { ProfileContentActionTask(this@ProfileContentViewModel, postId, 2).run() }
    }

    /**
     * This covers posts, reposts and liked. reelsState is not touched.
     */
    fun updatePostInAllTabs(postId: String, transform: (Post) -> Post) {
        updatePost(postsState, postId, transform)
        updatePost(repostsState, postId, transform)
        updatePost(likedState, postId, transform)
    }

    companion object {
        private fun updatePost(
            stateFlow: MutableStateFlow<UserContentUiState<Post>>,
            postId: String,
            transform: (Post) -> Post
        ) {
            val current = stateFlow.value
            // Every item whose id matches is transformed. The list keeps its order and size.
            val updated = current.items.map { if (it.id == postId) transform(it) else it }
            stateFlow.value = current.copy(items = updated)
        }

        private fun updateAuthorFlag(
            stateFlow: MutableStateFlow<UserContentUiState<Post>>,
            authorId: String,
            isFollowing: Boolean
        ) {
            val current = stateFlow.value
            val updated = current.items.map {
                // Matching is on author id, so every post by that author in the list changes
                // together.
                if (it.author.id == authorId) {
                    it.copy(author = it.author.copy(isFollowing = isFollowing))
                } else {
                    it
                }
            }
            stateFlow.value = current.copy(items = updated)
        }
    }
}
