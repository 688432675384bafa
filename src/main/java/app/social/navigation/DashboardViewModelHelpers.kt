package app.social.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.syterex.deshichain.SocialNavigation.SocialDashboardRoute
import dashboard.analytics.AnalyticsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The AnalyticsViewModel of the dashboard's own back stack entry, so the pages opened from the
 * dashboard show the same figures and period. Throws IllegalArgumentException when
 * SocialDashboardRoute is not on the back stack.
 */
@Composable
fun NavController.getDashboardViewModel(): AnalyticsViewModel {
    val dashboardEntry = remember(this) { getBackStackEntry(SocialDashboardRoute.INSTANCE) }
    return hiltViewModel(dashboardEntry)
}

/**
 * The dashboard's AnalyticsViewModel while the dashboard is on the back stack, else one of the
 * current entry.
 */
@Composable
fun rememberAnalyticsViewModel(navController: NavController): AnalyticsViewModel {
    val dashboardEntry = remember(navController) {
        runCatching { navController.getBackStackEntry(SocialDashboardRoute.INSTANCE) }.getOrNull()
    }
    return if (dashboardEntry != null) hiltViewModel(dashboardEntry) else hiltViewModel()
}

/**
 * LaunchedEffect body of the follower pages: [kind] 3 loads the followers, 4 the verified
 * followers, any other the whole overview. A section already loaded is kept. [completion] is not
 * used.
 */
class DashboardLoadEffect(
    val viewModel: AnalyticsViewModel,
    val completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> viewModel.loadFollowers()
            4 -> viewModel.loadVerifiedFollowers()
            else -> viewModel.refresh()
        }
    }
}

/**
 * LaunchedEffect body of the analytics pages: [kind] 0 loads the views, 1 the engagement, any
 * other the reactions. A section already loaded is kept. [completion] is not used.
 */
class AnalyticsLaunchEffect(
    val viewModel: AnalyticsViewModel,
    val completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.loadViews()
            1 -> viewModel.loadEngagement()
            else -> viewModel.loadReactions()
        }
    }
}
