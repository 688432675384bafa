/*
 * Builds the creator dashboard and the frame that the other dashboard pages share.
 * SocialUserDashboard turns the overview state into five stat cards and three weekly goals,
 * falling back to an empty DashboardOverview until a Success arrives. DashboardDetailScaffold
 * draws the header with the back arrow, the title and the period chip, then either its content or
 * a skeleton. StatCard, WeeklyProgressCard and the skeleton are the pieces the overview is built
 * from.
 */
package app.dashboard.verifiedfollower

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.UserDashboard.domain.model.AnalyticsResult
import com.syterex.deshichain.UserDashboard.domain.model.DashboardOverview
import dashboard.analytics.AnalyticsViewModel
import vallalio.ui.formatCount

/**
 * The creator's overview (SocialDashboardRoute): the period chip, one card per figure and the
 * weekly goals. The parameter names are the route content's; what each one opens is noted.
 */
@Composable
fun SocialUserDashboard(
    viewModel: AnalyticsViewModel,
    onSettingsClick: () -> Unit, // back
    onCreatePostClick: () -> Unit, // views
    onFollowerClick: () -> Unit, // engagement
    onFollowingClick: () -> Unit, // reactions
    onVerifiedFollowerClick: () -> Unit, // followers
    onExploreClick: () -> Unit, // verified followers
) {
    val state by viewModel.overviewState.collectAsState()
    val days by viewModel.selectedDays.collectAsState()
    // Loading and Error both give the default DashboardOverview, so every count below is formatted
    // from default values until real data arrives.
    val data = (state as? AnalyticsResult.Success<DashboardOverview>)?.data ?: DashboardOverview()
    // Cards follow the order of the callbacks, so the nth card runs the nth callback after
    // onSettingsClick; each card's label differs from its callback's name.
    val stats = listOf(
        DashboardStat("Views", formatCount(data.views), onCreatePostClick),
        DashboardStat("Engagement", formatCount(data.engagement), onFollowerClick),
        DashboardStat("Reactions", formatCount(data.reactions), onFollowingClick),
        DashboardStat("Followers", formatCount(data.followers), onVerifiedFollowerClick),
        DashboardStat("Verified Follower", formatCount(data.verifiedFollowers), onExploreClick),
    )
    // Each goal keeps its current value next to its target, and the bar below divides one by the
    // other.
    val weekly = data.weeklyProgress
    val tasks = listOf(
        WeeklyTask("New public reels", weekly.newPublicReels.current, weekly.newPublicReels.goal),
        WeeklyTask("New followers", weekly.newFollowers.current, weekly.newFollowers.goal),
        WeeklyTask("Comment replies", weekly.commentReplies.current, weekly.commentReplies.goal),
    )
    // isLoading is always false here, so the scaffold never shows its detail skeleton; this page
    // picks its own overview skeleton inside the content instead.
    DashboardDetailScaffold("Dashboard", days, viewModel::setSelectedDays, onSettingsClick, false) {
        if (state is AnalyticsResult.Loading) {
            DashboardOverviewSkeleton()
        } else {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // An Error shows its message above the cards, which are still drawn from the
                // default data.
                if (state is AnalyticsResult.Error) {
                    Text((state as AnalyticsResult.Error).message, color = mutedTextColor, fontSize = 14.sp)
                }
                stats.forEach { StatCard(it, Modifier.fillMaxWidth()) }
                WeeklyProgressCard(tasks, Modifier.fillMaxWidth())
            }
        }
    }
}

/** One figure of the overview; the whole card opens its detail page. */
@Composable
fun StatCard(stat: DashboardStat, modifier: Modifier) {
    Row(
        modifier = modifier.clip(RoundedCornerShape(12.dp)).background(menuBackgroundColor)
            .clickable(onClick = stat.onClick).padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stat.label, color = mutedTextColor, fontSize = 14.sp)
        Text(stat.value, color = textPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** This week's goals, each as "current/goal" with a bar. */
@Composable
fun WeeklyProgressCard(tasks: List<WeeklyTask>, modifier: Modifier) {
    Column(
        modifier = modifier.clip(RoundedCornerShape(12.dp)).background(menuBackgroundColor).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("Weekly progress", color = textPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        tasks.forEach { task ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(task.title, color = mutedTextColor, fontSize = 14.sp)
                Text("${task.current}/${task.goal}", color = textPrimaryColor, fontSize = 14.sp)
            }
            // A goal of zero or less draws an empty bar rather than dividing by it.
            LinearProgressIndicator(
                progress = { if (task.goal > 0) (task.current.toFloat() / task.goal).coerceIn(0f, 1f) else 0f },
                modifier = Modifier.fillMaxWidth().height(4.dp),
                color = highlightColor,
                trackColor = skeletonColor
            )
        }
    }
}

@Composable
fun DashboardOverviewSkeleton() {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Five 52dp bars stand in for the five stat cards, and the taller 140dp bar for the weekly
        // progress card.
        repeat(5) { SkeletonBox(Modifier.fillMaxWidth().height(52.dp), 12) }
        SkeletonBox(Modifier.fillMaxWidth().height(140.dp), 12)
    }
}

/**
 * The frame the dashboard pages share: back arrow, title and period chip, then [content]
 * scrolling below a divider, or the detail skeleton while [isLoading].
 */
@Composable
fun DashboardDetailScaffold(
    title: String,
    days: Int,
    onDaysSelected: (Int) -> Unit,
    onBack: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The whole column scrolls, header row included, so the back arrow and period chip scroll out
    // of view with the content.
    Column(modifier.fillMaxSize().background(backgroundColor).verticalScroll(rememberScrollState())) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Only the 18dp icon is clickable, not the title beside it.
                Icon(Icons.Default.ArrowBackIosNew, "Back", Modifier.size(18.dp).clickable { onBack() }, tint = textPrimaryColor)
                Text(title, color = textPrimaryColor, fontSize = 16.sp)
            }
            DaysChip(days, onDaysSelected)
        }
        HorizontalDivider(color = dividerColor, thickness = 1.dp)
        // While loading, content() is not called at all, so nothing inside it composes until
        // loading ends.
        if (isLoading) DashboardDetailSkeleton() else content()
    }
}
