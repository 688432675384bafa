/*
 * Wraps four different one-argument callbacks in one class and picks the body by kind, casting the
 * captured float and two objects to the types that body needs. Kinds 0 to 2 forward to helpers for
 * animation, lazy-layout scrolling and cursor-handle drawing. Every other kind applies a crop
 * preview to a graphics layer. It scales the layer relative to the scale at which the bitmap fits
 * the layer, then moves it by a stored translation.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.crop.BitmapHolder
import app.crop.CropTransform
import kotlin.jvm.internal.i0

/**
 * Merged one-argument lambda capturing a float and two objects; [kind] selects the body.
 */
class a0_2(
    val scale: Float,
    val source: Any?,
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * A captured object of the wrong type for the chosen kind fails here with a
     * ClassCastException, not at construction.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val currentValue = value as Long
                val baseValue = target as Function1<*, *>
                val target = source as UpdatableAnimationState
                UpdatableAnimationState.b(target, scale, baseValue, currentValue)
            }
            1 -> {
                val delta = value as AnimationScope
                val tmp0_lastAnimatedItem = target as LazyLayoutScrollScope
                val tmp1_expectedDistance = source as i0
                LazyLayoutScrollScopeKt.b(this.scale, tmp1_expectedDistance, tmp0_lastAnimatedItem, delta)
            }
            2 -> {
                val animateContentSize = value as ContentDrawScope
                val bitmapHolder = target as ColorFilter
                val image = source as ImageBitmap
                AndroidCursorHandle_androidKt.a(scale, image, bitmapHolder, animateContentSize)
            }
            else -> {
                val gl = value as GraphicsLayerScope
                val holder = source as BitmapHolder
                val transform = target as CropTransform

                val sourceWidth = gl.size.width
                val sourceHeight = gl.size.height

                // Fit scale per axis: a 1000x800 layer over a 500x400 bitmap gives 2 and 2, and
                // the smaller value, 2, is the scale at which the whole bitmap fits.
                val scaleX = sourceWidth / holder.bitmap.width
                val scaleY = sourceHeight / holder.bitmap.height
                val minScale = minOf(scaleX, scaleY)

                val animatedScale = scale
                // Dividing the animated scale by the fit scale makes it relative to a fitted
                // bitmap, so scale 3 with fit 2 gives a layer scale of 1.5. A fit scale that is
                // not positive, as from an empty layer, falls back to 1 instead of dividing by
                // zero.
                val finalScaleFactor = if (minScale > 0f) animatedScale / minScale else 1f

                gl.scaleX = finalScaleFactor
                gl.scaleY = finalScaleFactor
                // Translation is copied straight from the transform and is not multiplied by the
                // scale factor.
                gl.translationX = transform.translationX
                gl.translationY = transform.translationY
                Unit
            }
        }
    }

    /**
     * Same as the primary constructor, with the object and the float in the other order.
     */
    constructor(source: Any?, scale: Float, target: Any?, kind: Int) : this(scale, source, target, kind)
}
