/*
 * Runs one frame of a rotate or zoom animation. It forwards the captured reference, transform
 * scope and packed Long value, with the AnimationScope, to the rotate step for kind 0 and to the
 * zoom step otherwise.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.i0

/**
 * Animation step for animateRotateBy (kind 0) or animateZoomBy (other kinds).
 */
class z(
    val ref: i0,
    val scope: TransformScope,
    val packedValue: Long,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> `TransformableStateKt$animateRotateBy$3`.b(
            ref,
            scope,
            packedValue,
            p1 as AnimationScope
        )
        else -> `TransformableStateKt$animateZoomBy$4`.b(
            ref,
            scope,
            packedValue,
            p1 as AnimationScope
        )
    }
}
