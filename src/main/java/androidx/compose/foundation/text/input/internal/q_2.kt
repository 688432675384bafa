/*
 * Binds two captured values to one of four static text field helpers chosen by the selector a, so
 * a single class can serve as several distinct no-argument callbacks. Selectors 0 to 2 each pick a
 * named helper, and every other value reaches TransformedTextFieldState.a. The values are cast on
 * every call, and the helper's result is returned unchanged.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState

import kotlin.jvm.internal.j0

/**
 * Zero-argument lambda that forwards to one of several text field callbacks, chosen by [a].
 */
class q_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        // Only 0, 1 and 2 are matched explicitly, so 3, negative selectors and larger values all
        // take the final branch, which needs a TransformedTextFieldState and a
        // CodepointTransformation.
        return when (a) {
            0 -> {
                val updateSemantics = b as TextFieldCoreModifierNode
                val it = c as j0

                `TextFieldCoreModifierNode$startCursorJob$1`.b(updateSemantics, it)
            }

            1 -> {
                val textFieldSelectionState = b as TextFieldSelectionState
                val removeIndicatorNode = c as TextFieldDecoratorModifierNode

                `TextFieldDecoratorModifierNode$pointerInputNode$1$1`.b(textFieldSelectionState, removeIndicatorNode)
            }

            2 -> {
                val observeRestartGroup = b as TransformedTextFieldState
                val editProcessor = c as OutputTransformation

                TransformedTextFieldState.b(observeRestartGroup, editProcessor)
            }

            else -> TransformedTextFieldState.a(b as TransformedTextFieldState, c as CodepointTransformation)
        }
    }
}
