/*
 * Backs the feed and explore screens with two paged post feeds cached in the view model's scope,
 * plus state flows for nearby creators, trending reels, search and recent searches. It also has
 * shared flows that carry one-off messages and share URLs to the UI. Each action launches a
 * coroutine in viewModelScope that calls FeedRepository or ExploreRepository. Repost, follow and
 * reactions write the local value first and may restore it from the result. The init block starts
 * the nearby-creator and trending-reel loads, while recent searches load only when
 * loadRecentSearches is called.
 */
package app.reel.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import app.ads.NativeAdCache

import com.syterex.deshichain.SocialExplore.data.repository.ExploreRepository
import com.syterex.deshichain.SocialExplore.domain.model.NearbyCreator
import com.syterex.deshichain.SocialExplore.domain.model.RecentSearchUser
import com.syterex.deshichain.SocialExplore.domain.model.SearchUser
import com.syterex.deshichain.SocialHome.data.repository.FeedRepository
import com.syterex.deshichain.SocialHome.domain.model.FeedType
import com.syterex.deshichain.SocialHome.domain.model.PostDto
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialHome.domain.model.ReportResult
import com.syterex.deshichain.SocialHome.domain.model.RepostResult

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
 * Hilt supplies both repositories and the ad cache; exploreRepository and nativeAdCache are
 * public, so screens can reach them through the view model.
 */
