/*
 * Graphics-layer block that scales content by an animated factor.
 */
package app.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Applies scaleX/scaleY from [scaleAnimatable] to graphicsLayer. */
internal class ScaleLayerBlock(
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Using the same value on both axes keeps the scaling uniform.
        scope.scaleX = scaleAnimatable.value
        scope.scaleY = scaleAnimatable.value
    }
}
