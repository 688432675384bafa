package app.profile.social

import app.ads.NativeAdCache
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialOtherUserProfile.data.repository.SocialOtherUserProfileRepository
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import app.profile.content.PostReactionUpdater
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfileResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserPostsResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Profile state for another user: follower and following lists plus four post tabs, each exposed
 * as its own read-only StateFlow.
 */
@HiltViewModel
class SocialOtherUserProfileViewModel @Inject constructor(
  internal val repository: SocialOtherUserProfileRepository,
  savedStateHandle: SavedStateHandle,
  val nativeAdCache: NativeAdCache
) : ViewModel() {

  /**
   * A missing "username" argument becomes an empty string, which init treats as no user, so
   * nothing loads until setUsername is called.
   */
  val initialUsername = savedStateHandle.get<String>("username").orEmpty()
  /**
   * The id of the loaded profile: the follow lists and the tabs are requested by id, which is known
   * only once the profile has loaded by username.
   */
  private var userId: String? = null
  /**
   * Remembers the last id passed to loadUserContent, so calling it again with the same id reloads
   * nothing.
   */
  internal var pendingUsername: String? = null
  internal var loadedUsername: String? = null

  internal val resultState =
    MutableStateFlow<SocialOtherUserProfileResult>(SocialOtherUserProfileResult.Loading)
  val result: StateFlow<SocialOtherUserProfileResult> = resultState.asStateFlow()
  /**
   * Messages for the snackbar. With one buffer slot, an emit does not suspend while a collector is
   * still busy. There is no replay, so a message sent with no collector is lost.
   */
  internal val refreshEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
  val messages: SharedFlow<String> = refreshEvents.asSharedFlow()
  /** Share links of shared posts, for the share sheet. */
  internal val shareEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
  val shareUrls: SharedFlow<String> = shareEvents.asSharedFlow()
  /** The post being shared; further share requests are dropped while it is set. */
  internal val pendingShareState = MutableStateFlow<String?>(null)
  internal val followersState = MutableStateFlow(FollowListUiState())
  val followers: StateFlow<FollowListUiState> = followersState.asStateFlow()
  internal val followingState = MutableStateFlow(FollowListUiState())
  val following: StateFlow<FollowListUiState> = followingState.asStateFlow()
  internal val postsState = MutableStateFlow(UserContentUiState<Post>())
  val posts: StateFlow<UserContentUiState<Post>> = postsState.asStateFlow()
  internal val reelsState = MutableStateFlow(UserContentUiState<ProfileReel>())
  val reels: StateFlow<UserContentUiState<ProfileReel>> = reelsState.asStateFlow()
  internal val repostsState = MutableStateFlow(UserContentUiState<Post>())
  val reposts: StateFlow<UserContentUiState<Post>> = repostsState.asStateFlow()
  internal val likedState = MutableStateFlow(UserContentUiState<Post>())
  val liked: StateFlow<UserContentUiState<Post>> = likedState.asStateFlow()
  /** True while a pull-to-refresh reloads the profile. */
  internal val followActionState = MutableStateFlow(false)
  val isRefreshing: StateFlow<Boolean> = followActionState.asStateFlow()

  /**
   * A blank or missing argument leaves all lists in their initial state.
   */
  init {
    if (initialUsername.isNotBlank()) {
      viewModelScope.launch { OtherUserProfileObserver(this@SocialOtherUserProfileViewModel, 0).observe() }
    }
  }

  /** Reloads the profile, then its lists and tabs. */
  fun refresh() {
    if (initialUsername.isBlank()) return
    viewModelScope.launch { OtherUserProfileObserver(this@SocialOtherUserProfileViewModel, 1).observe() }
  }

  /**
   * Publishes a profile result; a loaded profile then loads its lists and tabs by its id.
   */
  internal fun onProfileResult(value: SocialOtherUserProfileResult) {
    resultState.value = value
    if (value is SocialOtherUserProfileResult.Success) loadUserContent(value.data.id)
  }

  /**
   * Both follow lists restart from the first page, then the four tabs are fetched at once.
   * Results are applied in order posts, reels, reposts, liked, so a fast liked response waits for
   * the slower ones.
   */
  fun loadUserContent(userIdValue: String) {
    if (pendingUsername == userIdValue) return
    pendingUsername = userIdValue
    userId = userIdValue
    loadFollowers(refresh = true)
    loadFollowing(refresh = true)
    if (loadedUsername == userIdValue) return
    loadedUsername = userIdValue
    viewModelScope.launch { UserContentLoader(this@SocialOtherUserProfileViewModel, userIdValue).load(this) }
  }

  /**
   * Flips the follow state at once, then asks the server; a failure puts the previous profile
   * back.
   */
  fun toggleFollow() {
    val existing = (resultState.value as? SocialOtherUserProfileResult.Success)?.data ?: return
    val updated = existing.copy(isFollowing = !existing.isFollowing)
    resultState.value = SocialOtherUserProfileResult.Success(updated)
    viewModelScope.launch { FollowToggleAction(existing.isFollowing, this@SocialOtherUserProfileViewModel, existing, updated).execute() }
  }

  /**
   * refresh = true always runs, fetches from a null cursor and replaces the items. Otherwise it
   * appends the next page, and is skipped while a page is loading or once hasMore is false.
   */
  fun loadFollowers(refresh: Boolean) {
    val userIdValue = userId ?: return
    val current = followersState.value
    if (!refresh && (current.isLoadingMore || !current.hasMore)) return
    // The old error is cleared so a retry doesn't keep showing the previous message.
    followersState.value = current.copy(isInitialLoading = refresh, isLoadingMore = !refresh, errorMessage = null)
    viewModelScope.launch { FollowListLoader(this@SocialOtherUserProfileViewModel, userIdValue, refresh, current).load() }
  }

  /**
   * Follows the same paging rules as loadFollowers, applied to the following list.
   */
  fun loadFollowing(refresh: Boolean) {
    val userIdValue = userId ?: return
    val current = followingState.value
    if (!refresh && (current.isLoadingMore || !current.hasMore)) return
    followingState.value = current.copy(isInitialLoading = refresh, isLoadingMore = !refresh, errorMessage = null)
    viewModelScope.launch { FollowListPageLoader(this@SocialOtherUserProfileViewModel, userIdValue, refresh, current).load() }
  }

  fun loadMorePosts() = loadMoreTab(postsState, 1)

  fun loadMoreReposts() = loadMoreTab(repostsState, 2)

  fun loadMoreLiked() = loadMoreTab(likedState, 0)

  /**
   * Appends the next page to the given tab state; contentType selects the fetch as in
   * UserContentFetcher. Skipped while a page is loading or once hasMore is false.
   */
  private fun loadMoreTab(target: MutableStateFlow<UserContentUiState<Post>>, contentType: Int) {
    val userIdValue = userId ?: return
    val current = target.value
    if (current.isLoadingMore || !current.hasMore) return
    // Marking the load before launching stops a second call from fetching the same cursor.
    target.value = current.copy(isLoadingMore = true)
    viewModelScope.launch {
      UserPostsLoader(UserContentFetcher(this@SocialOtherUserProfileViewModel, contentType), userIdValue, current, target).load()
    }
  }

  fun loadMoreReels() {
    val userIdValue = userId ?: return
    val current = reelsState.value
    if (current.isLoadingMore || !current.hasMore) return
    reelsState.value = current.copy(isLoadingMore = true)
    viewModelScope.launch { UserReelsLoader(this@SocialOtherUserProfileViewModel, userIdValue, current).load() }
  }

  /**
   * Marks the author as followed in the three post tabs before the request; a failure sets the flag
   * back and shows the message.
   */
  fun onFollowAuthor(authorId: String) {
    if (authorId.isBlank()) return
    updateAuthorFollowing(postsState, authorId, true)
    updateAuthorFollowing(repostsState, authorId, true)
    updateAuthorFollowing(likedState, authorId, true)
    viewModelScope.launch { UserActionCoroutine(4, this@SocialOtherUserProfileViewModel, authorId).run() }
  }

  fun onReactionPicked(postId: String, type: ReactionType) {
    val post = findPostById(postId) ?: return
    // Changing an existing reaction keeps the count; a first reaction adds one.
    val newCount = if (post.viewerReaction != null) post.reactionsCount else post.reactionsCount + 1
    updatePostById(postId) { it.copy(reactionsCount = newCount, viewerReaction = type) }
    viewModelScope.launch {
      // A non-null result is the error message; the previous reaction and count are put back.
      val error = repository.addReaction(postId, type)
      if (error != null) {
        updatePostById(postId, PostReactionUpdater(post, 1))
        refreshEvents.emit(error)
      }
    }
  }

  fun onReactionCleared(postId: String) {
    val post = findPostById(postId) ?: return
    if (post.viewerReaction == null) return
    updatePostById(postId) { it.copy(reactionsCount = (it.reactionsCount - 1).coerceAtLeast(0), viewerReaction = null) }
    viewModelScope.launch { PostRepostAction(this@SocialOtherUserProfileViewModel, postId, post, 0).execute() }
  }

  fun onRepost(postId: String) {
    val post = findPostById(postId) ?: return
    updatePostById(postId) { it.copy(repostsCount = it.repostsCount + 1) }
    viewModelScope.launch { PostRepostAction(this@SocialOtherUserProfileViewModel, postId, post, 1).execute() }
  }

  fun sharePost(postId: String) {
    if (pendingShareState.value != null) return
    pendingShareState.value = postId
    viewModelScope.launch { UserActionCoroutine(5, this@SocialOtherUserProfileViewModel, postId).run() }
  }

  fun onReportPost(postId: String, reason: String, description: String) {
    viewModelScope.launch {
      // A null response (success) still produces a message, using the fallback text.
      refreshEvents.emit(repository.reportPost(postId, reason, description) ?: "Post reported")
    }
  }

  /**
   * Checks posts, then reposts, then liked, and returns the first match.
   */
  fun findPostById(postId: String): Post? {
    postsState.value.items.firstOrNull { it.id == postId }?.let { return it }
    repostsState.value.items.firstOrNull { it.id == postId }?.let { return it }
    likedState.value.items.firstOrNull { it.id == postId }?.let { return it }
    return null
  }

  /**
   * Every copy of the post in these three tabs is rewritten, so update may run more than once.
   */
  fun updatePostById(postId: String, update: (Post) -> Post) {
    updatePostContent(postsState, postId, update)
    updatePostContent(repostsState, postId, update)
    updatePostContent(likedState, postId, update)
  }

  internal companion object {
    /**
     * An error result gives an empty list with the message attached.
     */
    fun fromPostsResult(result: UserPostsResult): UserContentUiState<Post> {
      return when (result) {
        is UserPostsResult.Error -> UserContentUiState(isInitialLoading = false, errorMessage = result.message)
        is UserPostsResult.Success ->
          UserContentUiState(
            items = result.page.posts,
            isInitialLoading = false,
            nextCursor = result.page.nextCursor,
            hasMore = result.page.hasMore
          )
      }
    }

    /**
     * Each post whose author.id equals the given value gets its author's isFollowing set to the
     * new flag.
     */
    fun updateAuthorFollowing(
      state: MutableStateFlow<UserContentUiState<Post>>,
      username: String,
      following: Boolean
    ) {
      val current = state.value
      val updatedItems = current.items.map { post ->
        if (post.author.id == username) {
          post.copy(author = post.author.copy(isFollowing = following))
        } else {
          post
        }
      }
      state.value = current.copy(items = updatedItems)
    }

    fun updatePostContent(
      state: MutableStateFlow<UserContentUiState<Post>>,
      postId: String,
      update: (Post) -> Post
    ) {
      val current = state.value
      val updatedItems = current.items.map { post ->
        if (post.id == postId) update(post) else post
      }
      state.value = current.copy(items = updatedItems)
    }
  }
}
