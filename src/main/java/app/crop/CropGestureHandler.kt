/*
 * Bridges pointer input on the crop area to transform-gesture detection, handing the shared
 * bitmap, transform and view-size states to a TransformGestureHandler that reacts to each pan and
 * zoom event.
 */
package app.crop

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Passes transform gestures on the crop area to [TransformGestureHandler]. */
internal class CropGestureHandler(private val bitmapHolder: BitmapHolder, private val transform: MutableState<CropTransform>, private val viewWidth: MutableState<Float>, private val viewHeight: MutableState<Float>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // False is the panZoomLock flag, so rotation is not locked out once a pan or zoom has
        // started.
        detectTransformGestures(false, TransformGestureHandler(bitmapHolder, transform, viewWidth, viewHeight))
    }
}
