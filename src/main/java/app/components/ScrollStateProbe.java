/*
 * Reads a LazyListState when invoked. classId 0 yields a Pair of the first visible index and its
 * scroll offset, and any other classId yields a Boolean scroll test.
 */
package app.components;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Pair;

public final class ScrollStateProbe implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final LazyListState state;

    public ScrollStateProbe(LazyListState lazyListState, int classId) {
        this.classId = classId;
        this.state = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return new Pair(Integer.valueOf(this.state.getFirstVisibleItemIndex()), Integer.valueOf(this.state.getFirstVisibleItemScrollOffset()));
            default:
                // True once past the first item or more than 40 into it; index 0 with offset 41
                // gives true, offset 40 gives false.
                return Boolean.valueOf(this.state.getFirstVisibleItemIndex() > 0 || this.state.getFirstVisibleItemScrollOffset() > 40);
        }
    }
}
