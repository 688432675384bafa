/*
 * Renders the body of a bottom sheet as one of three layouts chosen by an integer, each offering a
 * single tappable row whose tap reaches a callback supplied by the caller. The caller builds the
 * class with the callback and the kind, then calls invoke from a composable context; invoke
 * branches on kind and emits one Column. Kind 0 gives a report row, kind 1 a repost row built
 * through RepostOption, and every other value falls to a detail repost row built through
 * DetailRepostOption, with smaller text whose line boxes are trimmed.
 */
package app.social.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syterex.deshichain.R

import app.social.ui4.RepostOption
import app.ui.postdetail.DetailRepostOption

/**
 * Both properties are fixed at construction, so a different layout needs a new instance rather
 * than a changed field.
 */
class BottomSheetContent(
    val onClick: () -> Unit,
    val kind: Int // 0: report, 1: repost, 2: detail repost
) {
    /**
     * Must be called from composition; the received scope is not consulted, and the content's size
     * comes from the Column it emits.
     */
    @Composable
    fun invoke(scope: ColumnScope) {
        // Only 0 and 1 are matched exactly, so 2 and also any unlisted value such as -1 or 7
        // render the detail repost layout.
        when (kind) {
            0 -> {
                // Only this branch pads for the navigation bar insets, so the report row sits
                // above the system bar, while the repost layouts rely on their 16dp bottom padding
                // alone.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.navigationBars)
                        .padding(horizontal = 18.dp)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The clickable sits before the vertical padding, so the 8dp above and below
                    // the content is part of the tap area.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onClick)
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_flag),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = primaryTextColor
                        )
                        // Stacks the title over the reassurance line with a 2dp gap, beside the
                        // 24dp flag icon.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "Report reel",
                                color = primaryTextColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Text(
                                text = "We won't let them know who reported.",
                                color = secondaryTextColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }
                }
            }
            // The callback is not attached directly; it is wrapped in RepostOption and the row
            // invokes that item's onClick.
            1 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Because the Column also spaces children by 16dp, this spacer plus one gap
                    // puts the first row 20 + 16 = 36dp below the top.
                    Spacer(modifier = Modifier.height(20.dp))
                    // A one-element list, so exactly one row is drawn; adding options here would
                    // space each by 16dp.
                    for (item in listOf(RepostOption(onClick))) {
                        // Unlike the report row, there is no vertical padding, so the tap area is
                        // only as tall as the icon or the text column.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = item.onClick),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_repost_plain),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                            // No spacing is set here, so with line height equal to font size the
                            // two texts stack tightly.
                            Column {
                                // Line height 14sp equals the font size, so the line box adds no
                                // extra leading; BodyTextStyle supplies the remaining style.
                                Text(
                                    text = "Repost",
                                    color = app.social.ui4.ColorText,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 14.sp,
                                    style = app.social.ui4.BodyTextStyle
                                )
                                // At 10sp with a 10sp line height, this description is the
                                // smallest text in the repost branch.
                                Text(
                                    text = "Share Alex's post quickly with others in their feeds.",
                                    color = app.social.ui4.ColorMuted,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 10.sp,
                                    style = app.social.ui4.BodyTextStyle
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // Same frame as the repost branch: full width, 18dp sides, 16dp bottom, 16dp
                // between children and no inset padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Gives the same 36dp top offset as the repost branch, since the Column's 16dp
                    // gap follows it.
                    Spacer(modifier = Modifier.height(20.dp))
                    // The callback is wrapped in DetailRepostOption, and the row's click uses that
                    // item's onClick.
                    for (item in listOf(DetailRepostOption(onClick))) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = item.onClick),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_repost_plain),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                            Column {
                                // Center alignment with Trim.Both removes the extra space above
                                // the first line and below the last line, so the 12sp text hugs
                                // its glyphs.
                                Text(
                                    text = "Repost",
                                    color = app.ui.postdetail.secondaryTextColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 12.sp,
                                    style = TextStyle(
                                        lineHeightStyle = LineHeightStyle(
                                            alignment = LineHeightStyle.Alignment.Center,
                                            trim = LineHeightStyle.Trim.Both
                                        )
                                    )
                                )
                                // The description uses the same trimming at 8sp, four points below
                                // the title.
                                Text(
                                    text = "Share this post quickly with others in their feeds.",
                                    color = app.ui.postdetail.mutedTextColor,
                                    fontSize = 8.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 8.sp,
                                    style = TextStyle(
                                        lineHeightStyle = LineHeightStyle(
                                            alignment = LineHeightStyle.Alignment.Center,
                                            trim = LineHeightStyle.Trim.Both
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
