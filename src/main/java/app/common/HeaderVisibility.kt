/*
 * Decides from the scroll direction of a lazy list whether a header should show, returns that as
 * Compose state and reports each change through a callback. A remembered flag starts out true. An
 * effect keyed on the list state collects the pair of first visible index and offset, compares
 * each pair with the one before, and writes the flag only when its value changes.
 */
package app.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/**
 * Whether a screen's header (and the bottom bar, through [onVisibilityChange]) shows: shown at the
 * top of [listState] and while scrolling up, hidden while scrolling down.
 */
@Composable
fun rememberHeaderVisibility(listState: LazyListState, onVisibilityChange: (Boolean) -> Unit): State<Boolean> {
    val visible = remember { mutableStateOf(true) }
    LaunchedEffect(listState) {
        // Seeded from the current position, so the first pair that snapshotFlow emits counts as
        // neither up nor down and keeps the flag as it is.
        var lastIndex = listState.firstVisibleItemIndex
        var lastOffset = listState.firstVisibleItemScrollOffset
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect { (index, offset) ->
                val scrolledDown = index > lastIndex || (index == lastIndex && offset > lastOffset)
                val scrolledUp = index < lastIndex || (index == lastIndex && offset < lastOffset)
                val show =
                    when {
                        // Checked before direction, so reaching the very top shows the header even
                        // on a downward step, for example arriving at (0, 0) after (0, 40).
                        index == 0 && offset == 0 -> true
                        scrolledDown -> false
                        scrolledUp -> true
                        else -> visible.value
                    }
                lastIndex = index
                lastOffset = offset
                // The flag is written and the callback called only on a real change, not on every
                // scroll frame.
                if (show != visible.value) {
                    visible.value = show
                    onVisibilityChange(show)
                }
            }
    }
    return visible
}
