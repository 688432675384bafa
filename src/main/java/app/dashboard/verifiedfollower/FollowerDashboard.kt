/*
 * Draws the followers detail page. It reads follower analytics and the chosen period from the view
 * model and falls back to an empty FollowersAnalytics until a Success arrives. It then fills the
 * shared dashboard frame with a total and trend header, a trend chart built from
 * AnalyticsFormatter output, and three audience breakdowns. The colour values declared here are
 * read by chart drawing code that selects them by kind.
 */
package app.dashboard.verifiedfollower

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.R
import com.syterex.deshichain.UserDashboard.domain.model.AnalyticsResult
import com.syterex.deshichain.UserDashboard.domain.model.AudienceBucket
import com.syterex.deshichain.UserDashboard.domain.model.FollowersAnalytics
import dashboard.analytics.AnalyticsViewModel
import formatting.AnalyticsFormatter
import helpers.ModifierHelpers

/** Gridline and line colours of the follower chart (ChartGridDrawer kind 1); kind 3's gridline. */
val barDividerColor = Color(0xFF202729)
val barColor = Color(0xFF8CC630)
val barAccentDividerColor = Color(0xFF202729)

/**
 * Follower growth over the period (SocialDashboardFollowersRoute): new followers by day and who
 * they are (gender, country, age).
 */
@Composable
fun socialUserDashboardFollower(modifier: Modifier, viewModel: AnalyticsViewModel, onBackClick: () -> Unit) {
    val state by viewModel.followersState.collectAsState()
    val days by viewModel.selectedDays.collectAsState()
    // Loading and Error both yield an empty FollowersAnalytics, so the rows below still compose.
    // Only Loading swaps them for the skeleton through the scaffold's loading flag; an Error shows
    // the empty data.
    val data = (state as? AnalyticsResult.Success<FollowersAnalytics>)?.data ?: FollowersAnalytics()
    DashboardDetailScaffold("Followers", days, viewModel::setSelectedDays, onBackClick, state is AnalyticsResult.Loading, modifier) {
        TrendSection(data.total, "Followers", data.trend) { followerInfoIcon() }
        followerChart(
            AnalyticsFormatter.trendPoints(data.trend), AnalyticsFormatter.trendLabels(data.trend),
            AnalyticsFormatter.trendMaxLabel(data.trend), AnalyticsFormatter.trendMidLabel(data.trend)
        )
        AudienceRows("Gender", data.audience.gender)
        AudienceRows("Country", data.audience.country)
        AudienceRows("Age", data.audience.age)
    }
}

@Composable
fun followerChart(data: ArrayList<Number>, labels: List<String>, maxLabel: String, avgLabel: String) {
    // Kind 1 is the value that ties this chart to the follower colours declared above.
    TrendChart(1, data, labels, maxLabel, avgLabel)
}

@Composable
fun followerInfoIcon() {
    Icon(painterResource(R.drawable.ic_alert), "Info", tint = mutedTextColor)
}

/** One audience breakdown as label and share rows; nothing when it is empty. */
@Composable
fun AudienceRows(title: String, buckets: List<AudienceBucket>) {
    // Returning early also skips the divider, so an empty breakdown leaves no stray line.
    if (buckets.isEmpty()) return
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, color = textPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        buckets.forEach { item ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(item.label, color = mutedTextColor, fontSize = 14.sp)
                // The percentage is formatted by ModifierHelpers.formatPercent with "%" passed as
                // its second argument.
                Text(ModifierHelpers.formatPercent(item.percentage, "%"), color = textPrimaryColor, fontSize = 14.sp)
            }
        }
    }
    HorizontalDivider(color = dividerColor, thickness = 1.dp)
}
