/*
 * Draws an Account Center screen: a top bar with a back icon and title, followed by a column of
 * tappable rows built from a fixed item list. Each row shows an icon in a bordered rounded box, a
 * label and a trailing arrow. The screen holds no state of its own; a tap is passed to one of the
 * caller's callbacks, chosen by the row's position in the list. Dividers are drawn only between
 * rows, never after the last one.
 */
@file:JvmName("SocialAccountCenterKt")

package app.social.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syterex.deshichain.R

/**
 * Colors are ARGB, so the leading FF alpha byte makes each one fully opaque. They are internal so
 * other screens in this module can share the palette; surfaceColor is private, as the account
 * deletion screen declares its own.
 */
internal val pageBackgroundColor = Color(0xFF0B0F10)
private val surfaceColor         = Color(0xFF202729)
internal val iconBorderColor     = Color(0xFF2E383A)
internal val iconTintColor       = Color(0xFFECF3F5)
internal val arrowTintColor      = Color(0xFF596A6D)

/**
 * Order matters: the screen sends a tap on index 0 to onPersonalDetailsClick and a tap on any
 * other index to onContactInformationClick, so reordering or inserting items changes which
 * callback a row fires.
 */
private val accountCenterItems = listOf(
    AccountCenterItem(R.drawable.ic_circleuser,  "Personal details"),
    AccountCenterItem(R.drawable.ic_mail,        "Contact information")
)

/**
 * Lays out one item; clickable comes before padding in the modifier chain, so the 8 dp and 16 dp
 * padding is part of the tap area, and the left group's weight of 1f takes all the width the arrow
 * does not need, pushing the arrow to the right edge.
 */
@Composable
private fun AccountCenterRow(
    item: AccountCenterItem,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // ── Left: icon + label ────────────────────────────────────────────
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.weight(1f)
        ) {
            // Icon box
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .then(
                        Modifier
                            .background(
                                color = surfaceColor
                            )
                    )
                    .border(1.dp, iconBorderColor, RoundedCornerShape(8.dp))
            ) {
                // The 24 dp icon sits centred in the 40 dp box, 8 dp from each side; the box clips
                // before painting its background so the fill follows the 8 dp corners, and the
                // label serves as the image's content description.
                Image(
                    painter = painterResource(id = item.iconRes),
                    contentDescription = item.label,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(iconTintColor)
                )
            }

            Spacer(Modifier.width(8.dp))

            Text(
                text = item.label,
                color = iconTintColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        }

        // ── Right: arrow ──────────────────────────────────────────────────
        Image(
            painter = painterResource(id = R.drawable.ic_arrowright),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(arrowTintColor)
        )
    }
}

/**
 * Every callback defaults to an empty lambda, so the screen renders without any navigation wired;
 * the caller's modifier is applied first, then full size and the page background.
 */
@Composable
fun SocialAccountCenterScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onPersonalDetailsClick: () -> Unit = {},
    onContactInformationClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(pageBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // ── Top bar ───────────────────────────────────────────────────────────
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(pageBackgroundColor)
                .border(
                    width = 1.dp,
                    color = surfaceColor
                )
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Only the 24 dp icon is clickable, since clickable follows size on this Image rather
            // than on the whole bar.
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "Back",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onBack),
                colorFilter = ColorFilter.tint(iconTintColor)
            )

            Spacer(Modifier.width(16.dp))

            Text(
                text = "Account Center",
                color = iconTintColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        }

        // spacedBy puts 8 dp between every child, dividers included, so two items give row, 8 dp,
        // divider, 8 dp, row.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        ) {
            // With two items lastIndex is 1, so the check below draws a divider after index 0
            // only.
            accountCenterItems.forEachIndexed { index, item ->
                AccountCenterRow(
                    item = item,
                    // Each row index maps to its own callback
                    onClick = {
                        if (index == 0) onPersonalDetailsClick() else onContactInformationClick()
                    }
                )

                // Divider between rows (not after last)
                if (index < accountCenterItems.lastIndex) {
                    // The 16 dp horizontal inset matches the rows' horizontal padding.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = surfaceColor,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}
