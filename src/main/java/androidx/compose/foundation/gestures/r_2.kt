/*
 * Dispatches a pair of values by kind to scroll-by helpers: Float deltas for kind 0, Offset pairs
 * for kinds 1 and 2, and Float pairs for anchored dragging otherwise.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.i0
import kotlin.jvm.internal.k0

/**
 * Merged two-argument scroll lambda; [kind] selects the body.
 */
class r_2(
    val ref: java.io.Serializable,
    val scope: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Anchored-drag form: it takes the scope first, stores the reference in ref and fixes kind at
     * 3.
     */
    constructor(scope: AnchoredDragScope, ref: i0) : this(ref, scope, 3)

    /**
     * Each branch casts both arguments to one type, so a caller must pass two Floats or two
     * Offsets to match the kind.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> `ScrollExtensionsKt$animateScrollBy$2`.b(
            ref as i0,
            scope as ScrollScope,
            p1 as Float,
            p2 as Float
        )
        1 -> `ScrollExtensionsKt$animateScrollBy$4`.b(
            ref as k0,
            scope as Scroll2DScope,
            p1 as Offset,
            p2 as Offset
        )
        2 -> `Scrollable2DKt$semanticsScrollBy$2`.b(
            ref as k0,
            scope as NestedScrollScope,
            p1 as Offset,
            p2 as Offset
        )
        else -> AnchoredDraggableKt.f(
            scope as AnchoredDragScope,
            ref as i0,
            p1 as Float,
            p2 as Float
        )
    }
}
