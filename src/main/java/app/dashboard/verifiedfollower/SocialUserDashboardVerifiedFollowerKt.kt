/*
 * Renders the verified-follower analytics screen in Jetpack Compose, driven by two state flows
 * from AnalyticsViewModel. While the result is Loading, a skeleton replaces everything below the
 * top bar. Otherwise the screen shows the follower total with a trend chart, then gender, country
 * and age sections, each drawn only when its list is non-empty. VerifiedChart places a three-label
 * y-axis column beside a Canvas, and its x labels are offset by that column's width.
 * VerifiedInfoIcon supplies the tinted info glyph that every section header shares.
 */
@file:JvmName("SocialUserDashboardVerifiedFollowerKt")

package app.dashboard.verifiedfollower

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.R
import com.syterex.deshichain.UserDashboard.domain.model.AnalyticsResult
import com.syterex.deshichain.UserDashboard.domain.model.VerifiedFollowersAnalytics
import dashboard.analytics.AnalyticsViewModel
import formatting.AnalyticsFormatter
import helpers.ModifierHelpers
import util.DpConverter
import vallalio.ui.formatCount

/**
 * Screen palette as ARGB literals. These are public top-level vals, so any file in this package
 * can also reference them.
 */
val backgroundColor = Color(0xFF0B0F10)
val dividerColor = Color(0xFF202729)
val textPrimaryColor = Color(0xFFECF3F5)
val mutedTextColor = Color(0xFF596A6D)
val barAccentColor = Color(0xFF8CC630)

@Composable
fun SocialUserDashboardVerifiedFollowerScreen(modifier: Modifier, viewModel: AnalyticsViewModel, onBackClick: () -> Unit) {
    // collectAsState turns each flow into Compose state, so a new emission from the view model
    // triggers recomposition of this screen.
    val state by viewModel.verifiedFollowersState.collectAsState()
    val days by viewModel.selectedDays.collectAsState()
    // Only the Loading result counts as loading. A failure or any other non-Success result falls
    // through to the content branch.
    val isLoading = state is AnalyticsResult.Loading
    // The safe cast yields null for every result except Success, and the elvis then supplies a
    // default-constructed VerifiedFollowersAnalytics. As a result, the code below always reads
    // fields from a non-null object, even before data arrives.
    val data = (state as? AnalyticsResult.Success<VerifiedFollowersAnalytics>)?.data ?: VerifiedFollowersAnalytics()

    // This split is computed on every recomposition, even while loading, and the pair is
    // destructured into the two shares used by the stacked bar and its rows.
    val (malePct, femalePct) = AnalyticsFormatter.genderSplit(data.audience.gender)

    Column(modifier = modifier.fillMaxSize().background(backgroundColor).verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {

        // Top bar: nav + days pill
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The back arrow's click handler only forwards to onBackClick. Navigation itself
                // is left to the caller.
                Icon(imageVector = Icons.Default.ArrowBackIosNew, contentDescription = "Back", tint = textPrimaryColor, modifier = Modifier.size(18.dp).clickable { onBackClick() })
                Text("Verified Follower", color = textPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.Normal)
            }
            // The chip receives the view model's setter as a method reference. Picking a value
            // updates selectedDays, whose flow then recomposes this screen with the new days.
            DaysChip(days, viewModel::setSelectedDays)
        }
        HorizontalDivider(color = dividerColor, thickness = 1.dp)

        // The top bar sits outside this branch, so the back action and the days chip stay usable
        // while data loads.
        if (isLoading) {
            DashboardDetailSkeleton()
        } else {

            // ── Verified Follower count + chart ──
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(formatCount(data.total), color = textPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Text("Verified Follower", color = mutedTextColor, fontSize = 16.sp)
                    VerifiedInfoIcon()
                }
                Spacer(Modifier.height(12.dp))
                // All four chart inputs derive from the same data.trend. The mid label is passed
                // into VerifiedChart's avgLabel parameter, which is drawn in the middle of the
                // y-axis.
                VerifiedChart(AnalyticsFormatter.trendPoints(data.trend), AnalyticsFormatter.trendLabels(data.trend), AnalyticsFormatter.trendMaxLabel(data.trend), AnalyticsFormatter.trendMidLabel(data.trend))
            }
            HorizontalDivider(color = dividerColor, thickness = 1.dp)

            // hasAny is built from the same three lists that gate the sections below. The
            // empty-state text therefore appears exactly when all three sections are hidden.
            val hasAny = data.audience.gender.isNotEmpty() || data.audience.country.isNotEmpty() || data.audience.age.isNotEmpty()

            // ── Audience + Gender ──
            if (data.audience.gender.isNotEmpty()) {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Audience", color = textPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                        VerifiedInfoIcon()
                    }
                    // stacked bar
                    Row(modifier = ModifierHelpers.clipRounded(Modifier.fillMaxWidth().height(16.dp), 99), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        // Weights split the row's width by their ratio. For example, weights of 3
                        // and 1 give the men segment three quarters of the bar and the women
                        // segment one quarter.
                        Box(modifier = Modifier.weight(DpConverter.toWeight(malePct.toFloat())).fillMaxSize().background(barAccentColor))
                        Box(modifier = Modifier.weight(DpConverter.toWeight(femalePct.toFloat())).fillMaxSize().background(mutedTextColor))
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Text("Men", color = mutedTextColor, fontSize = 14.sp)
                        Text(ModifierHelpers.formatPercent(malePct, "%"), color = textPrimaryColor, fontSize = 14.sp)
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Text("Women", color = mutedTextColor, fontSize = 14.sp)
                        Text(ModifierHelpers.formatPercent(femalePct, "%"), color = textPrimaryColor, fontSize = 14.sp)
                    }
                }
                HorizontalDivider(color = dividerColor, thickness = 1.dp)
            }

            // ── Country ──
            if (data.audience.country.isNotEmpty()) {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Country", color = textPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                        VerifiedInfoIcon()
                    }
                    // One row is drawn per country entry, in list order. Both the flag and the
                    // display name come from the entry's label via the formatter.
                    data.audience.country.forEach { item ->
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(AnalyticsFormatter.countryFlag(item.label), fontSize = 16.sp)
                                Text(AnalyticsFormatter.countryName(item.label), color = textPrimaryColor, fontSize = 14.sp)
                            }
                            Text(ModifierHelpers.formatPercent(item.percentage, "%"), color = textPrimaryColor, fontSize = 14.sp)
                        }
                    }
                }
                HorizontalDivider(color = dividerColor, thickness = 1.dp)
            }

            // ── Viewer age ──
            if (data.audience.age.isNotEmpty()) {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Viewer age", color = textPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                        VerifiedInfoIcon()
                    }
                    data.audience.age.forEach { item ->
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                            Text(item.label, color = mutedTextColor, fontSize = 14.sp)
                            Text(ModifierHelpers.formatPercent(item.percentage, "%"), color = textPrimaryColor, fontSize = 14.sp)
                        }
                    }
                }
            }

            // This message is only reached when none of the three audience lists has entries.
            if (!hasAny) {
                Text("No audience breakdown yet.\nAudience insights appear once you gain verified followers.", color = mutedTextColor, fontSize = 14.sp, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp))
            }
            // Bottom spacing keeps the last section from touching the scroll end.
            Spacer(Modifier.height(16.dp))
        }
    }
}

