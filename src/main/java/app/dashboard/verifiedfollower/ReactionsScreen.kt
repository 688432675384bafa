/*
 * Draws the reactions detail page from the view model's reactions state and chosen period, using
 * an empty ReactionsAnalytics until a Success arrives. Inside the shared dashboard frame it shows
 * a total and trend header, a kind 2 trend chart, the follower split and the top post, which
 * passes its ids on through onNavigationClick.
 */
package app.dashboard.verifiedfollower

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syterex.deshichain.R
import com.syterex.deshichain.UserDashboard.domain.model.AnalyticsResult
import com.syterex.deshichain.UserDashboard.domain.model.ReactionsAnalytics
import dashboard.analytics.AnalyticsViewModel
import formatting.AnalyticsFormatter

/** Gridline and line colours of the reactions chart (ChartGridDrawer kind 2). */
val secondaryDividerColor = Color(0xFF202729)
val secondaryAccentColor = Color(0xFF8CC630)

/**
 * Reactions over the period (SocialDashboardReactionsRoute): the chart, followers against others
 * and the most reacted post, which opens its own analytics via [onNavigationClick].
 */
@Composable
fun ReactionsScreen(
    modifier: Modifier,
    viewModel: AnalyticsViewModel,
    onBackClick: () -> Unit,
    onNavigationClick: (String, String, String, String?) -> Unit,
) {
    val state by viewModel.reactionsState.collectAsState()
    val days by viewModel.selectedDays.collectAsState()
    // Loading and Error both fall back to empty data; only Loading shows the scaffold's skeleton.
    val data = (state as? AnalyticsResult.Success<ReactionsAnalytics>)?.data ?: ReactionsAnalytics()
    DashboardDetailScaffold("Reactions", days, viewModel::setSelectedDays, onBackClick, state is AnalyticsResult.Loading, modifier) {
        TrendSection(data.total, "Reactions", data.trend) { ReactionInfoIcon() }
        ReactionChart(
            AnalyticsFormatter.trendPoints(data.trend), AnalyticsFormatter.trendLabels(data.trend),
            AnalyticsFormatter.trendMaxLabel(data.trend), AnalyticsFormatter.trendMidLabel(data.trend)
        )
        FollowerSplitSection(data.followerSplit)
        // listOfNotNull turns a missing top post into an empty list, so TopContentSection receives
        // zero or one item.
        TopContentSection(listOfNotNull(data.topPost), onNavigationClick)
    }
}

@Composable
fun ReactionChart(data: ArrayList<Number>, labels: List<String>, maxLabel: String, avgLabel: String) {
    // Kind 2 links this chart to the reactions colours declared above.
    TrendChart(2, data, labels, maxLabel, avgLabel)
}

@Composable
fun ReactionInfoIcon() {
    Icon(painterResource(R.drawable.ic_alert), "Info", tint = mutedTextColor)
}
