/*
 * Builds three dashboard pieces: a pill-shaped chip that shows the chosen day window and opens a
 * dropdown of AnalyticsViewModel.periodOptions, a loading placeholder layout, and the pulsing box
 * that placeholder is made of. DaysChip keeps only its own open/closed flag. The chosen value
 * belongs to the caller, which receives picks through onDaysSelected and passes the new value back
 * in as selectedDays. DashboardDetailSkeleton stacks several SkeletonBox instances, and each one
 * runs its own infinite alpha animation.
 */
package app.dashboard.verifiedfollower

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dashboard.analytics.AnalyticsViewModel

@Composable
fun DaysChip(
    selectedDays: Int,
    onDaysSelected: (Int) -> Unit,
) {
    // The menu's open state is local to this chip and survives recomposition; a click on the row
    // sets it true, and a dismiss or a pick sets it false.
    val expanded = remember { mutableStateOf(false) }
    // The Box gives the DropdownMenu an anchor, so the menu opens at the chip's position.
    Box(contentAlignment = Alignment.TopStart) {
        // Clip comes before clickable so the click ripple stays inside the pill shape; padding
        // comes after it, so the padded area is clickable too. A 99.dp radius is more than half
        // the chip height, which makes both ends fully round.
        Row(
            modifier =
                Modifier
                    .clip(
                        RoundedCornerShape(99.dp),
                    ).border(
                        width = 1.dp,
                        color = chipBorderColor.copy(alpha = 0.4f),
                        shape = RoundedCornerShape(99.dp),
                    ).clickable(onClick = { expanded.value = true })
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label shows the caller's selectedDays, even when that value is not one of the
            // menu options.
            Text(
                text = "$selectedDays days",
                color = chipTextColor,
                fontSize = 12.sp,
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = "Change window",
                modifier = Modifier.size(16.dp),
                tint = chipBorderColor,
            )
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.background(menuBackgroundColor),
        ) {
            // Each option is converted with toInt(), and that same Int is both displayed and sent
            // to onDaysSelected.
            AnalyticsViewModel.periodOptions.forEach { days ->
                val dayValue = days.toInt()
                // The lambda is remembered with onDaysSelected and dayValue as keys, so a new one
                // is created only when either of them changes.
                val onClick =
                    androidx.compose.runtime.remember(onDaysSelected, dayValue) {
                        {
                            // The callback runs before the menu closes, so the caller gets the
                            // pick first.
                            onDaysSelected(dayValue)
                            expanded.value = false
                        }
                    }
                DropdownMenuItem(
                    text = {
                        Text(
                            text = "$dayValue days",
                            color = if (dayValue == selectedDays) highlightColor else chipTextColor,
                        )
                    },
                    onClick = onClick,
                )
            }
        }
    }
}

@Composable
fun DashboardDetailSkeleton(modifier: Modifier = Modifier) {
    // The placeholder mirrors a detail layout: a short title bar, a 140.dp block, then four
    // label/value rows.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SkeletonBox(
            modifier = Modifier.width(160.dp).height(22.dp),
        )
        SkeletonBox(
            modifier = Modifier.fillMaxWidth().height(140.dp),
            radius = 12,
        )
        // The Column's 16.dp spacing applies on both sides of this spacer, so the gap before the
        // rows is 16 + 4 + 16 = 36.dp.
        Spacer(modifier = Modifier.height(4.dp))
        // Each row puts a wide bar at the start and a narrow bar at the end.
        repeat(4) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                SkeletonBox(
                    modifier = Modifier.width(120.dp).height(14.dp),
                )
                SkeletonBox(
                    modifier = Modifier.width(48.dp).height(14.dp),
                )
            }
        }
    }
}

@Composable
fun SkeletonBox(
    modifier: Modifier,
    radius: Int = 8,
) {
    // Each SkeletonBox creates its own infinite transition, so every box animates on its own.
    val transition = rememberInfiniteTransition(label = "skeleton")
    // Alpha rises from 0.3 to 1.0 over 900 ms and then reverses, which makes one full pulse 1800
    // ms.
    val alphaValue = transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(900),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "shimmerAlpha",
    )
    val alpha = alphaValue.value
    // Both edges use 60% of the centre alpha; at the lowest point that is 0.18, 0.3, 0.18. The
    // gradient does not move, so only the brightness pulses.
    val sweep =
        listOf(
            skeletonColor.copy(alpha = (alpha * 0.6f)),
            skeletonColor.copy(alpha = alpha),
            skeletonColor.copy(alpha = alpha * 0.6f),
        )
    // The integer radius is converted to dp; the default of 8 gives 8.dp corners.
    Box(
        modifier =
            modifier
                .clip(
                    RoundedCornerShape(radius.dp),
                ).background(Brush.horizontalGradient(sweep)),
    )
}
