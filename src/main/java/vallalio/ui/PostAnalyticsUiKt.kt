/*
 * Renders a scrollable post analytics screen in Jetpack Compose: a top bar, the post's author
 * header, text and media, then engagement counts, an impressions line chart and a per-country
 * audience list. SocialUserPostAnalytics collects the view model's post action state and chart day
 * count, and asks the view model for this post's data. It uses a default-constructed PostAnalytics
 * until a Success result arrives, and shows a skeleton in place of the stats while the result is
 * Loading. Top-level helpers format counts, percentages, relative times and country flags.
 * postImpressionChart turns trend points into normalized line segments with matching axis labels.
 */
@file:JvmName("PostAnalyticsUiKt")

package vallalio.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dashboard.verifiedfollower.DashboardDetailSkeleton
import app.dashboard.verifiedfollower.DaysChip
import app.dashboard.verifiedfollower.dividerColor
import coil.compose.AsyncImage
import com.syterex.deshichain.R
import com.syterex.deshichain.UserDashboard.domain.model.AnalyticsResult
import com.syterex.deshichain.UserDashboard.domain.model.PostAnalytics
import com.syterex.deshichain.UserDashboard.domain.model.PostTrendPoint
import dashboard.analytics.AnalyticsViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Dark page background; the colour constants here are shared by the composables in this file.
 */
val backgroundColor: Color = Color(0xFF0B0F10)

val primaryTextColor: Color = Color(0xFFECF3F5)

val secondaryTextColor: Color = Color(0xFF596A6D)

val accentColor: Color = Color(0xFF8CC630)

/**
 * Reads the State's current value and truncates it to Int through Number.toInt, so a fractional
 * day count such as 7.9 becomes 7.
 */
fun readCount(count: State<Number>): Int = count.value.toInt()

/**
 * Integer division truncates instead of rounding, so 1_999 shows as "1k" and 2_500_000 as "2M";
 * counts below 1_000, including negatives, are printed unchanged.
 */
fun formatCount(count: Int): String = when {
    count >= 1_000_000 -> "${count / 1_000_000}M"
    count >= 1_000     -> "${count / 1_000}k"
    else               -> "$count"
}

/**
 * Whole values drop the decimal part, so 25.0 gives "25" while 12.345 gives "12.3"; String.format
 * uses the default locale, so the separator may be a comma.
 */
fun formatPercentage(percentage: Double): String =
    if (percentage == Math.floor(percentage)) "${percentage.toInt()}" else "%.1f".format(percentage)

/**
 * Only a fixed set of lowercase English country names is matched; any other input, including a
 * two-letter code such as "US", returns the white flag early.
 */
fun countryFlag(code: String): String {
    val isoCode = when (code.lowercase()) {
        "united states" -> "US"
        "united kingdom" -> "GB"
        "australia" -> "AU"
        "canada" -> "CA"
        "bangladesh" -> "BD"
        "pakistan" -> "PK"
        "india" -> "IN"
        "china" -> "CN"
        "japan" -> "JP"
        else -> return "🏳️"
    }
    // Regional indicator symbols start at U+1F1E6 for 'A', so each letter is offset from it, e.g.
    // 'U' becomes U+1F1FA and 'S' becomes U+1F1F8, and the pair renders as one flag.
    val first = Character.toChars(0x1F1E6 + (isoCode[0] - 'A'))
    val second = Character.toChars(0x1F1E6 + (isoCode[1] - 'A'))
    return String(first) + String(second)
}

/**
 * Accepts only UTC timestamps with milliseconds and a literal Z; a ParseException or any other
 * failure falls into the catch, which returns the input string unchanged.
 */
fun formatRelativeTime(timestamp: String): String = try {
    val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val date = fmt.parse(timestamp) ?: return timestamp
    val nowMs = System.currentTimeMillis()
    val diffMs = nowMs - date.time
    // Each unit is floored by integer division, so a 90-minute gap gives diffHrs 1 and "1h ago"; a
    // future timestamp makes diffMin negative, which is below 1 and shows "just now".
    val diffMin = diffMs / 60_000
    val diffHrs = diffMin / 60
    val diffDays = diffHrs / 24
    when {
        diffMin < 1  -> "just now"
        diffMin < 60 -> "${diffMin}m ago"
        diffHrs < 24 -> "${diffHrs}h ago"
        diffDays < 7 -> "${diffDays}d ago"
        else -> {
            // At seven days or more, shows the UTC month and day, e.g. "Mar 5", with no year.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = date.time }
            val months = listOf("Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec")
            "${months[cal.get(Calendar.MONTH)]} ${cal.get(Calendar.DAY_OF_MONTH)}"
        }
    }
} catch (_: Exception) { timestamp }