// --- Verified Follower chart ---

@Composable
fun VerifiedChart(data: ArrayList<Number>, labels: List<String>, maxLabel: String, avgLabel: String) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
        // Despite its name, chartWidth is the width of the y-axis label column. It is reused below
        // as the x-label start padding, so those labels begin where the canvas begins.
        val chartWidth = 40.dp
        val yAxisHeight = 140.dp
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // The axis column and the canvas share the same 140dp height. With SpaceBetween, the
            // max label sits at the top, the mid label in the middle and "0" at the bottom of the
            // plotted area.
            Column(modifier = Modifier.width(chartWidth).height(yAxisHeight), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
                Text(maxLabel, color = mutedTextColor, fontSize = 10.sp)
                Text(avgLabel, color = mutedTextColor, fontSize = 10.sp)
                Text("0", color = mutedTextColor, fontSize = 10.sp)
            }
            // weight(1f) gives the canvas all the width left after the axis column. The draw
            // lambda is built by ChartGridDrawer from the count 3 and the trend points.
            Canvas(modifier = Modifier.weight(1f).height(yAxisHeight), onDraw = ChartGridDrawer(3, data))
        }
        Spacer(Modifier.height(8.dp))
        // x-axis labels line up with the chart area, past the y-axis column
        Row(modifier = Modifier.fillMaxWidth().padding(start = chartWidth), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // SpaceBetween pins the first label to the chart's left edge and the last to its right
            // edge, spreading the rest evenly between them. A single label sits at the start.
            labels.forEach { label -> Text(label, color = mutedTextColor, fontSize = 10.sp) }
        }
    }
}

@Composable
fun VerifiedInfoIcon() {
    // The drawable is resolved through painterResource on each composition and tinted with the
    // muted colour, so every info icon on the screen looks the same.
    val painter = painterResource(id = R.drawable.ic_alert)
    Icon(painter = painter, contentDescription = "Info", tint = mutedTextColor)
}
