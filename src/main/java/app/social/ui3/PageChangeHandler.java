/*
 * Turns a selected page number into a ScrollToPageAction for the captured PagerState and hands it,
 * with the captured scope, to kc.f0_2.D. Variants 0 and 1 pass their own id as the action kind;
 * any other variant passes 2. Each branch uses the same null, null and 3 arguments, so only the
 * kind differs.
 */
package app.social.ui3;

import androidx.compose.foundation.pager.PagerState;

/**
 * Launches a coroutine that moves the pager to the received page index;
 * the variant selects the scroll action.
 */
public final class PageChangeHandler implements yb.c_2 {
    private final int variantId;
    private final kc.c0_2 scope;
    private final PagerState pagerState;

    public PageChangeHandler(int type, PagerState pagerState, kc.c0_2 scope) {
        this.variantId = type;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object page) {
        // page must be an Integer; e.g. 2 yields targetPage 2.
        int targetPage = ((Integer) page).intValue();
        switch (this.variantId) {
            case 0: {
                ScrollToPageAction action = new ScrollToPageAction(pagerState, targetPage, null, 0);
                kc.f0_2.D(scope, null, null, action, 3);
                break;
            }
            case 1: {
                ScrollToPageAction action = new ScrollToPageAction(pagerState, targetPage, null, 1);
                kc.f0_2.D(scope, null, null, action, 3);
                break;
            }
            // Any variant other than 0 or 1, e.g. 5, builds action kind 2.
            default: {
                ScrollToPageAction action = new ScrollToPageAction(pagerState, targetPage, null, 2);
                kc.f0_2.D(scope, null, null, action, 3);
                break;
            }
        }
        return kb.k0.a;
    }
}
