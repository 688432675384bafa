/*
 * Reports whether a lazy list is within three items of its end. It takes the visible item returned
 * by lb.t.t0, uses that item's index or 0 when there is none, and returns true when the index is
 * at least items.size() - 3.
 */
package app.social.ui3;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

/** Reports whether the last visible item is within three of the end of the list. */
public final class ScrollNearEndChecker implements yb.a_2 {

    private final int variantId;
    private final LazyListState listState;
    private final List items;

    public ScrollNearEndChecker(LazyListState listState, List items, int type) {
        this.variantId = type;
        this.listState = listState;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.variantId) {
            case 0:
            default:
                LazyListItemInfo last = (LazyListItemInfo) lb.t.t0(
                        listState.getLayoutInfo().getVisibleItemsInfo());
                int lastIndex = last != null ? last.getIndex() : 0;
                // With 10 items this is true from index 7 onward. With 3 or fewer items the
                // threshold is 0 or less, so the result is always true.
                return lastIndex >= items.size() - 3;
        }
    }
}