@Composable
fun postImpressionChart(trend: List<PostTrendPoint>) {
    // The max falls back to 1 when the list is empty or has no positive value, which avoids
    // dividing by zero. Points [10, 40, 20] have max 40 and normalize to [0.25, 1.0, 0.5].
    val impressions = trend.map { it.impressions }
    val maxImpressions = impressions.maxOrNull()?.takeIf { it > 0 } ?: 1
    val normalized = impressions.map { it.toFloat() / maxImpressions }

    // "yyyy-MM-dd" dates become "Mon d"; anything else is shown as is
    val labels = trend.map { point ->
        var date = point.date
        // Only a string that splits into exactly three dash-separated parts with numeric month and
        // day is rewritten; the day loses any leading zero through toIntOrNull, so "05" becomes 5.
        val parts = date.split("-")
        if (parts.size == 3) {
            val month = parts[1].toIntOrNull()
            if (month != null) {
                val day = parts[2].toIntOrNull()
                if (day != null) {
                    val monthName = listOf("Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec")
                        .getOrNull(month - 1)
                    if (monthName != null) {
                        date = "$monthName $day"
                    }
                }
            }
        }
        date
    }

    // At most five evenly spaced date labels on the X axis
    val axisLabels = if (labels.size <= 5) {
        labels
    } else {
        // Picks five indices spread across the list: with 10 labels the step is 2.25, giving
        // indices 0, 2, 4, 6 and 9. coerceIn keeps float rounding from going past the last index.
        val step = (labels.size - 1) / 4f
        (0..4).map { labels[(it * step).toInt().coerceIn(0, labels.size - 1)] }
    }

    // Y-axis labels: rounded-up maximum, its half and zero
    val maxLabel = when {
        maxImpressions <= 0 -> "0"
        maxImpressions < 10 -> "10"
        maxImpressions < 100 -> "100"
        maxImpressions < 1000 -> "1k"
        maxImpressions < 1_000_000 -> "${maxImpressions / 1000 + 1}k"
        else -> "${maxImpressions / 1_000_000 + 1}M"
    }
    // Strips the k or M suffix to get the number, then halves it for the middle label: "3k" gives
    // 1.5 and "1.5k", "10" gives "5", and "2k" gives "1k".
    val maxValue = maxLabel.dropLast(if (maxLabel.endsWith("k") || maxLabel.endsWith("M")) 1 else 0)
        .toIntOrNull() ?: 0
    val suffix = if (maxLabel.endsWith("M")) "M" else if (maxLabel.endsWith("k")) "k" else ""
    val half = maxValue / 2f
    val halfInt = half.toInt()
    val midLabel = (if (half == halfInt.toFloat()) halfInt.toString() else half.toString()) + suffix

    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth()) {
            // The 40dp-wide label column is 140dp tall like the canvas, so SpaceBetween puts the
            // max label at the top edge and "0" at the bottom.
            Column(Modifier.width(40.dp).height(140.dp), verticalArrangement = Arrangement.SpaceBetween) {
                Text(maxLabel, color = secondaryTextColor, fontSize = 10.sp)
                Text(midLabel, color = secondaryTextColor, fontSize = 10.sp)
                Text("0", color = secondaryTextColor, fontSize = 10.sp)
            }
            // Y is inverted so that a normalized value of 1 draws at the top (y = 0) and 0 at the
            // bottom. Points are spaced evenly across the width, and a single point draws nothing
            // because a line needs two points.
            Canvas(Modifier.weight(1f).height(140.dp)) {
                if (normalized.size > 1) {
                    val stepX = size.width / (normalized.size - 1)
                    for (index in 0 until normalized.size - 1) {
                        drawLine(
                            color = accentColor,
                            start = Offset(index * stepX, size.height * (1 - normalized[index])),
                            end = Offset((index + 1) * stepX, size.height * (1 - normalized[index + 1])),
                            strokeWidth = 2.dp.toPx()
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        // The 40dp start padding matches the Y-axis column, so the date labels sit under the
        // canvas; SpaceBetween pins the first and last labels to its edges.
        Row(Modifier.fillMaxWidth().padding(start = 40.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            axisLabels.forEach { label ->
                Text(label, color = secondaryTextColor, fontSize = 10.sp)
            }
        }
    }
}

@Composable
fun postStatRow(iconRes: Int, label: String, value: String) {
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(painterResource(iconRes), null, Modifier.size(16.dp), tint = secondaryTextColor)
            Text(label, color = secondaryTextColor, fontSize = 14.sp)
        }
        Text(value, color = primaryTextColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun SocialUserPostAnalytics(
    modifier: Modifier = Modifier,
    postId: String,
    postContent: String?,
    postUserName: String?,
    postUserId: String?,
    postUserImg: String?,
    postLevel: Int,
    postMediaType: String?,
    postMediaUrl: String?,
    viewModel: AnalyticsViewModel,
    onBack: () -> Unit
) {
    // chartDays stays a State object so that LaunchedEffect and readCount can read its current
    // value when they run.
    val actionState by viewModel.postActionState.collectAsState()
    val chartDays = viewModel.chartDays.collectAsState()
    val isLoading = actionState is AnalyticsResult.Loading
    // Any state other than Success, such as Loading or a failure, yields a default PostAnalytics,
    // so the fields below always have something to read.
    val data: PostAnalytics = (actionState as? AnalyticsResult.Success<PostAnalytics>)?.data ?: PostAnalytics()

    // Runs again only when postId changes and uses the day count current at that moment; changing
    // the day range goes through selectDays in the chip callback instead.
    LaunchedEffect(postId) {
        viewModel.performPostAction(chartDays.value, postId)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
            .verticalScroll(rememberScrollState())
    ) {
        // Top bar
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            Arrangement.SpaceBetween, Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Icon(Icons.Default.ArrowBackIosNew, "Back", Modifier.size(18.dp).clickable { onBack() }, tint = primaryTextColor)
                Text("Post Analytics", color = primaryTextColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            }
            // The chip shows the current day count, and a new selection is sent to the view model
            // together with this post's id.
            DaysChip(readCount(chartDays)) { days -> viewModel.selectDays(days, postId) }
        }
        HorizontalDivider(thickness = 1.dp, color = dividerColor)

        // Post header + content
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Avatar + name + level + menu
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    coil.compose.AsyncImage(
                        model = postUserImg,
                        contentDescription = postUserName,
                        modifier = Modifier.size(40.dp).clip(CircleShape),
                        placeholder = painterResource(R.drawable.user),
                        error = painterResource(R.drawable.user),
                        contentScale = ContentScale.Crop
                    )
                    Column {
                        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                            // A null or blank author name is shown as "You".
                            Text(
                                if (!postUserName.isNullOrBlank()) postUserName else "You",
                                color = primaryTextColor, fontSize = 14.sp, lineHeight = 14.sp,
                                style = compactTextStyle()
                            )
                            Box(Modifier.size(2.dp).clip(CircleShape).background(secondaryTextColor))
                            // A missing creation time leaves an empty text; otherwise it is shown
                            // relative to the current time through formatRelativeTime.
                            Text(
                                if (!data.createdAt.isNullOrBlank()) formatRelativeTime(data.createdAt) else "",
                                color = secondaryTextColor, fontSize = 10.sp
                            )
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                            if (!postUserId.isNullOrBlank()) {
                                Text(
                                    "@$postUserId",
                                    color = secondaryTextColor, fontSize = 10.sp, lineHeight = 10.sp,
                                    style = compactTextStyle()
                                )
                            }
                            // A level of zero or below, including negative values, is shown as
                            // "Level 0".
                            Text(
                                if (postLevel > 0) "Level $postLevel" else "Level 0",
                                color = accentColor, fontSize = 10.sp, lineHeight = 10.sp,
                                style = compactTextStyle()
                            )
                        }
                    }
                }
                Image(painterResource(R.drawable.ic_more_vertical), "More", Modifier.size(24.dp))
            }

            // Content text
            if (!postContent.isNullOrBlank()) {
                Text(postContent, color = primaryTextColor, fontSize = 14.sp, lineHeight = 18.sp)
            }

            // Media
            val hasPhoto = postMediaType.equals("image", ignoreCase = true) && !postMediaUrl.isNullOrBlank()
            // A photo needs both the "image" type and a URL, but a video needs only the type, so a
            // video without a URL shows a black box with just the play icon.
            val hasVideo = postMediaType.equals("video", ignoreCase = true)
            if (hasPhoto) {
                coil.compose.AsyncImage(
                    model = postMediaUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp).clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Fit
                )
            } else if (hasVideo) {
                Box(
                    Modifier.fillMaxWidth().heightIn(min = 220.dp, max = 400.dp)
                        .clip(RoundedCornerShape(12.dp)).background(Color.Black),
                    contentAlignment = Alignment.Center
                ) {
                    if (!postMediaUrl.isNullOrBlank()) {
                        coil.compose.AsyncImage(
                            model = postMediaUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // A later child of a Box is drawn on top of earlier ones, so the play icon
                    // sits over the media image.
                    Icon(
                        painterResource(R.drawable.ic_play_circle),
                        "Video", Modifier.size(56.dp),
                        tint = primaryTextColor.copy(alpha = 0.9f)
                    )
                }
            }
        }

        HorizontalDivider(thickness = 1.dp, color = dividerColor)

        // While the result is Loading, only the stats area is replaced by the skeleton; the top
        // bar and the post header above it stay visible.
        if (isLoading) {
            DashboardDetailSkeleton()
        } else {
            // Engagement
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Engagement is taken as reported in performance; it is not summed here from
                    // the counts in the rows below.
                    Text(formatCount(data.performance.engagement), color = primaryTextColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Text("Engagement", color = secondaryTextColor, fontSize = 16.sp)
                }
                postStatRow(R.drawable.ic_heart, "Reactions", formatCount(data.performance.reactionsCount))
                postStatRow(R.drawable.ic_comment, "Comments", formatCount(data.performance.commentsCount))
                postStatRow(R.drawable.ic_repost, "Reposts", formatCount(data.performance.repostsCount))
                postStatRow(R.drawable.ic_share, "Shares", formatCount(data.performance.sharesCount))
                postStatRow(R.drawable.ic_analytics, "Impressions", formatCount(data.performance.impressions))
                postStatRow(R.drawable.tap, "Clicks", formatCount(data.performance.clicks))
            }
            HorizontalDivider(thickness = 1.dp, color = dividerColor)

            // Impressions chart
            if (data.trend.isNotEmpty()) {
                Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Top) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Impressions", color = primaryTextColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                        Icon(painterResource(R.drawable.ic_alert), null, tint = secondaryTextColor)
                    }
                    Spacer(Modifier.height(12.dp))
                    postImpressionChart(data.trend)
                }
                HorizontalDivider(thickness = 1.dp, color = dividerColor)
            }

            // Country breakdown
            if (data.audience.isNotEmpty()) {
                Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Country", color = primaryTextColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                        Icon(painterResource(R.drawable.ic_alert), null, tint = secondaryTextColor)
                    }
                    data.audience.forEach { country ->
                        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                // Country names outside countryFlag's fixed list show the white
                                // flag but still show their name, count and share.
                                Text(countryFlag(country.country), fontSize = 16.sp)
                                Text(country.country, color = primaryTextColor, fontSize = 14.sp)
                            }
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(formatCount(country.count), color = secondaryTextColor, fontSize = 14.sp)
                                Box(Modifier.size(6.dp).clip(CircleShape).background(secondaryTextColor.copy(alpha = 0.4f)))
                                // The percentage is displayed as received with a "%" appended; it
                                // is not recomputed from the counts.
                                Text("${formatPercentage(country.percentage)}%", color = primaryTextColor, fontSize = 14.sp)
                            }
                        }
                    }
                }
                HorizontalDivider(thickness = 1.dp, color = dividerColor)
            }
            // Leaves 100dp of blank space below the last section at the end of the scrolling
            // column.
            Spacer(Modifier.height(100.dp))
        }
    }
}
