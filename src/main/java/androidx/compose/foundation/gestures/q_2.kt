/*
 * Dispatches one value and five captured objects by kind. Kind 0 treats the value as a Float for a
 * mouse-wheel scroll step. Every other kind passes the value unchanged to an anchored-draggable
 * state helper, along with two callbacks, an animation spec and a decay spec.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import kotlin.jvm.internal.h0
import kotlin.jvm.internal.i0
import kotlin.jvm.internal.l0

/**
 * Merged one-argument lambda capturing five objects; [kind] selects the body.
 */
class q_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Only the kind 0 branch needs a Float argument; the other branch accepts any value as it is.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.b(
            first as MouseWheelScrollingLogic,
            second as l0,
            third as i0,
            fourth as ScrollingLogic,
            fifth as h0,
            p1 as Float
        )
        else -> AnchoredDraggableState.Companion.h(
            first as Function1<*, *>,
            second as Function0<*>,
            third as AnimationSpec<Float>,
            fourth as DecayAnimationSpec<Float>,
            fifth as Function1<*, *>,
            p1
        )
    }
}
