package formatting

import com.syterex.deshichain.UserDashboard.domain.model.AudienceBucket
import com.syterex.deshichain.UserDashboard.domain.model.TrendPoint

/**
 * Turns dashboard figures into what the charts and audience rows draw.
 */
object AnalyticsFormatter {

    private val months = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    /** The share of men and of women, in percent, from the gender buckets; a missing one is 0. */
    fun genderSplit(gender: List<AudienceBucket>): Pair<Double, Double> {
        val male = gender.firstOrNull { it.label.equals("male", ignoreCase = true) }?.percentage ?: 0.0
        val female = gender.firstOrNull { it.label.equals("female", ignoreCase = true) }?.percentage ?: 0.0
        return male to female
    }

    /** Each day's count over the highest one (0..1, as ChartGridDrawer draws them). */
    fun trendPoints(trend: List<TrendPoint>): ArrayList<Number> {
        val max = trend.maxOfOrNull { it.count }?.takeIf { it > 0 } ?: 1
        return trend.mapTo(ArrayList()) { it.count.toFloat() / max }
    }

    /** At most five evenly spaced dates, "yyyy-MM-dd" shown as "Mon d". */
    fun trendLabels(trend: List<TrendPoint>): List<String> {
        val labels = trend.map { point ->
            val parts = point.date.split("-")
            val month = parts.getOrNull(1)?.toIntOrNull()?.let { months.getOrNull(it - 1) }
            val day = parts.getOrNull(2)?.toIntOrNull()
            if (parts.size == 3 && month != null && day != null) "$month $day" else point.date
        }
        if (labels.size <= 5) return labels
        val step = (labels.size - 1) / 4f
        return (0..4).map { labels[(it * step).toInt().coerceIn(0, labels.size - 1)] }
    }

    /** The top of the Y axis: the highest count rounded up (10, 100, 1k, then whole k or M). */
    fun trendMaxLabel(trend: List<TrendPoint>): String {
        val max = trend.maxOfOrNull { it.count } ?: 0
        return when {
            max <= 0 -> "0"
            max < 10 -> "10"
            max < 100 -> "100"
            max < 1000 -> "1k"
            max < 1_000_000 -> "${max / 1000 + 1}k"
            else -> "${max / 1_000_000 + 1}M"
        }
    }

    /** Half of [trendMaxLabel], with the same unit. */
    fun trendMidLabel(trend: List<TrendPoint>): String {
        val maxLabel = trendMaxLabel(trend)
        val suffix = maxLabel.takeLast(1).takeIf { it == "k" || it == "M" } ?: ""
        val half = (maxLabel.dropLast(suffix.length).toIntOrNull() ?: 0) / 2f
        return (if (half == half.toInt().toFloat()) half.toInt().toString() else half.toString()) + suffix
    }

    fun countryFlag(label: String): String = vallalio.ui.countryFlag(label)

    /** The server sends the country by name; "Unknown" when the user gave none. */
    fun countryName(label: String): String = label
}
