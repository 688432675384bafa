package app.feed

import app.ads.NativeAdCache
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.syterex.deshichain.SocialCreatePost.data.upload.ReelUploadManager
import com.syterex.deshichain.SocialHome.data.repository.CoinMigrationRepository
import com.syterex.deshichain.SocialHome.data.repository.FeedRepository
import com.syterex.deshichain.SocialHome.data.repository.NotificationRepository
import com.syterex.deshichain.SocialHome.data.repository.ReactionCoordinator
import com.syterex.deshichain.SocialHome.data.repository.ReactionTypeCatalogRepository
import com.syterex.deshichain.SocialHome.data.repository.StoryRepository
import com.syterex.deshichain.SocialHome.domain.model.CoinMigrationResult
import com.syterex.deshichain.SocialHome.domain.model.DeletePostResult
import com.syterex.deshichain.SocialHome.domain.model.FeedType
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.ReactionTypeCatalogResult
import com.syterex.deshichain.SocialHome.domain.model.ReportResult
import com.syterex.deshichain.SocialHome.domain.model.RepostResult
import com.syterex.deshichain.SocialHome.domain.model.Story
import com.syterex.deshichain.SocialHome.domain.model.StoryViews
import com.syterex.deshichain.SocialHome.domain.repository.VersionCheckResult
import com.syterex.deshichain.SocialHome.domain.repository.VersionRepository
import com.syterex.deshichain.SocialReels.data.player.ReelWarmUp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class FeedViewModel @Inject constructor(
    internal val feedRepository: FeedRepository,
    internal val reactions: ReactionCoordinator,
    internal val reactionTypeCatalogRepository: ReactionTypeCatalogRepository,
    internal val storyRepository: StoryRepository,
    internal val notificationRepository: NotificationRepository,
    reelWarmUp: ReelWarmUp,
    internal val versionRepository: VersionRepository,
    internal val coinMigrationRepository: CoinMigrationRepository,
    private val reelUploadManager: ReelUploadManager,
    val nativeAdCache: NativeAdCache,
) : ViewModel() {

    // Background reel-upload status. The feed shows an in-flight upload card, and the
    // create-post screen observes the same flow for its progress UI.
    val reelUploadStatus = reelUploadManager.status

    private val _uploadStatus = MutableStateFlow<String?>(null)
    val uploadStatus: StateFlow<String?> = _uploadStatus.asStateFlow()

    private var uploadStatusJob: Job? = null

    // Per-feed Paging cache. Caching the per-feed flow lets cachedIn(viewModelScope)
    // hold the scroll position across tab switches.
    private val feedPagingCache = mutableMapOf<FeedType, Flow<PagingData<Post>>>()
    /**
     * getOrPut keeps exactly one cachedIn flow per FeedType. Building a new cachedIn flow on each
     * call would start a fresh page cache, so the list would reload and lose its scroll position.
     */
    fun feedPaging(feedType: FeedType): Flow<PagingData<Post>> =
        feedPagingCache.getOrPut(feedType) { feedRepository.feed(feedType).cachedIn(viewModelScope) }

    internal val postIdsSeen = mutableSetOf<String>()

    internal var reactionFetchJob: Job? = null

    internal val _catalog = MutableStateFlow<ReactionTypeCatalogResult>(ReactionTypeCatalogResult.Loading)
    val catalog: StateFlow<ReactionTypeCatalogResult> get() = _catalog

    /**
     * replay = 1 means a collector that subscribes later, for example after a configuration
     * change, receives the last message again. extraBufferCapacity = 5 lets a few messages queue
     * for slow collectors before emit suspends. The other shared flows below use the same
     * settings.
     */
    private val _events = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 5)
    val events = _events.asSharedFlow()

    private val _reportState = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 5)
    val reportState = _reportState.asSharedFlow()

    private val _deleteState = MutableSharedFlow<DeletePostResult>(replay = 1, extraBufferCapacity = 5)
    val deleteState = _deleteState.asSharedFlow()

    private val _toastFlow = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 5)
    val toastFlow = _toastFlow.asSharedFlow()

    // Id of the post currently being deleted; null when no delete is in flight.
    private val _deletingPostId = MutableStateFlow<String?>(null)
    val deletingPostId: StateFlow<String?> = _deletingPostId.asStateFlow()

    /** Room-backed stories snapshot — emits whenever the stories table changes. */
    val stories = storyRepository.observeCachedStories()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), emptyList())

    /** One-shot toast-style events for story actions. */
    internal val _storyEvents = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 5)
    val storyEvents = _storyEvents.asSharedFlow()

    /**
     * Notifications paging flow, shared across navigations so the paging items inside
     * the notifications screen don't reset on every tab switch.
     */
    val notifications = notificationRepository
        .notifications()
        .cachedIn(viewModelScope)

    // Unread notifications count for the bell badge.
    internal val _unreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()

    // Version check result for force update overlay
    internal val _versionCheckResult = MutableStateFlow<VersionCheckResult>(VersionCheckResult.Loading)
    val versionCheckResult: StateFlow<VersionCheckResult> = _versionCheckResult.asStateFlow()

    // A coin migration claimed for this user, shown by Home's coin-migration dialog until it is
    // acknowledged (set back to null); null when there is nothing to show.
    val coinMigrationState = MutableStateFlow<CoinMigrationResult.Claimed?>(null)

    // The running coin-migration claim, so that a second claim doesn't start while it is active.
    var coinClaimJob: Job? = null

    // Id of the story on screen in the story viewer, and the viewers of that story (own stories).
    var currentStoryId: String? = null
    val storyViews = MutableStateFlow<StoryViews?>(null)

    // Id of the post whose share link is being fetched; null when none is.
    val sharingPostId = MutableStateFlow<String?>(null)

    // Share links fetched for a post, handed to the share sheet.
    val shareUrlFlow = MutableSharedFlow<String>(extraBufferCapacity = 5)

    init {
        // The catalog is fetched in its own coroutine, so init goes on without waiting for it. The
        // catalog stays Loading until the first emission.
        viewModelScope.launch {
            reactionTypeCatalogRepository.getReactionTypeCatalog().collect { _catalog.value = it }
        }

        // This is paired with cancelAll in onCleared, which ends the coordinator's work along with
        // this scope.
        reactions.attach(viewModelScope)

        // Pull the unread count on launch so the bell badge is correct before the
        // user ever opens the notifications tab.
        refreshUnreadCount()

        // This check and the migration call after it are launched without waiting and do not block
        // init. The version result stays Loading until the check returns.
        checkForUpdate()
        runCoinMigration()
        // Pre-fetch reel video bytes so the player fills its buffer quickly on first open.
        reelWarmUp.warm()
    }

    /**
     * Because this is a StateFlow, setting the same text twice in a row does not notify collectors
     * a second time.
     */
    private val _toastEvent = MutableStateFlow<String?>(null)
    val toastEvent: StateFlow<String?> = _toastEvent.asStateFlow()

    private var currentPostId: String? = null

    private var currentPostIdState: Job? = null

    fun refreshUnreadCount() {
        viewModelScope.launch {
            _unreadCount.value = notificationRepository.getUnreadCount()
        }
    }

    /** Clears the bell badge locally and tells the server, if there is anything unread. */
    fun markNotificationsRead() {
        // When nothing is unread, this returns early and makes no server call. Otherwise the badge
        // is cleared locally before the request is sent.
        if (_unreadCount.value <= 0) return
        _unreadCount.value = 0
        viewModelScope.launch {
            notificationRepository.markAllRead()
        }
    }

    fun reportPost(postId: String, reason: String, description: String) {
        viewModelScope.launch {
            when (val result = feedRepository.reportPost(postId, reason, description)) {
                is ReportResult.Success -> {
                    _reportState.emit("Post reported")
                }
                is ReportResult.Error -> {
                    _reportState.emit(result.message)
                }
            }
        }
    }

    // Only one delete runs at a time; further requests are ignored until it finishes.
    fun deletePost(postId: String) {
        // This check and the assignment below both run synchronously on the caller's thread, so a
        // second tap arriving while a delete is in flight returns here.
        if (_deletingPostId.value != null) return
        _deletingPostId.value = postId
        viewModelScope.launch {
            // The result is emitted for both success and error, before deletingPostId is cleared,
            // so observers see the outcome while the post is still marked as deleting.
            val result = feedRepository.deletePost(postId).also { _deleteState.emit(it) }
            if (result is DeletePostResult.Success) {
                // The upload entry is removed only after a confirmed delete, so the in-flight
                // upload card stays when the delete fails.
                reelUploadManager.removeUploadEntry(postId)
            }
            _deletingPostId.value = null
        }
    }

    /**
     * Bumps the local reposts count optimistically and rolls it back if the repost fails.
     */
    fun repostWithoutThought(postId: String) {
        viewModelScope.launch {
            // The count is captured once and reused for the rollback. For example, 4 becomes 5
            // locally, and on an error it is set back to 4 rather than decremented.
            val currentCount = feedRepository.getRepostsCount(postId)
            feedRepository.setRepostsCountLocal(postId, currentCount + 1)

            when (val result = feedRepository.repostWithoutThought(postId)) {
                is RepostResult.Success -> {
                    _events.emit("Post has been reposted")
                }
                is RepostResult.Error -> {
                    feedRepository.setRepostsCountLocal(postId, currentCount)
                    _events.emit(result.message)
                }
            }
        }
    }

    private fun checkForUpdate() {
        viewModelScope.launch {
            versionRepository.checkVersion("1.4.1").collect { _versionCheckResult.value = it }
        }
    }

    private fun runCoinMigration() {
        coinClaimJob = viewModelScope.launch { CoinClaimTask(this@FeedViewModel, 0).run() }
    }

    /** Sets or replaces the user's reaction on a post (one reaction per user). */
    fun onReactionPicked(postId: String, type: ReactionType) {
        viewModelScope.launch { AddReactionTask(this@FeedViewModel, postId, type).run() }
    }

    /** Removes the user's reaction from a post. */
    fun onReactionCleared(postId: String) {
        viewModelScope.launch { RemoveReactionTask(this@FeedViewModel, postId).run() }
    }

    /** Fetches the post's share link; it arrives on [shareUrlFlow]. */
    fun sharePost(postId: String) {
        sharingPostId.value = postId
        viewModelScope.launch { StoryActionTask(this@FeedViewModel, postId, 4).run() }
    }

    fun loadStories() {
        viewModelScope.launch { HomeSyncTask(this@FeedViewModel, 4).run() }
    }

    /** Reports the posts that came into view; each post is reported once until the next refresh. */
    suspend fun trackImpressions(postIds: List<String>) {
        postIdsSeen.addAll(postIds)
        feedRepository.trackImpressions(postIds)
    }

    /** Marks one notification read and lowers the bell badge. */
    fun markNotificationRead(notificationId: String) {
        viewModelScope.launch { StoryActionTask(this@FeedViewModel, notificationId, 2).run() }
    }

    fun refreshNotifications() {
        viewModelScope.launch { HomeSyncTask(this@FeedViewModel, 6).run() }
    }

    /** Marks the author's stories seen. */
    fun markAuthorSeen(authorId: String) {
        viewModelScope.launch { StoryActionTask(this@FeedViewModel, authorId, 1).run() }
    }

    /** The author's stories kept from the last stories feed, oldest first. */
    suspend fun storiesForAuthor(authorId: String): List<Story> = storyRepository.getCachedStoriesForAuthor(authorId)

    /** Opens one story on the server, which counts the view. */
    fun viewStory(storyId: String) {
        viewModelScope.launch { StoryActionTask(this@FeedViewModel, storyId, 3).run() }
    }

    /** Loads who viewed one of the user's own stories into [storyViews]. */
    fun loadStoryViews(storyId: String) {
        currentStoryId = storyId
        storyViews.value = null
        viewModelScope.launch { StoryActionTask(this@FeedViewModel, storyId, 0).run() }
    }

    override fun onCleared() {
        reactions.cancelAll()
    }
}
