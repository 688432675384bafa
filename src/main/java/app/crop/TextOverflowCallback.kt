package app.crop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

/**
 * Shared callback whose behaviour is picked by the kind:
 * 0 stores a measured size as float width and height,
 * 1 records visual text overflow unless the first flag is already set,
 * anything else handles a failure by clearing the first flag and setting the second.
 */
internal class TextOverflowCallback(
    private val `$isContinuous`: MutableState<*>,
    private val `$outerAngle`: MutableState<*>,
    private val `$kind`: Int
) : Function1<Any?, Unit> {
    public override fun invoke(arg: Any?) {
        when (`$kind`) {
            // arg must match the kind, IntSize for 0 and TextLayoutResult for 1, or the cast
            // throws. Other kinds ignore it.
            0 -> onSize(arg as IntSize)
            1 -> onTextLayout(arg as TextLayoutResult)
            else -> onFailure()
        }
    }

    private fun onSize(size: IntSize) {
        // For kind 0, both states receive Float values.
        `$isContinuous`.put(size.width.toFloat())
        `$outerAngle`.put(size.height.toFloat())
    }

    private fun onTextLayout(result: TextLayoutResult) {
        // For this kind the first state must hold a non-null Boolean, or the cast throws.
        if (!(`$isContinuous`.value as Boolean)) {
            `$outerAngle`.put(result.hasVisualOverflow)
        }
    }

    private fun onFailure() {
        `$isContinuous`.put(false)
        `$outerAngle`.put(true)
    }

    // The states hold different value types depending on the kind.
    @Suppress("UNCHECKED_CAST")
    private fun MutableState<*>.put(value: Any?) {
        (this as MutableState<Any?>).value = value
    }
}
