/*
 * Paints an animated diagonal gradient over any composable. The composed block gives each use site
 * its own infinite transition. That transition drives a position from 0 to 1000 and back to 0, and
 * a new brush is built from the current position on every frame.
 */
package app.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun Modifier.shimmer(): Modifier = composed {
    val shimmerColors = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        Color.LightGray.copy(alpha = 0.2f)
    )


    val transition = rememberInfiniteTransition(label = "shimmer")
    // The default repeat mode restarts, so each 1500 ms cycle jumps back to 0 after reaching 1000.
    val shimmerTranslate = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500,
                easing = FastOutSlowInEasing
            )
        ),
        label = "shimmer"
    )

    // The band spans 200 px on each axis behind the moving end. At a position of 600 it runs from
    // (400,400) to (600,600).
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(shimmerTranslate.value - 200f, shimmerTranslate.value - 200f),
        end = Offset(shimmerTranslate.value, shimmerTranslate.value)
    )

    this.then(Modifier.background(brush))
}
