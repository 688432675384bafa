/*
 * Captures five values through one of two constructors, each of which fixes [a]. On invoke it
 * hands them, together with the argument, to either an animation frame step or a border draw step.
 * The Float is kept in its own field b, apart from the four Any? slots.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.border.BorderLogic
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.l0

/** Holds the captured values of two merged lambdas; [a] selects the body that [invoke] runs. */
class i_2 : yb.c_2<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?
    @JvmField val b: Float
    @JvmField val f: Any?

    constructor(rect: Rect, outline: Outline.Generic, brush: Brush, strokeWidth: Float, path: Path) {
        // invoke casts c through f by the value of a alone, so each constructor must pair a with
        // the types it stores; a mismatch throws ClassCastException at call time.
        a = 1
        c = rect
        d = outline
        e = brush
        b = strokeWidth
        f = path
    }

    /**
     * The field order differs between bodies: b goes second to the frame step but fourth to the
     * border draw, after the Brush.
     */
    override fun invoke(o: Any?): Any? = when (a) {
        0 -> SuspendAnimationKt.a(
            c as l0,
            b,
            d as Animation<*, *>,
            e as AnimationState<*, *>,
            f as yb.c_2<*, *>,
            o as Long,
        )
        else -> BorderLogic.c(c as Rect, d as Outline.Generic, e as Brush, b, f as Path, o as DrawScope)
    }

    constructor(ref: l0, scale: Float, animation: Animation<*, *>, state: AnimationState<*, *>, onFrame: yb.c_2<*, *>) {
        a = 0
        c = ref
        b = scale
        d = animation
        e = state
        f = onFrame
    }
}
