package app.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

/**
 * True while [listState] is at rest or scrolls toward its top, false while it scrolls down; each
 * change is also passed to [onVisibilityChange] (e.g. to hide the bottom bar while scrolling down).
 */
@Composable
fun rememberScrollVisibility(listState: LazyListState, onVisibilityChange: (Boolean) -> Unit): State<Boolean> {
    val visible = remember(listState) { mutableStateOf(true) }
    val callback = rememberUpdatedState(onVisibilityChange)
    LaunchedEffect(listState) {
        var previous = listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }.collect { current ->
            val towardTop = current.first < previous.first ||
                (current.first == previous.first && current.second <= previous.second)
            previous = current
            if (visible.value != towardTop) {
                visible.value = towardTop
                callback.value(towardTop)
            }
        }
    }
    return visible
}
