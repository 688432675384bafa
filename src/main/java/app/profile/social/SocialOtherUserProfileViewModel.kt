package app.profile.social

import app.ads.NativeAdCache
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialOtherUserProfile.data.repository.SocialOtherUserProfileRepository
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListPageResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListUiState
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfileResult
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserPostsResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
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
  private val repository: SocialOtherUserProfileRepository,
  savedStateHandle: SavedStateHandle,
  private val nativeAdCache: NativeAdCache
) : ViewModel() {

  /**
   * A missing "username" argument becomes an empty string, which init treats as no user, so
   * nothing loads until setUsername is called.
   */
  private val initialUsername = savedStateHandle.get<String>("username").orEmpty()
  private var username: String? = null
  /**
   * Remembers the last value passed to setUsername, so calling it again with the same name reloads
   * nothing.
   */
  private var pendingUsername: String? = null
  private var loadedUsername: String? = null

  private val _result =
    MutableStateFlow<SocialOtherUserProfileResult>(SocialOtherUserProfileResult.Loading)
  val result: StateFlow<SocialOtherUserProfileResult> = _result.asStateFlow()
  /**
   * With one buffer slot, tryEmit succeeds while a collector is still busy. There is no replay, so
   * a signal sent with no collector is lost.
   */
  private val _refresh = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  val refresh: SharedFlow<Unit> = _refresh.asSharedFlow()
  private val _loadMore = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  val loadMore: SharedFlow<Unit> = _loadMore.asSharedFlow()
  private val _error = MutableStateFlow<String?>(null)
  val error: StateFlow<String?> = _error.asStateFlow()
  private val _followers = MutableStateFlow(FollowListUiState())
  val followers: StateFlow<FollowListUiState> = _followers.asStateFlow()
  private val _following = MutableStateFlow(FollowListUiState())
  val following: StateFlow<FollowListUiState> = _following.asStateFlow()
  private val _posts = MutableStateFlow(UserContentUiState<Post>())
  val posts: StateFlow<UserContentUiState<Post>> = _posts.asStateFlow()
  private val _reposts = MutableStateFlow(UserContentUiState<Post>())
  val reposts: StateFlow<UserContentUiState<Post>> = _reposts.asStateFlow()
  private val _media = MutableStateFlow(UserContentUiState<Post>())
  val media: StateFlow<UserContentUiState<Post>> = _media.asStateFlow()
  private val _likes = MutableStateFlow(UserContentUiState<Post>())
  val likes: StateFlow<UserContentUiState<Post>> = _likes.asStateFlow()
  private val _followAction = MutableStateFlow(false)
  val followAction: StateFlow<Boolean> = _followAction.asStateFlow()

  /**
   * A blank or missing argument leaves all lists in their initial state.
   */
  init {
    viewModelScope.launch {
      if (initialUsername.isNotBlank()) {
        setUsername(initialUsername)
      }
    }
  }

  /**
   * Both follow lists restart from the first page, then the four tabs are fetched at once; the
   * media tab is the user's reels feed. Results are applied in order posts, reposts, media, likes,
   * so a fast likes response waits for the slower ones.
   */
  fun setUsername(usernameValue: String) {
    if (pendingUsername == usernameValue) return
    pendingUsername = usernameValue
    username = usernameValue
    loadFollowers(refresh = true)
    loadFollowing(refresh = true)
    if (loadedUsername == usernameValue) return
    loadedUsername = usernameValue
    viewModelScope.launch {
      val requestUsername = usernameValue
      val posts = async { repository.getUserPosts(requestUsername, cursor = null) }
      val reposts = async { repository.getUserReposts(requestUsername, cursor = null) }
      val media = async { repository.getUserMedia(requestUsername, cursor = null) }
      val likes = async { repository.getUserLiked(requestUsername, cursor = null) }
      _posts.value = fromPostsResult(posts.await())
      _reposts.value = fromPostsResult(reposts.await())
      _media.value = fromPostsResult(media.await())
      _likes.value = fromPostsResult(likes.await())
    }
  }

  /**
   * refresh = true always runs, fetches from a null cursor and replaces the items. Otherwise it
   * appends the next page, and is skipped while a page is loading or once hasMore is false.
   */
  fun loadFollowers(refresh: Boolean) {
    val usernameValue = username ?: return
    val current = _followers.value
    if (!refresh && (current.isLoadingMore || !current.hasMore)) return
    // The old error is cleared so a retry doesn't keep showing the previous message.
    _followers.value = current.copy(isInitialLoading = refresh, isLoadingMore = !refresh, errorMessage = null)
    viewModelScope.launch {
      // Both the cursor and the base items come from the snapshot taken before loading started.
      // With 20 items and a 20-item page, the list becomes 40.
      val cursor = if (refresh) null else current.nextCursor
      val resultValue = repository.getFollowers(usernameValue, cursor)
      when (resultValue) {
        is FollowListPageResult.Success -> {
          val items = if (refresh) {
            resultValue.page.users
          } else {
            current.users + resultValue.page.users
          }
          _followers.value =
            current.copy(
              users = items,
              isInitialLoading = false,
              isLoadingMore = false,
              hasMore = resultValue.page.hasMore,
              nextCursor = resultValue.page.nextCursor
            )
        }
        is FollowListPageResult.Error ->
          _followers.value =
            current.copy(isInitialLoading = false, isLoadingMore = false, errorMessage = resultValue.message)
      }
    }
  }

  /**
   * Follows the same paging rules as loadFollowers, applied to the following list.
   */
  fun loadFollowing(refresh: Boolean) {
    val usernameValue = username ?: return
    val current = _following.value
    if (!refresh && (current.isLoadingMore || !current.hasMore)) return
    _following.value = current.copy(isInitialLoading = refresh, isLoadingMore = !refresh, errorMessage = null)
    viewModelScope.launch {
      val cursor = if (refresh) null else current.nextCursor
      val resultValue = repository.getFollowing(usernameValue, cursor)
      when (resultValue) {
        is FollowListPageResult.Success -> {
          val items =
            if (refresh) {
              resultValue.page.users
            } else {
              current.users + resultValue.page.users
            }
          _following.value =
            current.copy(
              users = items,
              isInitialLoading = false,
              isLoadingMore = false,
              hasMore = resultValue.page.hasMore,
              nextCursor = resultValue.page.nextCursor
            )
        }
        is FollowListPageResult.Error ->
          _following.value =
            current.copy(isInitialLoading = false, isLoadingMore = false, errorMessage = resultValue.message)
      }
    }
  }

  /**
   * Appends the next page to the given tab state using the caller's fetch function. isLoading is
   * never changed here, only isLoadingMore.
   */
  fun loadMorePosts(
    target: MutableStateFlow<UserContentUiState<Post>>,
    fetchPage: suspend (username: String, cursor: String?) -> UserPostsResult
  ) {
    val usernameValue = username ?: return
    val current = target.value
    if (current.isLoadingMore || !current.hasMore) return
    // Marking the load before launching stops a second call from fetching the same cursor.
    target.value = current.copy(isLoadingMore = true)
    viewModelScope.launch {
      val result = fetchPage(usernameValue, current.nextCursor)
      when (result) {
        is UserPostsResult.Error ->
          target.value =
            current.copy(
              isLoadingMore = false,
              errorMessage = result.message,
              nextCursor = current.nextCursor,
              hasMore = current.hasMore
            )
        is UserPostsResult.Success -> {
          val incoming = result.page.posts
          target.value =
            current.copy(
              isLoadingMore = false,
              items = current.items + incoming,
              nextCursor = result.page.nextCursor,
              hasMore = result.page.hasMore,
              errorMessage = null
            )
        }
      }
    }
  }

  /**
   * Checks posts, then media, then likes, and returns the first match.
   */
  fun findPostById(postId: String): Post? {
    _posts.value.items.firstOrNull { it.id == postId }?.let { return it }
    _media.value.items.firstOrNull { it.id == postId }?.let { return it }
    _likes.value.items.firstOrNull { it.id == postId }?.let { return it }
    return null
  }

  /**
   * Every copy of the post in these three tabs is rewritten, so update may run more than once.
   */
  fun updatePostById(postId: String, update: (Post) -> Post) {
    updatePostContent(_posts, postId, update)
    updatePostContent(_media, postId, update)
    updatePostContent(_likes, postId, update)
  }

  private companion object {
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
