/*
 * Draws the engagement detail page of the analytics dashboard from the view model's engagement
 * result and selected period. SocialUserDashboardEngagement collects both flows and lays the page
 * out inside DashboardDetailScaffold: the period total, the chart, four breakdown rows, the
 * follower split and the top posts. A period change goes back to the view model through
 * setSelectedDays, and a tap on a top post leaves the page through the four-argument navigation
 * callback. FollowerSplitSection and TopContentSection are also used by the views page, so a
 * change to them shows on both.
 */
package app.dashboard.verifiedfollower

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.syterex.deshichain.R
import com.syterex.deshichain.UserDashboard.domain.model.AnalyticsResult
import com.syterex.deshichain.UserDashboard.domain.model.EngagementAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.FollowerSplit
import com.syterex.deshichain.UserDashboard.domain.model.TopContent
import dashboard.analytics.AnalyticsViewModel
import formatting.AnalyticsFormatter
import helpers.ModifierHelpers
import util.DpConverter
import vallalio.ui.formatCount

/** Line colour of the engagement chart (ChartGridDrawer kind 0). */
val accentColor = Color(0xFF8CC630)

/**
 * Engagement over the period (SocialDashboardEngagementRoute): the chart, what it was made of,
 * followers against others, and the top posts, each opening its own analytics via [onNavigation].
 */
@Composable
fun SocialUserDashboardEngagement(
    modifier: Modifier,
    viewModel: AnalyticsViewModel,
    onBack: () -> Unit,
    onNavigation: (String, String, String, String?) -> Unit,
) {
    // Both flows are read with collectAsState, so a new result or a new period from the view model
    // recomposes the whole page.
    val state by viewModel.engagementState.collectAsState()
    val days by viewModel.selectedDays.collectAsState()
    // Any state other than Success renders the defaults of EngagementAnalytics(), so the layout
    // below never branches on the result.
    val data = (state as? AnalyticsResult.Success<EngagementAnalytics>)?.data ?: EngagementAnalytics()
    // Only the Loading state turns on the scaffold's loading flag. Any other state that is not
    // Success shows the default data with no loading flag.
    DashboardDetailScaffold("Engagement", days, viewModel::setSelectedDays, onBack, state is AnalyticsResult.Loading, modifier) {
        TrendSection(data.total, "Engagement", data.trend) { InfoIcon() }
        // Points, date labels and the max and mid y labels all come from the same trend list, so
        // the axis text matches what ChartGridDrawer plots.
        ImpressionChart(
            AnalyticsFormatter.trendPoints(data.trend), AnalyticsFormatter.trendLabels(data.trend),
            AnalyticsFormatter.trendMaxLabel(data.trend), AnalyticsFormatter.trendMidLabel(data.trend)
        )
        // The breakdown rows reuse ViewsStatRow from the views page, each count passed through
        // formatCount before display.
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            ViewsStatRow(R.drawable.ic_heart, "Reactions", formatCount(data.breakdown.reactions))
            ViewsStatRow(R.drawable.ic_comment, "Comments", formatCount(data.breakdown.comments))
            ViewsStatRow(R.drawable.ic_repost, "Reposts", formatCount(data.breakdown.reposts))
            ViewsStatRow(R.drawable.ic_share, "Shares", formatCount(data.breakdown.shares))
        }
        // Closes the breakdown block. FollowerSplitSection draws its own divider after itself, so
        // none is needed between it and the top posts.
        HorizontalDivider(color = dividerColor, thickness = 1.dp)
        FollowerSplitSection(data.followerSplit)
        TopContentSection(data.topContent, onNavigation)
    }
}

@Composable
fun ImpressionChart(data: ArrayList<Number>, labels: List<String>, maxLabel: String, avgLabel: String) {
    // Kind 0 selects this page's chart colours in ChartGridDrawer.
    TrendChart(0, data, labels, maxLabel, avgLabel)
}

@Composable
fun InfoIcon() {
    // Same icon as ViewsInfoIcon, tinted with the muted text colour.
    Icon(painterResource(R.drawable.ic_alert), "Info", tint = mutedTextColor)
}

/** Followers' share against everyone else's, as one bar and two rows. */
@Composable
fun FollowerSplitSection(split: FollowerSplit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The raw percentages go to the bar as floats, so the bar gets exact values while the rows
        // below show the formatted text.
        SplitProgressBar(split.follower.percentage.toFloat(), split.nonFollower.percentage.toFloat())
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Followers", color = mutedTextColor, fontSize = 14.sp)
            // The percentage is formatted by ModifierHelpers.formatPercent with "%" as the suffix.
            Text(ModifierHelpers.formatPercent(split.follower.percentage, "%"), color = textPrimaryColor, fontSize = 14.sp)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Non-followers", color = mutedTextColor, fontSize = 14.sp)
            Text(ModifierHelpers.formatPercent(split.nonFollower.percentage, "%"), color = textPrimaryColor, fontSize = 14.sp)
        }
    }
    // The divider belongs to the section, so every caller gets it without adding its own.
    HorizontalDivider(color = dividerColor, thickness = 1.dp)
}

/** Two shares side by side in one rounded bar, followers in the accent colour. */
@Composable
fun SplitProgressBar(followerShare: Float, nonFollowerShare: Float) {
    // A fixed 16 dp high strip that fills the width, with its corners clipped by
    // ModifierHelpers.clipRounded.
    Row(ModifierHelpers.clipRounded(Modifier.fillMaxWidth().height(16.dp), 99)) {
        // The two boxes split the row's width in proportion to their weights: weights of 30 and 10
        // give the follower box three quarters and the other box one quarter. Compose's weight
        // modifier requires a value above zero, so DpConverter.toWeight must return a positive
        // number for each share.
        Box(Modifier.weight(DpConverter.toWeight(followerShare)).fillMaxHeight().background(barAccentColor))
        Box(Modifier.weight(DpConverter.toWeight(nonFollowerShare)).fillMaxHeight().background(mutedTextColor))
    }
}

/** The top posts; nothing is drawn when there are none. */
@Composable
fun TopContentSection(items: List<TopContent>, onSelect: (String, String, String, String?) -> Unit) {
    // The early return skips the heading and the padding too, so an empty list leaves no gap on
    // the page.
    if (items.isEmpty()) return
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Top content", color = textPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        // Each card's tap passes postId, title, type and displayImageUrl, in the order the
        // navigation callback expects.
        items.forEach { item ->
            TopContentCard(item) { onSelect(item.postId, item.title, item.type, item.displayImageUrl) }
        }
    }
}

/** One post: its image, title and engagement; a tap opens its analytics. */
@Composable
fun TopContentCard(content: TopContent, onClick: () -> Unit) {
    // clip comes before background and clickable so the fill and the touch ripple are rounded.
    // padding comes after clickable, so the padded area is tappable as well.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(menuBackgroundColor).clickable(onClick = onClick).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an image URL the text column starts at the card's edge.
        if (content.displayImageUrl != null) {
            AsyncImage(model = content.displayImageUrl, contentDescription = null, modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)))
        }
        // weight(1f) gives the text all the width left after the optional image.
        Column(Modifier.weight(1f)) {
            // A blank title falls back to the post's type. Long titles stop at two lines and end
            // in an ellipsis.
            Text(content.title.ifBlank { content.type }, color = textPrimaryColor, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text("${formatCount(content.views)} views · ${formatCount(content.engagement)} engagement", color = mutedTextColor, fontSize = 12.sp)
        }
    }
}
