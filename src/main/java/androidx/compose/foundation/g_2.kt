package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Holds the captured values of several merged lambdas; [a] selects the body that [invoke] runs. */
class g_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : yb.a_2<Any?> {
    /**
     * This takes no argument, so b and c must hold exactly the pair the selected body expects.
     */
    override fun invoke(): Any? {
        return when (a) {
            0 -> BackgroundNode.a(b as BackgroundNode, c as ContentDrawScope)
            1 -> MarqueeModifierNode.c(b as MarqueeSpacing, c as MarqueeModifierNode)
            else -> FocusableNode.b(b as kotlin.jvm.internal.l0, c as FocusableNode)
        }
    }
}
