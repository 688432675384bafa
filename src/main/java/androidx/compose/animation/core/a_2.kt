/*
 * Forwards each call, with the captured values cast to their expected types, to one of two static
 * bodies: an animation-run step that takes an AnimationScope, or an infinite-transition step that
 * takes a Long.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import kc.c0_2
import kotlin.jvm.internal.h0
import kotlin.jvm.internal.i0

/** Holds the captured values of two merged lambdas; [a] selects the body that [invoke] runs. */
class a_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val a: Int,
) : yb.c_2<Any?, Any?> {
    /**
     * Any a other than 0 selects the second body, so the argument must then be a Long.
     */
    override fun invoke(o: Any?): Any? = when (a) {
        0 -> `Animatable$runAnimation$2`.b(
            b as Animatable<*, *>,
            c as AnimationState<*, *>,
            d as yb.c_2<*, *>,
            e as h0,
            o as AnimationScope<*, *>,
        )
        else -> `InfiniteTransition$run$1$1`.b(
            b as MutableState<*>,
            c as InfiniteTransition,
            d as i0,
            e as c0_2,
            o as Long,
        )
    }
}
