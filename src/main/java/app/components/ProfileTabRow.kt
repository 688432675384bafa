/*
 * Draws a row of profile tabs, each an icon whose label expands into view only when that tab is
 * selected, with an underline on the selected tab and a divider under the whole row. The caller
 * owns the selection. ProfileTabRow only reports clicks through onTabSelected with the tab's index
 * and draws from selectedIndex, so the highlight moves only after the caller passes the new index
 * back. The top-level tabs list supplies four entries a caller can pass in.
 */
package app.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.R

private val dividerColor = Color(0xFF2E383A)
private val selectedTabColor = Color(0xFF8CC630)
private val selectedIconColor = Color(0xFFECF3F5)
private val unselectedIconColor = Color(0xFF596A6D)

/**
 * List order fixes the indexes reported to onTabSelected: Posts is 0 and Liked is 3.
 */
val tabs =
    listOf(
        ProfileTab("Posts", R.drawable.ic_profile_tab_posts),
        ProfileTab("Reels", R.drawable.ic_play_circle),
        ProfileTab("Repost", R.drawable.ic_repost),
        ProfileTab("Liked", R.drawable.ic_heart),
    )

@Composable
fun ProfileTabRow(
    tabs: List<ProfileTab>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // drawWithContent comes before padding in the chain, so the divider spans the full row width
    // while the tabs are inset 24dp on each side. SpaceBetween then spreads the tabs across the
    // remaining width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .drawWithContent {
                // Content is drawn first so the divider paints over it. Offsetting by half the
                // stroke keeps the whole 1dp line inside the row's height instead of centred on
                // its bottom edge.
                drawContent()
                // Thin line along the bottom edge
                val strokeWidth = 1.dp.toPx()
                drawLine(
                    color = dividerColor,
                    start = Offset(0f, size.height - strokeWidth / 2),
                    end = Offset(size.width, size.height - strokeWidth / 2),
                    strokeWidth = strokeWidth,
                )
            }
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        tabs.forEachIndexed { index, tab ->
            val isSelected = index == selectedIndex
            // Each tab position keeps one interaction source across recompositions. With
            // indication null, clicks show no ripple or highlight.
            val interactionSource = remember { MutableInteractionSource() }
            // Keyed on index and onTabSelected, so the click lambda is recreated only when either
            // changes, which keeps clickable's onClick stable between recompositions.
            val onClick = remember(index, onTabSelected) { { onTabSelected(index) } }
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick,
                    )
                    .drawWithContent {
                        drawContent()
                        // Underline for the selected tab, invisible otherwise
                        val strokeWidth = 1.dp.toPx()
                        // The underline is always drawn, just transparent when unselected. Because
                        // drawWithContent precedes padding(8.dp), it spans the tab including that
                        // padding.
                        drawLine(
                            color = if (isSelected) {
                                selectedTabColor
                            } else {
                                Color.Transparent
                            },
                            start = Offset(0f, size.height - strokeWidth / 2),
                            end = Offset(size.width, size.height - strokeWidth / 2),
                            strokeWidth = strokeWidth,
                        )
                    }
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label doubles as the content description, so accessibility services still
                // announce unselected tabs whose text is hidden.
                Icon(
                    painter = painterResource(tab.iconRes),
                    contentDescription = tab.label,
                    modifier = Modifier.size(16.dp),
                    tint = if (isSelected) {
                        selectedIconColor
                    } else {
                        unselectedIconColor
                    },
                )
                // Expanding and shrinking horizontally animates the tab's width. As the selection
                // moves, SpaceBetween repositions the neighbouring tabs.
                AnimatedVisibility(
                    visible = isSelected,
                    enter = expandHorizontally() + fadeIn(),
                    exit = shrinkHorizontally() + fadeOut(),
                ) {
                    Text(
                        text = tab.label,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        color = selectedTabColor,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
