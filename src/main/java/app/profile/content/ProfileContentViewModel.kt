/*
 * Holds the signed-in user's own profile content as four tab state flows (posts, reels, reposts,
 * liked), plus one-shot message and navigation events, a pending-share id and a busy flag.
 * loadMore(userId) starts the tab observers once and refreshes every tab, and the per-tab loadMore
 * methods then page further through the repository. Reactions, reposts and follows change the
 * matching posts in the post tabs at once, then launch the work in a coroutine. Reels are never
 * touched by these edits. Paging and refresh only write paging and status fields, never items.
 */
package app.profile.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.NativeAdCache
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel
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

@HiltViewModel
class ProfileContentViewModel @Inject constructor(
    val repository: OwnProfileContentRepository,
    val nativeAdCache: NativeAdCache
) : ViewModel() {

    val postsState = MutableStateFlow(UserContentUiState<Post>())
    val postsFlow: StateFlow<UserContentUiState<Post>> = postsState.asStateFlow()

    val reelsState = MutableStateFlow(UserContentUiState<ProfileReel>())
    val reelsFlow: StateFlow<UserContentUiState<ProfileReel>> = reelsState.asStateFlow()

    val repostsState = MutableStateFlow(UserContentUiState<Post>())
    val repostsFlow: StateFlow<UserContentUiState<Post>> = repostsState.asStateFlow()

    val likedState = MutableStateFlow(UserContentUiState<Post>())
    val likedFlow: StateFlow<UserContentUiState<Post>> = likedState.asStateFlow()

    /**
     * One extra slot lets a message wait for a slow collector without suspending the sender. With
     * no collector and no replay, emitted messages are not kept.
     */
    val reactionEvents: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1)
    val reactionEventsFlow: SharedFlow<String> = reactionEvents.asSharedFlow()

    val navigationEvents: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1)
    val navigationEventsFlow: SharedFlow<String> = navigationEvents.asSharedFlow()

    /**
     * Id of the post whose share is in progress; while it is non-null, sharePost ignores new
     * requests.
     */
    val pendingPostState = MutableStateFlow<String?>(null)
    val pendingPostFlow: StateFlow<String?> = pendingPostState.asStateFlow()

    /**
     * Guards refreshFollowers so that only one request is started while it is true.
     */
    val busyState = MutableStateFlow(false)
    val busyFlow: StateFlow<Boolean> = busyState.asStateFlow()

    /**
     * Set by loadMore(userId) and read by paging and refreshFollowers, which do nothing while it
     * is null.
     */
    var userId: String? = null
    var initialized = false

    /**
     * Called by the profile screen with the signed-in user's id (null until the profile loads):
     * the first id starts observing the four cached tabs and refreshes them from the server.
     */
    fun loadMore(userId: String?) {
        // A different id after setup still refreshes all tabs, but it does not start a second set
        // of observers.
        if (userId == null || (initialized && this.userId == userId)) return
        this.userId = userId
        if (!initialized) {
            initialized = true
            // Launches one coroutine for each kind from 0 through 3, each with this view model;
            // the initialized flag keeps this to a single time.
            for (kind in 0..3) viewModelScope.launch { ObserveContentTabsAction(kind, this@ProfileContentViewModel) }
        }
        refreshAllTabs(userId)
    }

    fun loadMorePosts() = loadMore(postsState, ProfileContentTab.POSTS)

    fun loadMoreReels() = loadMore(reelsState, ProfileContentTab.REELS)

    fun loadMoreReposts() = loadMore(repostsState, ProfileContentTab.REPOSTS)

    fun loadMoreLiked() = loadMore(likedState, ProfileContentTab.LIKED)

    fun <T> loadMore(stateFlow: MutableStateFlow<UserContentUiState<T>>, tab: ProfileContentTab) {
        // Paging needs the id from loadMore(userId); before that the call returns without changing
        // state.
        val uid = userId ?: return
        val current = stateFlow.value
        // Blocks a second request while one is in flight and stops once the last page reported no
        // cursor.
        if (current.isLoadingMore || !current.hasMore) return

        // The flag is set before the coroutine starts, so a call made right after sees it and
        // returns.
        stateFlow.value = current.copy(isLoadingMore = true)

        viewModelScope.launch {
            // An error is applied to the flow's latest value, like a success. The page's items are
            // written to the tab's cache and reach items through the tab observer, so a success
            // keeps the flow's latest items and changes only the paging fields.
            when (val result = repository.loadMoreTab(tab, uid, current.nextCursor)) {
                is OwnProfileContentRepository.FetchResult.Success -> {
                    stateFlow.value = stateFlow.value.copy(
                        isInitialLoading = false,
                        isLoadingMore = false,
                        nextCursor = result.nextCursor,
                        hasMore = result.nextCursor != null,
                        errorMessage = null
                    )
                }
                is OwnProfileContentRepository.FetchResult.Error -> {
                    stateFlow.value = stateFlow.value.copy(
                        isLoadingMore = false,
                        errorMessage = result.message
                    )
                }
            }
        }
    }

    fun followAuthor(authorId: String) {
        // Blank ids are ignored. Reels hold ProfileReel rather than Post, so only the three post
        // tabs get the flag.
        if (authorId.isBlank()) return
        updateAuthorFlag(postsState, authorId, true)
        updateAuthorFlag(repostsState, authorId, true)
        updateAuthorFlag(likedState, authorId, true)
        viewModelScope.launch { FollowOrShareAction(0, this@ProfileContentViewModel, authorId) }
    }

    fun removeReaction(postId: String) {
        val post = findPost(postId) ?: return
        if (post.viewerReaction == null) return
        // The count never drops below zero; for example, a count of 0 with a reaction set stays 0.
        val updatedCount = (post.reactionsCount - 1).coerceAtLeast(0)
        updatePostInAllTabs(postId) { it.copy(reactionsCount = updatedCount, viewerReaction = null) }
        // The post as it was before the change is passed along with the new count.
        viewModelScope.launch { ReactOrRepostAction(0, this@ProfileContentViewModel, postId, updatedCount, post) }
    }

    fun addReaction(postId: String, type: ReactionType) {
        val post = findPost(postId) ?: return
        // Changing from one reaction type to another keeps the count, while a first reaction adds
        // one; for example, 5 stays 5 when a reaction is already set and becomes 6 when none is
        // set.
        val newCount = if (post.viewerReaction != null) post.reactionsCount else post.reactionsCount + 1
        updatePostInAllTabs(postId) { it.copy(reactionsCount = newCount, viewerReaction = type) }
        viewModelScope.launch {
            // A non-null result is the error message; the post's previous reaction and count are
            // put back.
            val error = repository.addReaction(postId, type, newCount)
            if (error != null) {
                updatePostInAllTabs(postId, PostReactionUpdater(post, 1))
                reactionEvents.emit(error)
            }
        }
    }

    fun reportPost(postId: String, reason: String, description: String) {
        viewModelScope.launch {
            // A null response (success) still produces a message, using the fallback text.
            reactionEvents.emit(repository.reportPost(postId, reason, description) ?: "Post reported")
        }
    }

    fun repost(postId: String) {
        val post = findPost(postId) ?: return
        // The count comes from the first tab holding the post; for example, a repostsCount of 2
        // becomes 3 in every tab that holds that id.
        val newCount = post.repostsCount + 1
        updatePostInAllTabs(postId) { it.copy(repostsCount = newCount) }
        viewModelScope.launch { ReactOrRepostAction(1, this@ProfileContentViewModel, postId, newCount, post) }
    }

    /**
     * The tabs are searched in this order and the first match wins. Reels are not searched, so a
     * reel id gives null and the reaction and repost methods return early.
     */
    fun findPost(postId: String): Post? =
        postsState.value.items.find { it.id == postId }
            ?: repostsState.value.items.find { it.id == postId }
            ?: likedState.value.items.find { it.id == postId }

    fun refreshFollowers() {
        val id = userId ?: return
        // The flag is set before the launch, so repeated taps start only one request.
        if (busyState.value) return
        busyState.value = true
        viewModelScope.launch { FollowOrShareAction(1, this@ProfileContentViewModel, id) }
    }

    /**
     * The four Jobs are returned so a caller can wait for every tab to finish refreshing.
     */
    fun refreshAllTabs(userId: String): List<Job> {
        return listOf(
            refreshTab(postsState, ProfileContentTab.POSTS, userId),
            refreshTab(reelsState, ProfileContentTab.REELS, userId),
            refreshTab(repostsState, ProfileContentTab.REPOSTS, userId),
            refreshTab(likedState, ProfileContentTab.LIKED, userId)
        )
    }

    private fun <T> refreshTab(
        stateFlow: MutableStateFlow<UserContentUiState<T>>,
        tab: ProfileContentTab,
        userId: String
    ): Job {
        // A tab that already shows items refreshes without the initial-loading state, and its task
        // is marked silent so that a failed refresh shows no error over content that is still
        // valid.
        val hadData = stateFlow.value.items.isNotEmpty()
        stateFlow.value = stateFlow.value.copy(isInitialLoading = !hadData, errorMessage = null)
        return viewModelScope.launch { TabRefreshTask(this@ProfileContentViewModel, tab, userId, stateFlow, hadData).run() }
    }

    fun sharePost(postId: String) {
        // Only one share may be pending at a time. Later requests are dropped until
        // pendingPostState is null again.
        if (pendingPostState.value != null) return
        pendingPostState.value = postId
        viewModelScope.launch { FollowOrShareAction(2, this@ProfileContentViewModel, postId) }
    }

    /**
     * Reels are left out because their items are not Post values.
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
            // Every item with a matching id is transformed and the order is kept. The list is
            // written back even when nothing matched.
            val updated = current.items.map { if (it.id == postId) transform(it) else it }
            stateFlow.value = current.copy(items = updated)
        }

        internal fun updateAuthorFlag(
            stateFlow: MutableStateFlow<UserContentUiState<Post>>,
            authorId: String,
            isFollowing: Boolean
        ) {
            val current = stateFlow.value
            val updated = current.items.map {
                // Every post by this author in the tab is changed, not only the first.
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
