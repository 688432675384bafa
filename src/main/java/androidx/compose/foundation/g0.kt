/*
 * Forwards a one-argument call to one of seven static bodies selected by [a], handing over the
 * single captured value b and the argument, each cast to what that body expects, such as draw,
 * placement, effect and traversal scopes.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.internal.h0

/** Holds the captured value of several merged lambdas; [a] selects the body that [invoke] runs. */
class g0(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : yb.c_2<Any?, Any?> {
    /**
     * Every a above 5 falls to the ScrollState body, which casts the argument to Float.
     */
    override fun invoke(o: Any?): Any? = when (a) {
        0 -> MarqueeModifierNode.b(b as ContentDrawScope, o as DrawScope)
        1 -> MarqueeModifierNode.a(b as Placeable, o as Placeable.PlacementScope)
        2 -> BasicTooltipKt.a(b as BasicTooltipState, o as DisposableEffectScope)
        3 -> BorderModifierNode.b(b as BorderModifierNode, o as CacheDrawScope)
        4 -> ClickableKt.b(b as h0, o as TraversableNode)
        5 -> GestureNodeKt.a(b as yb.c_2<*, *>, o as TraversableNode)
        else -> ScrollState.e(b as ScrollState, o as Float)
    }
}
