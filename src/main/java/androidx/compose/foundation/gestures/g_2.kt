/*
 * Holds four captured objects and sends one incoming value, by kind, to one of three steps: the
 * content-in-view animation step, the default fling step or the mouse-wheel scrolling step. Each
 * capture is cast to the type that step expects.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kc.k1_2
import kotlin.jvm.internal.i0

/**
 * Merged one-argument lambda capturing four objects; [kind] selects the body.
 */
class g_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 2 and any other unknown kind share the else branch, which passes the fourth capture
     * before the third.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> `ContentInViewNode$launchAnimation$2$1`.c(
            this.first as ContentInViewNode,
            this.second as UpdatableAnimationState,
            this.third as k1_2,
            this.fourth as NestedScrollScope,
            value as Float
        )
        1 -> `DefaultFlingBehavior$performFling$2`.b(
            this.first as i0,
            this.second as ScrollScope,
            this.third as i0,
            this.fourth as DefaultFlingBehavior,
            value as AnimationScope
        )
        else -> MouseWheelScrollingLogic.a(
            this.first as i0,
            this.second as MouseWheelScrollingLogic,
            this.fourth as NestedScrollScope,
            this.third as Function1<*, *>,
            value as AnimationScope
        )
    }

    /**
     * Builds the mouse-wheel variant with kind fixed at 2 and takes its arguments in the order the
     * else branch passes them.
     */
    constructor(
        first: i0,
        second: MouseWheelScrollingLogic,
        fourth: NestedScrollScope,
        third: Function1<*, *>
    ) : this(first, second, third, fourth, 2)
}
