/*
 * Holds a label/value/click record and the colours that this package's chip, dropdown menu and
 * skeleton placeholders use.
 */
package app.dashboard.verifiedfollower

import androidx.compose.ui.graphics.Color

data class DashboardStat(
    val label: String,
    val value: String,
    val onClick: () -> Unit,
)

val highlightColor = Color(0xFF8CC630)

val skeletonColor = Color(0xFF202729)

val chipBorderColor = Color(0xFF596A6D)

val chipTextColor = Color(0xFFECF3F5)

val menuBackgroundColor = Color(0xFF161B1D)
