/*
 * Dispatches a one-argument call to one of seven static bodies chosen by [a], passing b, c and
 * then the argument, each cast to the type that body takes. The cases cover external-surface setup
 * given a Context, clickable and focusable handlers given a Throwable?, border drawing on a
 * ContentDrawScope, and gesture handling given a GestureConnection.
 */
package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.indirect.IndirectPointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.h0

/** Holds the captured values of several merged lambdas; [a] selects the body that [invoke] runs. */
class b_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : yb.c_2<Any?, Any?> {
    override fun invoke(o: Any?): Any? =
        when (a) {
            0 -> AndroidExternalSurface_androidKt.b(b as yb.c_2<*, *>, c as AndroidExternalSurfaceState, o as Context)
            // The argument is cast to a nullable Throwable here and in the last case, so a null
            // argument passes the cast.
            1 -> AbstractClickableNode.c(b as MutableInteractionSource, c as PressInteraction.Cancel, o as Throwable?)
            2 -> BorderModifierNode.a(b as Path, c as Brush, o as ContentDrawScope)
            3 -> BorderModifierNode.e(b as Outline.Generic, c as Brush, o as ContentDrawScope)
            // Cases 4 and 5 differ only in whether b holds an indirect or a direct pointer change.
            4 -> ClickableKt.a(b as IndirectPointerInputChange, c as h0, o as GestureConnection)
            5 -> ClickableKt.f(b as PointerInputChange, c as h0, o as GestureConnection)
            else -> FocusableNode.a(b as MutableInteractionSource, c as Interaction, o as Throwable?)
        }
}
