/*
 * Forwards each drag event and its over-slop distance, together with one captured reference, to
 * the horizontal drag handler when kind is 0 and to the vertical one otherwise.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.i0

/**
 * Drag callback for the horizontal (kind 0) or vertical drag gesture detector.
 */
class m_2(
    val ref: i0,
    val kind: Int
) : (PointerInputChange, Float) -> Any? {

    override fun invoke(change: PointerInputChange, overSlop: Float): Any? =
        when (kind) {
            0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.b(ref, change, overSlop)
            else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.b(ref, change, overSlop)
        }
}
