/*
 * Draws a small line chart into a Compose DrawScope, and is itself a (DrawScope) -> Unit, so an
 * instance can be passed wherever such a draw block is expected. Each call reads the current
 * canvas size, lays three dashed 1dp gridlines across it, then joins the values left to right with
 * a 2dp stroked path. The kind field only picks colours, and the geometry is the same in every
 * branch. The list reference is read on each draw rather than copied at construction, so changes
 * to it show up on the next draw.
 */
package app.dashboard.verifiedfollower

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import palette.chartLineColor

/**
 * Canvas draw callback: dashed horizontal gridlines at the top, middle and bottom,
 * then [values] (0..1, bottom to top) as a line across the full width.
 * [kind] selects which pair of gridline and line colours is used.
 */
class ChartGridDrawer(
    @JvmField val kind: Int,
    @JvmField val values: ArrayList<Number>,
) : (DrawScope) -> Unit {
    /**
     * Recomputes all geometry from scope.size on each call and caches nothing, so a resized canvas
     * gets gridlines and points laid out for its new width and height.
     */
    override fun invoke(scope: DrawScope) {
        // The branches differ only in their colour pair, so a new kind needs both a gridline
        // colour and a line colour; any unmatched kind, negative ones included, falls to else.
        when (kind) {
            0 -> {
                val width: Float = scope.size.width
                val height: Float = scope.size.height

                // Y grows downward in a DrawScope, so 0 is the top edge, height / 2 the middle and
                // height the bottom; the dash pattern is 4 on and 4 off in raw pixels, not dp, so
                // dashes look smaller on denser screens.
                listOf(0f, height / 2f, height).forEach { y: Float ->
                    scope.drawLine(
                        color = dividerColor, start = Offset(0f, y), end = Offset(width, y),
                        strokeWidth = with(scope) { 1.dp.toPx() },
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f)),
                    )
                }

                // With fewer than two values only the gridlines are drawn, because a single point
                // has no segment and size 1 would make the divisor below zero.
                if (values.size >= 2) {
                    // Places the first point at x = 0 and the last at the right edge; with a width
                    // of 300 and four values, stepX is 100 and x runs 0, 100, 200, 300.
                    val stepX = width / (values.size - 1)
                    val path = Path()
                    values.forEachIndexed { index, v ->
                        val x = index * stepX
                        // Flips the value so 0 lands on the bottom gridline and 1 on the top one;
                        // with a height of 200, a value of 0.25 gives y = 200 - 50 = 150. Values
                        // outside 0..1 are not clamped and plot above the top or below the bottom
                        // gridline.
                        val y = height - (v.toFloat() * height)
                        // The first point starts the subpath with moveTo and each later point is
                        // joined with lineTo, so the stroke is one connected polyline.
                        if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
                    }
                    // Drawn after the gridlines so the line paints over them; the Stroke style
                    // outlines the path instead of filling the area under it.
                    scope.drawPath(path, accentColor, style = Stroke(width = with(scope) { 2.dp.toPx() }))
                }
            }
            // Same layout as kind 0, with bar gridline and line colours.
            1 -> {
                val width: Float = scope.size.width
                val height: Float = scope.size.height

                listOf(0f, height / 2f, height).forEach { y: Float ->
                    scope.drawLine(
                        color = barDividerColor, start = Offset(0f, y), end = Offset(width, y),
                        strokeWidth = with(scope) { 1.dp.toPx() },
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f)),
                    )
                }

                if (values.size >= 2) {
                    val stepX = width / (values.size - 1)
                    val path = Path()
                    values.forEachIndexed { index, v ->
                        val x = index * stepX
                        val y = height - (v.toFloat() * height)
                        if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
                    }
                    scope.drawPath(path, barColor, style = Stroke(width = with(scope) { 2.dp.toPx() }))
                }
            }
            // Same layout, with the secondary colour pair.
            2 -> {
                val width: Float = scope.size.width
                val height: Float = scope.size.height

                listOf(0f, height / 2f, height).forEach { y: Float ->
                    scope.drawLine(
                        color = secondaryDividerColor,
                        start = Offset(0f, y),
                        end = Offset(width, y),
                        strokeWidth = with(scope) { 1.dp.toPx() },
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f)),
                    )
                }

                if (values.size >= 2) {
                    val stepX = width / (values.size - 1)
                    val linePath = Path()
                    values.forEachIndexed { index, v ->
                        val x = index * stepX
                        val y = height - (v.toFloat() * height)
                        if (index == 0) linePath.moveTo(x, y) else linePath.lineTo(x, y)
                    }

                    scope.drawPath(
                        path = linePath,
                        color = secondaryAccentColor,
                        style = Stroke(width = with(scope) { 2.dp.toPx() }),
                    )
                }
            }
            // Same layout, with the bar accent colour pair.
            3 -> {
                val width: Float = scope.size.width
                val height: Float = scope.size.height

                listOf(0f, height / 2f, height).forEach { y: Float ->
                    scope.drawLine(
                        color = barAccentDividerColor,
                        start = Offset(0f, y),
                        end = Offset(width, y),
                        strokeWidth = with(scope) { 1.dp.toPx() },
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f)),
                    )
                }

                if (values.size >= 2) {
                    val stepX = width / (values.size - 1)
                    val linePath = Path()
                    values.forEachIndexed { index, v ->
                        val x = index * stepX
                        val y = height - (v.toFloat() * height)
                        if (index == 0) linePath.moveTo(x, y) else linePath.lineTo(x, y)
                    }

                    scope.drawPath(
                        path = linePath,
                        color = barAccentColor,
                        style = Stroke(width = with(scope) { 2.dp.toPx() }),
                    )
                }
            }
            // Same layout, with the tertiary colour pair.
            4 -> {
                val width: Float = scope.size.width
                val height: Float = scope.size.height

                listOf(0f, height / 2f, height).forEach { y: Float ->
                    scope.drawLine(
                        color = tertiaryDividerColor,
                        start = Offset(0f, y),
                        end = Offset(width, y),
                        strokeWidth = with(scope) { 1.dp.toPx() },
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f)),
                    )
                }

                if (values.size >= 2) {
                    val stepX = width / (values.size - 1)
                    val linePath = Path()
                    values.forEachIndexed { index, v ->
                        val x = index * stepX
                        val y = height - (v.toFloat() * height)
                        if (index == 0) linePath.moveTo(x, y) else linePath.lineTo(x, y)
                    }

                    scope.drawPath(
                        path = linePath,
                        color = tertiaryAccentColor,
                        style = Stroke(width = with(scope) { 2.dp.toPx() }),
                    )
                }
            }
            else -> {
                // The fallback for any other kind uses kind 0's gridline colour and the imported
                // palette line colour.
                val width: Float = scope.size.width
                val height: Float = scope.size.height

                listOf(0f, height / 2f, height).forEach { y: Float ->
                    scope.drawLine(
                        color = dividerColor,
                        start = Offset(0f, y),
                        end = Offset(width, y),
                        strokeWidth = with(scope) { 1.dp.toPx() },
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f)),
                    )
                }

                if (values.size >= 2) {
                    val stepX = width / (values.size - 1)
                    val linePath = Path()
                    values.forEachIndexed { index, v ->
                        val x = index * stepX
                        val y = height - (v.toFloat() * height)
                        if (index == 0) linePath.moveTo(x, y) else linePath.lineTo(x, y)
                    }

                    scope.drawPath(
                        path = linePath,
                        color = chartLineColor,
                        style = Stroke(width = with(scope) { 2.dp.toPx() }),
                    )
                }
            }
        }
        return Unit
    }
}
