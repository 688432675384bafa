/*
 * Works as a one-argument function object whose integer kind, fixed at construction, picks one
 * branch. Each branch casts arg to the type it expects and returns a derived value, a new view, an
 * animation spec or a Boolean, or draws onto a canvas. Callers must pass an argument that matches
 * the kind, or the cast throws ClassCastException. Kinds 5 and 6 are built again inside the kind 4
 * branch as its slide-offset lambdas. Any kind not listed, such as 0 to 2 or 11 to 15, falls
 * through to the Reel branch.
 */
package com.syterex.deshichain.SocialReels.data.local

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.crop.FrameColor
import app.crop.GridColor
import app.crop.StrokeWidth
import app.social.navigation.SocialNavTransitions
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialExplore.domain.model.RecentSearchUser
import com.syterex.deshichain.SocialExplore.domain.model.SearchUser
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.UUID

/** Single-argument function whose behaviour is selected by [kind]. */
class SwitchingFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Every branch uses an unchecked cast, so a wrong type, or null where the cast is
        // non-nullable, throws instead of returning null.
        return when (kind) {
            3 -> {
                // Returns true only when uiMode masked with 48 equals 32; any other value of those
                // bits gives false.
                val config = (arg as Resources).configuration
                    (config.uiMode and 48) == 32
                    }
            4 -> {
                    val changeTab = arg as AnimatedContentTransitionScope<Int>
                // Moving to a higher tab index takes the first pair of transitions, and an equal
                // or lower index takes the second; all four use a 300 ms tween and fade from or to
                // alpha 0.
                if( changeTab.targetState.toInt() > changeTab.initialState.toInt() ) {
                    slideInHorizontally(animationSpec = tween(300), initialOffsetX = SocialNavTransitions(14) as (Int) -> Int)
                        .plus( fadeIn(animationSpec = tween(300), initialAlpha = 0f) ) togetherWith
                        // Kind 6 negates the full width it receives, so the outgoing content exits
                        // to the left; a width of 1080 gives -1080.
                        slideOutHorizontally(animationSpec = tween(300), targetOffsetX = SwitchingFunction(6) as (Int) -> Int)
                        .plus( fadeOut(animationSpec = tween(300), targetAlpha = 0f) )
                } else {
                    // Going back, kind 5 starts the incoming content at minus its width, so it
                    // enters from the left.
                    slideInHorizontally(animationSpec = tween(300), initialOffsetX = SwitchingFunction(5) as (Int) -> Int)
                        .plus( fadeIn(animationSpec = tween(300), initialAlpha = 0f) ) togetherWith
                        slideOutHorizontally(animationSpec = tween(300), targetOffsetX = SocialNavTransitions(14) as (Int) -> Int)
                        .plus( fadeOut(animationSpec = tween(300), targetAlpha = 0f) )
                }
            }
            // Kinds 5 and 6 both negate an Int and serve as the horizontal slide offsets above.
            5 -> -(arg as Int)
            6 -> -(arg as Int)
            7 -> (arg == null)
            8 -> (arg as FollowListEntry).id
            9 -> {
                // The cast only accepts null or a Void; after logging, the branch returns Unit.
                arg as Void?
                Log.d("MainActivity_Update", "Update installation started")
                Unit
            }
            10 -> arg as UUID
            16 -> "#".plus(arg as String)
            // Index 0 of groupValues is the whole match, so this reads the first capture group,
            // and a regex with no group throws IndexOutOfBoundsException.
            17 -> (arg as MatchResult).groupValues.get(1)
            18 -> {
                PreviewView(arg as Context).apply {
                    scaleType = PreviewView.ScaleType.FILL_CENTER
                }
            }
            19 -> {
                // The layout is inflated with a null parent, so the caller must attach the
                // returned view itself.
                LayoutInflater.from(arg as Context).inflate(R.layout.native_ad_feed, null) as NativeAdView
            }
            20 -> {
                LayoutInflater.from(arg as Context).inflate(R.layout.native_ad_reel, null) as NativeAdView
            }
            21 -> (arg as Comment).id
            22 -> 1 + (arg as Int)
            // True when the string has at least one non-whitespace character.
            23 -> !(arg as String).isBlank()
            24 -> (arg as SearchUser).id
            25 -> (arg as RecentSearchUser).recentId
            26 -> {
                    val size = arg as DrawScope
                // Crop overlay: outer border, rule-of-thirds lines and corner brackets.
                val gridStroke = with(size) { 1.dp.toPx() }
                // The stroke scales with the shorter side but is never thinner than StrokeWidth; a
                // 1000x800 px canvas gives 0.0095*800 = 7.6 px unless StrokeWidth is wider.
                val frameStroke = Math.max(0.0095f * minOf(size.size.width, size.size.height), with(size) { StrokeWidth.toPx() })
                // Length of each corner bracket arm, 0.0578 of the shorter side, which is 46.24 px
                // for 800.
                val cut = 0.0578f * minOf(size.size.width, size.size.height)
                // Insetting by half the stroke keeps the whole border line inside the canvas.
                size.drawRect(
                    color = GridColor,
                    topLeft = Offset(gridStroke / 2, gridStroke / 2),
                    size = Size(size.size.width - gridStroke, size.size.height - gridStroke),
                    style = Stroke(width = gridStroke)
                )

                // i = 1 and 2 place lines at one third and two thirds, for example x = 333.3 and
                // 666.7 on a 1000 px width.
                for (i in 1..2) {
                    val x = size.size.width * i / 3
                    val y = size.size.height * i / 3
                    size.drawLine(
                        color = GridColor,
                        start = Offset(x, 0f),
                        end = Offset(x, size.size.height),
                        strokeWidth = gridStroke
                    )
                    size.drawLine(
                        color = GridColor,
                        start = Offset(0f, y),
                        end = Offset(size.size.width, y),
                        strokeWidth = gridStroke
                    )
                }

                // Bracket points are inset by half the frame stroke so the thick strokes are not
                // clipped at the edges.
                val halfW = frameStroke / 2
                val l = halfW
                val t = halfW
                val r = size.size.width - halfW
                val b = size.size.height - halfW
                // Clamps the arm lengths so brackets on opposite sides never cross the centre on
                // very small canvases.
                val maxCut = minOf(cut, size.size.width / 2 - halfW)
                val maxCutH = minOf(cut, size.size.height / 2 - halfW)

                // Each triple holds one arm end, the corner point and the other arm end, in the
                // order top-left, top-right, bottom-left, bottom-right.
                val corners = listOf(
                    Triple(Offset(l, t + maxCutH), Offset(l, t), Offset(l + maxCut, t)),
                    Triple(Offset(r - maxCut, t), Offset(r, t), Offset(r, t + maxCutH)),
                    Triple(Offset(l, b - maxCutH), Offset(l, b), Offset(l + maxCut, b)),
                    Triple(Offset(r - maxCut, b), Offset(r, b), Offset(r, b - maxCutH))
                )
                corners.forEach { corner ->
                    val path = Path().apply {
                        moveTo(corner.first.x, corner.first.y)
                        lineTo(corner.second.x, corner.second.y)
                        lineTo(corner.third.x, corner.third.y)
                    }
                    // Square caps extend each open arm end by half the stroke width.
                    size.drawPath(
                        path = path,
                        color = FrameColor,
                        style = Stroke(width = frameStroke, cap = StrokeCap.Square)
                    )
                }
            }
            // Ignores arg and always returns 1L.
            27 -> 1L
            // Returns the argument unchanged.
            28 -> arg
            else -> {
                // Default branch: returns a copy of the Reel with viewerReaction cleared, isLiked
                // false and reactionsCount lowered by one but never below 0, so 5 becomes 4 and 0
                // stays 0.
                val reel = arg as Reel
                val count = reel.reactionsCount - 1
                reel.copy(
                    reactionsCount = if (count < 0) 0 else count,
                    viewerReaction = null,
                    isLiked = false
                )
            }
        }
    }
}
