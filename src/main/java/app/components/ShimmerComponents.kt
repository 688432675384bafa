/*
 * Loading placeholders built as boxes in three shapes: a rounded rectangle, a circle and a text
 * bar. Each stacks translucent backgrounds and then applies the shimmer modifier. They differ in
 * how they are sized, and in whether the clip comes before or after the backgrounds.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ShimmerBox(
    modifier: Modifier = Modifier,
    width: Dp? = null,
    height: Dp?,
    radius: Dp,
    fillMaxWidth: Boolean = false
) {
    // A missing height collapses the box to zero height
    val sizeMod = when {
        // fillMaxWidth wins over width, so fillMaxWidth = true with width = 40.dp still spans the
        // full width.
        fillMaxWidth        -> modifier.fillMaxWidth()
        width != null       -> modifier.width(width)
        else                -> modifier
    }.height(height ?: 0.dp)

    // The caller's modifier is already inside sizeMod, so it applies first. The clip comes after
    // both backgrounds, so it shapes only the shimmer layer, while the backgrounds draw their own
    // rounded shape.
    Box(
        modifier = Modifier
            .then(sizeMod)
            .background(Color.Black.copy(alpha = 0.12f), RoundedCornerShape(radius))
            .background(Color.White.copy(alpha = 0.08f), RoundedCornerShape(radius))
            .clip(RoundedCornerShape(radius))
            .shimmer()
    )
}

@Composable
fun ShimmerCircle(size: Dp, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // With enabled = false the circle stays a static grey shape with no animation.
    Box(
        modifier = modifier
            .size(size)
            .background(Color.Black.copy(alpha = 0.12f), CircleShape)
            .background(Color.White.copy(alpha = 0.08f), CircleShape)
            .clip(CircleShape)
            .then(if (enabled) Modifier.shimmer() else Modifier)
    )
}

@Composable
fun ShimmerText(width: Dp, height: Dp, modifier: Modifier = Modifier, radius: Dp = 8.dp) {
    // Here the clip comes before the background, so both the background and the shimmer are cut to
    // the rounded shape.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(radius))
            .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(radius))
            .shimmer()
    )
}
