/*
 * Draws one of a fixed set of Compose content blocks, chosen by the integer passed at
 * construction, so one class can serve many small composable slots such as button labels, list
 * rows, loaders and snackbars. The invoke operator switches on lambdaId. Most branches emit UI and
 * return Unit, while id 5 draws nothing and returns a new Modifier carrying an animated shimmer
 * background. Snackbar branches cast scope to SnackbarData, id 5 casts it to Modifier, and the
 * rest ignore it, so callers must pass the type the chosen branch expects. A few branches delegate
 * to the private helpers at the bottom.
 */
package app.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.post.ContentLambda
import app.social.explore.EmptyRow
import app.social.explore.accentColor as exploreAccentColor
import app.social.explore.borderColor as exploreSurfaceColor
import app.social.explore.mutedTextColor as exploreSecondaryTextColor
import app.social.explore.textColor as exploreTextColor
import app.social.ui4.AccentColor
import app.social.ui4.ColorMuted
import app.social.ui4.ColorText
import app.social.ui4.SurfaceColor
import app.social.navigation.surfaceColor as navSurfaceColor
import app.social.navigation.textColor as navTextColor
import socialnotification.accentColor as notificationAccentColor
import app.social.ui5.accentColor as followersAccentColor
import app.social.ui5.colorTextSecondary as profileReelSecondaryTextColor
import app.social.ui5.surfaceColor as profileSurfaceColor
import app.social.ui5.textColor as profileTextColor
import app.social.ui.SnackbarActionLambda

// Composable content blocks (button labels, list items, snackbars, shimmer modifier) selected by lambdaId.
class ComposableLambdaWrapper(val lambdaId: Int) {

