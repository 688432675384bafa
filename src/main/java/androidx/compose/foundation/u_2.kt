/*
 * Stores a Long, three objects and a kind code, and on invoke hands them with the argument to one
 * of four bodies: border drawing, two pull-to-refresh indicator draws, or a per-paragraph step of
 * multi-paragraph text. The Long lives in its own field b beside three Any? slots. The
 * four-argument constructor always sets a to 3, while the five-argument one takes the kind from
 * its caller.
 */
package androidx.compose.foundation

import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import kotlin.jvm.internal.i0

/** Holds the captured values of several merged lambdas; [a] selects the body that [invoke] runs. */
class u_2 : yb.c_2<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Long
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?

    constructor(packed: Long, values: FloatArray, startRef: kotlin.jvm.internal.j0, totalRef: i0) {
        a = 3
        b = packed
        c = values
        d = startRef
        e = totalRef
    }

    /**
     * Every kind above 2 reaches the paragraph body, which casts c to FloatArray; the short
     * constructor's 3 matches the types it stores there.
     */
    override fun invoke(o: Any?): Any? = when (a) {
        0 -> BorderModifierNode.c(
            c as Rect,
            d as kotlin.jvm.internal.l0,
            b,
            e as ColorFilter?,
            o as ContentDrawScope,
        )
        1 -> PullRefreshIndicatorKt.b(c as PullRefreshState, d as State<*>, b, e as Path, o as DrawScope)
        2 -> PullToRefreshKt.f(c as FloatProducer, d as State<*>, b, e as Path, o as DrawScope)
        else -> MultiParagraph.b(
            b,
            c as FloatArray,
            d as kotlin.jvm.internal.j0,
            e as i0,
            o as ParagraphInfo,
        )
    }

    /**
     * The kind is taken as given and the casts happen only at invoke time, so a kind whose body
     * expects other types throws ClassCastException when called.
     */
    constructor(first: Any?, second: Any?, packed: Long, third: Any?, kind: Int) {
        a = kind
        c = first
        d = second
        b = packed
        e = third
    }
}
