/*
 * Reads one value from a Compose PagerState on each call, picked by classId. Ids 0, 3 and the
 * default give the settled page, ids 1, 4 and 5 give whether a scroll is in progress, and id 2
 * gives the fractional page position. Values are read at invoke time, so each call sees the
 * pager's current state.
 */
package app.social.ui;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerStateProbe implements Function0 {
    public final int classId;
    public final PagerState $pagerState;

    public PagerStateProbe(PagerState pagerState, int i) {
        this.classId = i;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Integer.valueOf(this.$pagerState.getSettledPage());
            case 1:
                return Boolean.valueOf(this.$pagerState.isScrollInProgress());
            case 2:
                PagerState pagerState = this.$pagerState;
                float currentPage = pagerState.getCurrentPage();
                // The offset fraction lies between -0.5 and 0.5. So page 3 with offset 0.25 gives
                // 3.25, and page 3 with -0.25 gives 2.75.
                return Float.valueOf(pagerState.getCurrentPageOffsetFraction() + currentPage);
            case 3:
                return Integer.valueOf(this.$pagerState.getSettledPage());
            case 4:
                return Boolean.valueOf(this.$pagerState.isScrollInProgress());
            case 5:
                return Boolean.valueOf(this.$pagerState.isScrollInProgress());
            default:
                return Integer.valueOf(this.$pagerState.getSettledPage());
        }
    }
}
