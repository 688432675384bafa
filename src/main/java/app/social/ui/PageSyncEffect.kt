package app.social.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/**
 * Collects a snapshot flow read from [pagerState] and passes every value to an update that
 * works on [state] and [page]; [variant] picks which reader, update and collector are used.
 */
internal suspend fun PageSyncEffect(
    pagerState: PagerState,
    state: State<*>,
    page: MutableIntState,
    variant: Int,
) {
    // Any variant other than 0 or 1 takes the last branch, so negative values behave like 2.
    when (variant) {
        // The snapshot flow keeps emitting while its state changes, so collect normally suspends
        // until this coroutine is cancelled.
        0 -> snapshotFlow(PagerStateReader(pagerState, 1))
            .collect(FlowCollectorAdapter(PageStateUpdater(state, page, 0), 0))
        1 -> snapshotFlow(PagerStateReader(pagerState, 4))
            .collect(FlowCollectorAdapter(PageStateUpdater(state, page, 1), 5))
        else -> snapshotFlow(PagerStateReader(pagerState, 5))
            .collect(FlowCollectorAdapter(PageStateUpdater(state, page, 2), 7))
    }
}
