/*
 * Draws a full-screen dark menu for choosing what to create. It has a top bar with a back icon and
 * a title, then two tappable rows, one for a post and one for a reel, separated by dividers. Both
 * rows come from one private helper that takes a tile color, an icon, two texts and a click
 * handler. Each tap calls straight into a lambda passed to the screen. The colors are file-level
 * constants shared by the helper and the screen.
 */
package app.post

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.social.ui4.BodyTextStyle

import com.syterex.deshichain.R

/**
 * Used for both the page and the top bar, so the bar blends into the page.
 */
private val backgroundColor = Color(0xFF0B0F10)
private val titleColor = Color(0xFFECF3F5)

private val subtitleColor = Color(0xFF596A6D)
/**
 * Tile colors behind each option's icon; they reach the helper through its backgroundColor
 * parameter.
 */
private val photoOptionColor = Color(0xFF8CC630)
private val reelOptionColor = Color(0xFFFF8D28)
private val accentColor = Color(0xFF0088FF)

/**
 * Its backgroundColor parameter shadows the file-level constant, so inside this function it is the
 * icon tile color, not the page color. The whole row is clickable, and because padding follows
 * clickable, the padded area also responds to taps.
 */
@Composable
private fun CreatePostOptionItem(
    backgroundColor: Color,
    iconRes: Int,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) =
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed 40dp rounded tile. clip comes before background so the fill follows the rounded
        // corners.
        Row(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(backgroundColor),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
        // weight(1f) gives the text column all the width left after the tile and spacing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // lineHeight equals fontSize, which keeps the lines tight. The explicit color, size
            // and weight take precedence over the same fields in BodyTextStyle.
            Text(
                text = title,
                color = titleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
                style = BodyTextStyle,
            )
            Text(
                text = subtitle,
                color = subtitleColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 14.sp,
                style = BodyTextStyle,
            )
        }
    }

/**
 * Holds no state. Each tap only calls the matching lambda, so navigation is left to the caller.
 */
@Composable
fun CreatePostOptionScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onPost: () -> Unit,
    onReel: () -> Unit,
    onDismiss: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the 24dp icon area responds to taps.
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Back",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onBack),
            )
            Text(
                text = "Create Post",
                color = titleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }

        // Dividers sit before, between and after the two options.
        HorizontalDivider(thickness = 1.dp, color = dividerColor)
        // Options
        CreatePostOptionItem(
            backgroundColor = photoOptionColor,
            iconRes = R.drawable.ic_pencil,
            title = "Post",
            subtitle = "Share thoughts, photos & links with your Id",
            onClick = onPost,
        )
        HorizontalDivider(thickness = 1.dp, color = dividerColor)

        CreatePostOptionItem(
            backgroundColor = reelOptionColor,
            iconRes = R.drawable.ic_play_circle,
            title = "Reel",
            subtitle = "Short videos that earn 2x rewards on every view",
            onClick = onReel,
        )
        HorizontalDivider(thickness = 1.dp, color = dividerColor)
    }
}
