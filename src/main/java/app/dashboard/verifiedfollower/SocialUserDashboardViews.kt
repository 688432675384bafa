/*
 * Draws the views detail page and holds the building blocks shared with the engagement page: the
 * total row, the trend chart with its axis labels, and the icon-label-value stat row. ViewsScreen
 * collects the view model's views result and selected period, falls back to the defaults of
 * ViewsAnalytics while the result is not a success, and renders the total, the chart, the follower
 * split and the top posts inside DashboardDetailScaffold. TrendChart hands the plot itself to
 * ChartGridDrawer and places the y and date labels around it. The JvmName annotation fixes the
 * name of the class Java callers see.
 */
@file:JvmName("SocialUserDashboardViews")

package app.dashboard.verifiedfollower

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.R
import com.syterex.deshichain.UserDashboard.domain.model.AnalyticsResult
import com.syterex.deshichain.UserDashboard.domain.model.TrendPoint
import com.syterex.deshichain.UserDashboard.domain.model.ViewsAnalytics
import dashboard.analytics.AnalyticsViewModel
import formatting.AnalyticsFormatter
import vallalio.ui.formatCount

/** Gridline and line colours of the views chart (ChartGridDrawer kind 4). */
val tertiaryDividerColor = Color(0xFF202729)
/**
 * Holds the same colour value as accentColor on the engagement page.
 */
val tertiaryAccentColor = Color(0xFF8CC630)

/**
 * Views over the period (SocialDashboardViewsRoute); a top post opens its own analytics through
 * [onNavigationClick] (postId, title, type, image).
 */
@Composable
fun ViewsScreen(
    modifier: Modifier,
    viewModel: AnalyticsViewModel,
    onBackClick: () -> Unit,
    onNavigationClick: (String, String, String, String?) -> Unit,
) {
    val state by viewModel.viewsState.collectAsState()
    val days by viewModel.selectedDays.collectAsState()
    // Any state other than Success renders the defaults of ViewsAnalytics(), so the layout does
    // not branch on the result.
    val data = (state as? AnalyticsResult.Success<ViewsAnalytics>)?.data ?: ViewsAnalytics()
    // Only the Loading state turns on the scaffold's loading flag.
    DashboardDetailScaffold("Views", days, viewModel::setSelectedDays, onBackClick, state is AnalyticsResult.Loading, modifier) {
        TrendSection(data.total, "Views", data.trend) { ViewsInfoIcon() }
        // Points and all labels come from the same trend list, so the axis text matches the
        // plotted line.
        ViewsChart(
            AnalyticsFormatter.trendPoints(data.trend), AnalyticsFormatter.trendLabels(data.trend),
            AnalyticsFormatter.trendMaxLabel(data.trend), AnalyticsFormatter.trendMidLabel(data.trend)
        )
        // No divider is needed before this section, because TrendChart ends with one.
        FollowerSplitSection(data.followerSplit)
        TopContentSection(data.topContent, onNavigationClick)
    }
}

@Composable
fun ViewsChart(data: ArrayList<Number>, labels: List<String>, maxLabel: String, avgLabel: String) {
    // Kind 4 selects the views chart colours in ChartGridDrawer.
    TrendChart(4, data, labels, maxLabel, avgLabel)
}

@Composable
fun ViewsInfoIcon() {
    Icon(painterResource(R.drawable.ic_alert), "Info", tint = mutedTextColor)
}

/** An icon, a label and its value across the row. */
@Composable
fun ViewsStatRow(iconRes: Int, label: String, value: String) {
    // The outer row pushes the value to the right edge, and the inner row keeps the icon and label
    // together 8 dp apart.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description because the label beside it already says what
            // the row is.
            Icon(painterResource(iconRes), null, Modifier.size(16.dp), tint = mutedTextColor)
            Text(label, color = mutedTextColor, fontSize = 14.sp)
        }
        Text(value, color = textPrimaryColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** The period total with its label and info icon, above a page's chart. */
@Composable
fun TrendSection(total: Int, label: String, trend: List<TrendPoint>, infoIcon: @Composable () -> Unit) {
    Row(
        Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The total is shown through formatCount, next to the page's label and the icon the caller
        // supplies.
        Text(formatCount(total), color = textPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Text(label, color = mutedTextColor, fontSize = 16.sp)
        infoIcon()
    }
}

/**
 * Y labels (max, mid, 0) beside the canvas that ChartGridDrawer draws in the colours of [kind],
 * the date labels below; followed by the section divider.
 */
@Composable
fun TrendChart(kind: Int, data: ArrayList<Number>, labels: List<String>, maxLabel: String, avgLabel: String) {
    Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        Row(Modifier.fillMaxWidth()) {
            // The label column is exactly as tall as the canvas. SpaceBetween therefore puts the
            // max label at the top, the mid label in the middle and "0" at the bottom, in line
            // with the plot.
            Column(Modifier.width(40.dp).height(140.dp), verticalArrangement = Arrangement.SpaceBetween) {
                Text(maxLabel, color = mutedTextColor, fontSize = 10.sp)
                Text(avgLabel, color = mutedTextColor, fontSize = 10.sp)
                Text("0", color = mutedTextColor, fontSize = 10.sp)
            }
            // The canvas takes all the width left after the 40 dp label column.
            // ChartGridDrawer(kind, data) supplies the draw callback.
            Canvas(modifier = Modifier.weight(1f).height(140.dp), onDraw = ChartGridDrawer(kind, data))
        }
        Spacer(Modifier.height(8.dp))
        // The 40 dp start padding matches the y label column, so the date labels span the canvas
        // only. SpaceBetween pins the first label to the left edge and the last to the right edge.
        Row(Modifier.fillMaxWidth().padding(start = 40.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            labels.forEach { Text(it, color = mutedTextColor, fontSize = 10.sp) }
        }
    }
    // Every chart ends with this divider, so the pages do not add one after it.
    HorizontalDivider(color = dividerColor, thickness = 1.dp)
}
