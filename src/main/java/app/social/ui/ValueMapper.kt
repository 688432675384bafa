/*
 * Bundles many one-argument functions into one class: kind picks a branch, and invoke casts its
 * argument to the type that branch expects before mapping it. Most branches forward to Compose
 * animation and layout helpers and return their results, while a few act on app objects, such as
 * reading a comment id or detaching a player. Any kind outside 0 to 28 takes the last branch, so
 * an out-of-range kind fails only with a cast error.
 */
package app.social.ui

import androidx.compose.animation.core.AnimationKt
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.foundation.content.internal.ReceiveContentDragAndDropNode_androidKt
import androidx.compose.foundation.lazy.LazyListMeasureKt
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.media3.ui.PlayerView
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import com.syterex.deshichain.SocialReels.domain.model.Reel

// Single-argument callbacks, selected by [kind].
class ValueMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        // Kind 0 only checks that the argument is a Reel and returns Unit, so it acts as a no-op
        // callback that still throws on other types.
        0 -> { (it as Reel); Unit }
        1 -> (it as Comment).id
        // Setting player to null detaches the player from this view; nothing here releases the
        // player object.
        2 -> { (it as PlayerView).player = null; Unit }
        // Adds one, so 4 maps to 5, and Int.MAX_VALUE wraps around to Int.MIN_VALUE; a null or
        // non-Int argument throws on the cast.
        3 -> (it as Int) + 1
        4 -> AnimationKt.b(it as AnimationVector)
        5 -> AnimationKt.a(it as AnimationVector)
        6 -> SuspendAnimationKt.f(it as AnimationScope<*, *>)
        7 -> SuspendAnimationKt.i(it as AnimationScope<*, *>)
        8 -> SuspendAnimationKt.b(it as AnimationScope<*, *>)
        9 -> TransitionKt.d(it as androidx.compose.animation.core.SeekableTransitionState<*>)
        // Kinds 10 to 27 convert between value types such as Float, Int, Dp, Offset, IntSize and
        // Rect and animation vectors, with the direction set by the type each branch casts its
        // argument to.
        10 -> VectorConvertersKt.e(it as Float)
        11 -> VectorConvertersKt.l(it as Int)
        12 -> VectorConvertersKt.f(it as AnimationVector1D)
        13 -> VectorConvertersKt.b(it as Dp)
        14 -> VectorConvertersKt.d(it as AnimationVector1D)
        15 -> VectorConvertersKt.g(it as DpOffset)
        16 -> VectorConvertersKt.i(it as AnimationVector2D)
        17 -> VectorConvertersKt.c(it as Size)
        18 -> VectorConvertersKt.o(it as AnimationVector2D)
        19 -> VectorConvertersKt.p(it as Offset)
        20 -> VectorConvertersKt.n(it as AnimationVector2D)
        21 -> VectorConvertersKt.k(it as IntOffset)
        22 -> VectorConvertersKt.m(it as AnimationVector2D)
        23 -> VectorConvertersKt.a(it as IntSize)
        24 -> VectorConvertersKt.h(it as AnimationVector2D)
        25 -> VectorConvertersKt.r(it as androidx.compose.ui.geometry.Rect)
        26 -> VectorConvertersKt.q(it as androidx.compose.animation.core.AnimationVector4D)
        27 -> VectorConvertersKt.j(it as AnimationVector1D)
        28 -> ReceiveContentDragAndDropNode_androidKt.a(it as DragAndDropEvent)
        else -> LazyListMeasureKt.c(it as Placeable.PlacementScope)
    }
}
