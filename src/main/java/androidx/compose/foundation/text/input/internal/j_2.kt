/*
 * Routes one argument, together with two captured values, to one of three static helpers chosen by
 * the selector a. Selectors 0 and 1 call HandwritingGestureApi34's a and b with the two values and
 * the argument. Any other selector passes the node, the semantics receiver and the AnnotatedString
 * to CoreTextFieldSemanticsModifierNode.b. The casts happen on each call, so mismatched types fail
 * only when invoked.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString

import hc.l_2

import kotlin.jvm.internal.j0

/**
 * Single-argument lambda that forwards to one of several handwriting or semantics callbacks, chosen by [a].
 */
class j_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Any selector other than 0 and 1, including negative ones, falls through to the semantics
        // branch, and each helper's result is returned unchanged.
        return when (a) {
            0 -> {
                val baseGestureCoords = b as j0
                val startOffset = c as j0
                val it = p1 as l_2

                HandwritingGestureApi34.a(baseGestureCoords, startOffset, it)
            }

            1 -> {
                val baseGestureCoords = b as j0
                val startOffset = c as j0
                val it = p1 as l_2

                HandwritingGestureApi34.b(baseGestureCoords, startOffset, it)
            }

            else -> {
                val node = b as CoreTextFieldSemanticsModifierNode
                val text = c as SemanticsPropertyReceiver
                val value = p1 as AnnotatedString

                CoreTextFieldSemanticsModifierNode.b(node, text, value)
            }
        }
    }
}
