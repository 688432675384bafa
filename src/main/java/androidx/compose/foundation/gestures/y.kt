/*
 * Runs one frame of a transform animation with a captured reference, a transform scope and a
 * packed Long value. It forwards the AnimationScope to the animateBy step for kind 0 and to the
 * animatePanBy step for every other kind.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.k0
import kotlin.jvm.internal.l0

/**
 * Animation step for animateBy (kind 0) or animatePanBy (other kinds).
 */
class y(
    val ref: java.io.Serializable,
    val scope: TransformScope,
    val packedValue: Long,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> `TransformableStateKt$animateBy$4`.b(
            ref as l0,
            scope,
            packedValue,
            p1 as AnimationScope
        )
        else -> `TransformableStateKt$animatePanBy$3`.b(
            ref as k0,
            scope,
            packedValue,
            p1 as AnimationScope
        )
    }
}