    /**
     * A scope of the wrong type for ids 5, 6, 19, 20, 25 or 28 throws ClassCastException at the
     * cast. Only id 5 returns something other than Unit, so callers using id 5 must apply the
     * returned Modifier themselves.
     */
    @Composable
    operator fun invoke(scope: Any): Any {
        // Any id outside 0 to 28, negatives included, reaches the else branch. That branch shows
        // the same empty-comments text as id 7, but in the profile secondary color instead of the
        // explore one.
        when (lambdaId) {
            0 -> {
                Text("Exit App", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            1 -> {
                Text("Claim", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            2 -> {
                Text("Close App", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            3 -> {
                // No color is given here, so the text takes its color from the surrounding
                // LocalContentColor, for example the enclosing button's content color.
                Text("Install", fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
            4 -> {
                Text("Update Now", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            5 -> {
                // Shimmer: a gradient that sweeps diagonally across the modified element.
                val modifier = scope as Modifier
                // The transition is remembered at this position in the composition and keeps
                // running while the branch stays composed.
                val transition = rememberInfiniteTransition(label = "shimmer")
                // The value climbs from 0 to 1000 over 1500 ms and then jumps back to 0. Because
                // of FastOutSlowInEasing, the sweep slows as it nears the end.
                val translateAnimation = transition.animateFloat(
                    initialValue = 0f,
                    targetValue = 1000f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 1500, easing = FastOutSlowInEasing),
                        repeatMode = RepeatMode.Restart
                    ),
                    label = "shimmerTranslate"
                )
                // The gradient runs from (value-500, value-500) to (value, value) in pixels. At 0
                // it spans (-500,-500) to (0,0), and at 1000 it spans (500,500) to (1000,1000).
                // The two edge stops share one color and alpha, so the clamped area outside the
                // gradient stays uniform and only the faint middle band appears to move. Because
                // .value is read during composition, this branch recomposes on every frame and
                // returns a new Modifier each time.
                return modifier.background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            androidx.compose.ui.graphics.Color(4279900698L).copy(alpha = 0.9f),
                            androidx.compose.ui.graphics.Color(4285371684L).copy(alpha = 0.15f),
                            androidx.compose.ui.graphics.Color(4279900698L).copy(alpha = 0.9f)
                        ),
                        start = Offset(
                            x = translateAnimation.value - 500f,
                            y = translateAnimation.value - 500f
                        ),
                        end = Offset(
                            x = translateAnimation.value,
                            y = translateAnimation.value
                        )
                    )
                )
            }
            6 -> {
                val data = scope as SnackbarData
                // The content slot is filled entirely by SnackbarActionLambda with the same data,
                // so its message and any action come from that lambda, not from Snackbar's own
                // layout.
                Snackbar(
                    containerColor = exploreSurfaceColor,
                    contentColor = exploreTextColor,
                    content = { SnackbarActionLambda(data, 3).invoke() }
                )
            }
            7 -> {
                // Uses the same text as the else branch, but in the explore secondary color.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No comments yet. Be the first to comment.",
                        color = exploreSecondaryTextColor,
                        fontSize = 12.sp
                    )
                }
            }
            8 -> {
                Text("OK", color = exploreAccentColor, fontSize = 14.sp)
            }
            9 -> {
                Spacer(modifier = Modifier.height(12.dp))
            }
            10 -> {
                // Ids 10, 13, 16, 18 and 24 each produce an identical 120 dp spacer. Changing one
                // of them does not change the others.
                Spacer(modifier = Modifier.height(120.dp))
            }
            11 -> {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // No progress value is passed, so the indicator spins indefinitely. The fixed
                    // 20 dp size keeps the row height small inside the 16 dp padding.
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = exploreAccentColor
                    )
                }
            }
            12 -> {
                EmptyRow("No trending posts yet")
            }
            13 -> {
                Spacer(modifier = Modifier.height(120.dp))
            }
            14 -> {
                Text(
                    text = "What's Happening Around You",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 9.dp),
                    color = exploreSecondaryTextColor,
                    fontSize = 12.sp
                )
            }
            15 -> {
                EmptyRow("Nothing happening around you yet")
            }
            16 -> {
                Spacer(modifier = Modifier.height(120.dp))
            }
            17 -> {
                Spacer(modifier = Modifier.height(4.dp))
            }
            18 -> {
                Spacer(modifier = Modifier.height(120.dp))
            }
            19 -> {
                val data = scope as SnackbarData
                // Same shape as id 6, but with the ui4 surface and text colors and a different
                // argument to SnackbarActionLambda.
                Snackbar(
                    containerColor = SurfaceColor,
                    contentColor = ColorText,
                    content = { SnackbarActionLambda(data, 4).invoke() }
                )
            }
            20 -> {
                val data = scope as SnackbarData
                // Unlike the other snackbar ids, this one uses the snackbarData overload.
                // Material3 therefore lays out the message and the action from data itself.
                Snackbar(
                    snackbarData = data,
                    containerColor = androidx.compose.ui.graphics.Color(4281219130L),
                    contentColor = ColorText
                )
            }
            21 -> {
                // Ids 21 and 22 are dialog-style button labels in the ui4 accent and muted colors,
                // with the default font size.
                Text("OK", color = AccentColor)
            }
            22 -> {
                Text("Cancel", color = ColorMuted)
            }
            23 -> {
                // Ids 23, 26 and 27, like id 11, build the same centered 20 dp loader. They differ
                // only in color, and in stroke width for id 26.
                itemProgressIndicator()
            }
            24 -> {
                Spacer(modifier = Modifier.height(120.dp))
            }
            25 -> {
                snackbarContent(scope as SnackbarData)
            }
            26 -> {
                itemStrokedProgressIndicator()
            }
            27 -> {
                itemPlainProgressIndicator()
            }
            28 -> {
                snackbarWithMessage(scope as SnackbarData)
            }
            else -> {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No comments yet. Be the first to comment.",
                        color = profileReelSecondaryTextColor,
                        fontSize = 12.sp
                    )
                }
            }
        }
        // Every branch except 5 ends here, so the result is Unit unless the shimmer branch has
        // already returned.
        return Unit
    }

    // --- Helper composables ---

    @Composable
    private fun itemProgressIndicator(): Unit {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = AccentColor
            )
        }
    }

    /**
     * Backs id 25 and mirrors the id 6 and id 19 snackbars, using the navigation colors and a
     * different argument to SnackbarActionLambda.
     */
    @Composable
    private fun snackbarContent(data: SnackbarData): Unit {
        Snackbar(
            containerColor = navSurfaceColor,
            contentColor = navTextColor,
            content = { SnackbarActionLambda(data, 5).invoke() }
        )
    }

    @Composable
    private fun itemStrokedProgressIndicator(): Unit {
        // Backs id 26. This is the only loader that sets an explicit 2 dp stroke; the others keep
        // the library default.
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = notificationAccentColor,
                strokeWidth = 2.dp
            )
        }
    }

    @Composable
    private fun itemPlainProgressIndicator(): Unit {
        // Backs id 27 and uses the followers accent color.
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = followersAccentColor
            )
        }
    }

    @Composable
    private fun snackbarWithMessage(data: SnackbarData): Unit {
        // The match is exact and case-sensitive, so a message that differs in wording, punctuation
        // or trailing space yields false. The resulting flag is passed to ContentLambda together
        // with the data.
        val isComingSoon = data.visuals.message == "Feature is coming soon"
        Snackbar(
            containerColor = profileSurfaceColor,
            contentColor = profileTextColor,
            content = { ContentLambda(data, isComingSoon, 1).invoke() }
        )
    }
}
