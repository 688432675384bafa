/*
 * Holds one state flow for each analytics section of the dashboard. Each flow starts at Loading
 * and then takes every value the matching repository flow emits. refresh runs on construction and
 * loads the overview and five sections that use the shared day range. Unless forced, it skips any
 * section already in Success, and setSelectedDays changes the range and forces a reload. Post
 * analytics use their own chart range: selectDays sets it and calls performPostAction.
 */
package dashboard.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.UserDashboard.data.repository.DashboardRepository
import com.syterex.deshichain.UserDashboard.domain.model.AnalyticsResult
import com.syterex.deshichain.UserDashboard.domain.model.DashboardOverview
import com.syterex.deshichain.UserDashboard.domain.model.EngagementAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.FollowersAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.PostAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.ReactionsAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.VerifiedFollowersAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.ViewsAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AnalyticsViewModel @Inject constructor(
    private val repository: DashboardRepository,
) : ViewModel() {

    companion object {
        /**
         * These are the day-range choices offered to callers. Seven matches the starting value of
         * both selectedDays and chartDays.
         */
        val periodOptions = listOf(7, 15, 30)
    }

    /**
     * This is the shared range. Each load function reads it only when launching, so a new value
     * takes effect only on the next load.
     */
    private val _selectedDays = MutableStateFlow(7)
    val selectedDays: StateFlow<Int> = _selectedDays.asStateFlow()

    private val _overviewState = MutableStateFlow<AnalyticsResult<DashboardOverview>>(AnalyticsResult.Loading)
    val overviewState: StateFlow<AnalyticsResult<DashboardOverview>> = _overviewState.asStateFlow()

    private val _engagementState =
        MutableStateFlow<AnalyticsResult<EngagementAnalytics>>(AnalyticsResult.Loading)
    val engagementState: StateFlow<AnalyticsResult<EngagementAnalytics>> = _engagementState.asStateFlow()

    private val _followersState =
        MutableStateFlow<AnalyticsResult<FollowersAnalytics>>(AnalyticsResult.Loading)
    val followersState: StateFlow<AnalyticsResult<FollowersAnalytics>> = _followersState.asStateFlow()

    private val _reactionsState =
        MutableStateFlow<AnalyticsResult<ReactionsAnalytics>>(AnalyticsResult.Loading)
    val reactionsState: StateFlow<AnalyticsResult<ReactionsAnalytics>> = _reactionsState.asStateFlow()

    private val _viewsState =
        MutableStateFlow<AnalyticsResult<ViewsAnalytics>>(AnalyticsResult.Loading)
    val viewsState: StateFlow<AnalyticsResult<ViewsAnalytics>> = _viewsState.asStateFlow()

    private val _verifiedFollowersState =
        MutableStateFlow<AnalyticsResult<VerifiedFollowersAnalytics>>(AnalyticsResult.Loading)
    val verifiedFollowersState: StateFlow<AnalyticsResult<VerifiedFollowersAnalytics>> =
        _verifiedFollowersState.asStateFlow()

    private val _postActionState = MutableStateFlow<AnalyticsResult<PostAnalytics>>(AnalyticsResult.Loading)
    val postActionState: StateFlow<AnalyticsResult<PostAnalytics>> = _postActionState.asStateFlow()

    /**
     * The current post-analytics collection is cancelled before a new one starts, so results for
     * an earlier postId or range stop arriving once a newer request begins.
     */
    private var postActionJob: Job? = null

    fun performPostAction(days: Int, postId: String) {
        // The state is set to Loading before the old job is cancelled, so observers switch to
        // loading at once, even before the new repository flow emits.
        _postActionState.value = AnalyticsResult.Loading
        postActionJob?.cancel()
        postActionJob = viewModelScope.launch {
            repository.getPostAnalytics(postId, days).collect { result ->
                _postActionState.value = result
            }
        }
    }

    /**
     * This range is separate from selectedDays, so changing the chart range never reloads the
     * dashboard sections.
     */
    private val _chartDays = MutableStateFlow(7)
    val chartDays: StateFlow<Int> = _chartDays.asStateFlow()

    /** A new day range for one post's chart: kept, then that post's analytics are fetched for it. */
    fun selectDays(days: Int, postId: String) {
        // There is no equality check here, unlike setSelectedDays, so choosing the range already
        // shown still fetches the post again.
        _chartDays.value = days
        performPostAction(days, postId)
    }

    /**
     * Every state starts as Loading, so this unforced call loads all six parts the first time the
     * view model is created.
     */
    init {
        refresh(force = false)
    }

    fun refresh(force: Boolean = false) {
        // Loading and Error both count as "not Success". For example, after an overview error, an
        // unforced refresh retries the overview but leaves sections already in Success untouched.
        // This launch keeps no Job, so no earlier overview collection is cancelled here.
        if (force || _overviewState.value !is AnalyticsResult.Success) {
            viewModelScope.launch {
                repository.getOverview().collect { _overviewState.value = it }
            }
        }
        // The same force flag reaches each section, and each one applies its own Success check.
        loadEngagement(force)
        loadFollowers(force)
        loadReactions(force)
        loadViews(force)
        loadVerifiedFollowers(force)
    }

    private var engagementJob: Job? = null
    private var followersJob: Job? = null
    private var reactionsJob: Job? = null
    private var viewsJob: Job? = null
    private var verifiedFollowersJob: Job? = null

    fun loadEngagement(forceRefresh: Boolean = false) {
        // Without force, a section already in Success keeps its old data even if selectedDays has
        // changed, say from 7 to 15.
        if (!forceRefresh && _engagementState.value is AnalyticsResult.Success) return

        engagementJob?.cancel()
        engagementJob = viewModelScope.launch {
            // The collection keeps running as long as the repository flow emits, and it copies
            // each result into the state.
            repository.getEngagement(_selectedDays.value).collect { result ->
                _engagementState.value = result
            }
        }
    }

    /**
     * This follows the same pattern as loadEngagement, with its own job and state.
     */
    fun loadFollowers(forceRefresh: Boolean = false) {
        if (!forceRefresh && _followersState.value is AnalyticsResult.Success) return

        followersJob?.cancel()
        followersJob = viewModelScope.launch {
            repository.getFollowers(_selectedDays.value).collect { result ->
                _followersState.value = result
            }
        }
    }

    /**
     * This follows the same skip-then-cancel pattern, for reactions.
     */
    fun loadReactions(forceRefresh: Boolean = false) {
        if (!forceRefresh && _reactionsState.value is AnalyticsResult.Success) return

        reactionsJob?.cancel()
        reactionsJob = viewModelScope.launch {
            repository.getReactions(_selectedDays.value).collect { result ->
                _reactionsState.value = result
            }
        }
    }

    /**
     * This follows the same skip-then-cancel pattern, for views.
     */
    fun loadViews(forceRefresh: Boolean = false) {
        if (!forceRefresh && _viewsState.value is AnalyticsResult.Success) return

        viewsJob?.cancel()
        viewsJob = viewModelScope.launch {
            repository.getViews(_selectedDays.value).collect { result ->
                _viewsState.value = result
            }
        }
    }

    /**
     * This follows the same skip-then-cancel pattern, for verified followers.
     */
    fun loadVerifiedFollowers(forceRefresh: Boolean = false) {
        if (!forceRefresh && _verifiedFollowersState.value is AnalyticsResult.Success) return

        verifiedFollowersJob?.cancel()
        verifiedFollowersJob = viewModelScope.launch {
            repository.getVerifiedFollowers(_selectedDays.value).collect { result ->
                _verifiedFollowersState.value = result
            }
        }
    }

    fun setSelectedDays(days: Int) {
        // Picking the range already selected does nothing, which avoids a forced reload of all six
        // parts.
        if (days == _selectedDays.value) return
        _selectedDays.value = days
        // Force is needed because the load functions would otherwise skip sections in Success and
        // keep data for the previous range.
        refresh(force = true)
    }
}