@HiltViewModel
class FeedViewModel @Inject constructor(
    private val feedRepository: FeedRepository,
    val exploreRepository: ExploreRepository,
     val nativeAdCache: NativeAdCache,

) : ViewModel() {

    // ── feed collections ──────────────────────────────────────────────

    val trendingPosts = feedRepository
        .feed(FeedType.TRENDING)
        .cachedIn(viewModelScope)

    /**
     * Both feeds come from the same repository call with a different FeedType; cachedIn keeps
     * loaded pages in viewModelScope, so a screen that collects again reuses them instead of
     * restarting paging.
     */
    val nearMePosts = feedRepository
        .feed(FeedType.NEAR_ME)
        .cachedIn(viewModelScope)

    // ── nearby creators ───────────────────────────────────────────────
    private val _nearbyCreators = MutableStateFlow<List<NearbyCreator>>(emptyList())
    val nearbyCreators: StateFlow<List<NearbyCreator>> = _nearbyCreators.asStateFlow()

    // ── trending reels ────────────────────────────────────────────────
    private val _trendingReels = MutableStateFlow<List<PostDto>>(emptyList())
    val trendingReels: StateFlow<List<PostDto>> = _trendingReels.asStateFlow()

    // ── events ────────────────────────────────────────────────────────
    private val _uiEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * With no replay, an emit made while nothing collects is dropped; the one extra buffer slot
     * lets emit return without waiting while a collector is still handling the previous message.
     */
    val uiEvents: SharedFlow<String> = _uiEvents.asSharedFlow()

    private val _snackbarEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Carries the share URLs produced by sharePost, kept apart from the text messages on uiEvents.
     */
    val snackbarEvents: SharedFlow<String> = _snackbarEvents.asSharedFlow()


    // Tracks which postId is currently being shared
    private val _repostingPostId = MutableStateFlow<String?>(null)
    /**
     * Holds the id of the post whose share is in flight, or null; sharePost reads it to allow only
     * one share at a time.
     */
    val repostingPostId: StateFlow<String?> = _repostingPostId.asStateFlow()

    /**
     * Runs on construction: nearby creators and trending reels load in separate coroutines, and
     * each flow stays an empty list until its call returns.
     */
    init {
        loadNearbyCreators()
        viewModelScope.launch {
            _trendingReels.value = exploreRepository.getTrendingReels()
        }
    }

    private val _searchQuery = MutableStateFlow("")
    /**
     * Exposed as the mutable flow itself, so a screen writes the query directly; resetState sets
     * it back to an empty string.
     */
    val searchQuery: MutableStateFlow<String> = _searchQuery

    private val _recentSearches = MutableStateFlow<List<SearchUser>>(emptyList())
    val recentSearches: MutableStateFlow<List<SearchUser>> = _recentSearches

    private val _loading = MutableStateFlow(false)
    val loading: MutableStateFlow<Boolean> = _loading
    /**
     * resetState cancels whatever job is stored here before it clears the query, the results and
     * the loading flag.
     */
    var searchJob: Job? = null


    // ── clear search state ─────────────────────────────────────────────────
    fun resetState() {
        searchJob?.cancel()
        _searchQuery.value = ""
        _recentSearches.value = emptyList()

        _loading.value = false
    }

    private val _recentSearchesList = MutableStateFlow<List<RecentSearchUser>>(emptyList())
    /**
     * Filled by loadRecentSearches and emptied at once by clearRecentSearches; it is separate from
     * recentSearches, which only resetState clears.
     */
    val recentSearchesList: MutableStateFlow<List<RecentSearchUser>> = _recentSearchesList
    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()


    /**
     * Public so a screen can reload; each call starts a fresh fetch, and whichever call finishes
     * last sets the list.
     */
    fun loadNearbyCreators() {
        viewModelScope.launch {
            _nearbyCreators.value = exploreRepository.getNearbyCreators()
        }
    }

    /**
     * The repository's ReportResult is turned into a uiEvents message: a fixed confirmation on
     * success, the server's message on error.
     */
    fun reportPost(postId: String, reason: String, description: String) {
        viewModelScope.launch {
            when (val result = feedRepository.reportPost(
                postId = postId,
                reason = reason,
                description = description,
            )) {
                is ReportResult.Success -> _uiEvents.emit("Post reported")
                is ReportResult.Error   -> _uiEvents.emit(result.message)
            }
        }
    }


    fun sharePost(postId: String) {
        // A share already in flight makes later calls return at once, even for a different post;
        // the id is set before the coroutine starts, so a call right after is already blocked.
        if (_repostingPostId.value != null) return
        _repostingPostId.value = postId
        viewModelScope.launch {
            val result = feedRepository.sharePost(postId)
            // Cleared whether or not the share worked; a null result emits nothing, so a failed
            // share shows no message.
            _repostingPostId.value = null
            result?.let { _snackbarEvents.emit(it.shareUrl) }
        }
    }

    /**
     * Example: with a stored count of 4 the post shows 5 at once; a RepostResult.Error writes 4
     * back and emits the error text.
     */
    fun repost(postId: String) {
        viewModelScope.launch {
            // read previous count locally
            val previousCount = feedRepository.getRepostsCount(postId)

            // optimistic: increment now, stays permanently
            feedRepository.setRepostsCountLocal(postId, previousCount + 1)

            when (val result = feedRepository.repostWithoutThought(postId)) {
                is RepostResult.Success ->
                    _uiEvents.emit("Post has been reposted")
                is RepostResult.Error -> {
                    // only rollback on actual failure
                    feedRepository.setRepostsCountLocal(postId, previousCount)
                    _uiEvents.emit(result.message)
                }
            }
        }
    }

    // ── follow ────────────────────────────────────────────────────────

    fun followCreator(postId: String) {
        viewModelScope.launch {
            // Marks the matching creator as followed before the server call returns, so the list
            // changes at once.
            _nearbyCreators.value = _nearbyCreators.value.map { if (it.id == postId) it.copy(isFollowing = true) else it }
            val followerCount = exploreRepository.follow(postId)
            if (followerCount != null) {
                _nearbyCreators.value = _nearbyCreators.value.map { creator ->
                    if (creator.id == postId) creator.copy(isFollowing = false) else creator
                }
                _uiEvents.emit(followerCount)
            } else {
                _uiEvents.emit("Following")
            }
        }
    }

    /** Follows a post's author; marked followed at once, rolled back when the server refuses. */
    fun followUser(userId: String) {
        viewModelScope.launch {
            feedRepository.setFollowingLocal(userId, true)
            // followUser returns null on success or an error string; on error the local following
            // flag goes back to false before the message is emitted.
            when (val error = feedRepository.followUser(userId)) {
                null -> _uiEvents.emit("Following")
                else -> {
                    feedRepository.setFollowingLocal(userId, false)
                    _uiEvents.emit(error)
                }
            }
        }
    }

    // ── reactions ─────────────────────────────────────────────────────

    /** Sets or replaces the user's reaction on a post; a first reaction raises the count at once. */
    fun onReactionPicked(postId: String, type: ReactionType) {
        viewModelScope.launch {
            val count = feedRepository.getReactionsCount(postId)
            // Only a first reaction adds to the count, while replacing an existing one keeps it.
            // Example: a count of 7 with no prior reaction becomes 8, and changing an existing
            // reaction at 7 stays 7.
            val added = if (feedRepository.getViewerReaction(postId) != null) 0 else 1
            feedRepository.setReactionLocal(postId, type, count + added)
            // The local change is kept even when the commit fails; only the error text returned by
            // commitReaction is shown.
            feedRepository.commitReaction(postId, type)?.let { error -> _uiEvents.emit(error) }
        }
    }

    /** Removes the user's reaction from a post; the count falls at once. */
    fun onReactionCleared(postId: String) {
        viewModelScope.launch {
            val count = feedRepository.getReactionsCount(postId)
            // Example: a count of 3 is written as 2 with a null reaction before the removal is
            // sent; a failed removal only emits its error text.
            feedRepository.setReactionLocal(postId, null, count - 1)
            feedRepository.commitReactionRemoval(postId)?.let { error -> _uiEvents.emit(error) }
        }
    }

    // ── recent search ─────────────────────────────────────────────────

    fun deleteRecentSearch(postId: String) {
        viewModelScope.launch {
            // The shown recentSearchesList is not updated here; it changes only when
            // loadRecentSearches runs again.
            exploreRepository.deleteRecentSearch(postId)
        }
    }

    fun clearRecentSearches() {
        // Emptied before the server call so the list clears at once; the result of
        // clearAllRecentSearches is not checked.
        _recentSearchesList.value = emptyList()
        viewModelScope.launch {
            exploreRepository.clearAllRecentSearches()
        }
    }

    fun loadRecentSearches() {
        viewModelScope.launch {
            // refreshing is true only while the fetch runs, so a refresh indicator can follow it.
            _refreshing.value = true
            _recentSearchesList.value = exploreRepository.getRecentSearches()
            _refreshing.value = false
        }
    }
}
