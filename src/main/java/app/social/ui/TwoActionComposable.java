/*
 * Renders one of two composables that take a pair of a_2 actions. Variant 0 shows
 * SocialReelScreenKt.reelOptionsBottomSheet, and every other value shows
 * UpdateAvailableSnackbarKt.downloadedUpdateContent. Both get first and second in that order, then
 * the Composer and changedFlags with bit 0 set through updateChangedFlags.
 */
package app.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.components.UpdateAvailableSnackbarKt;
import yb.a_2;
import yb.e_2;

public final class TwoActionComposable implements e_2 {
    // Selects which composable this instance renders.
    public final int variant;
    public final a_2 first;
    public final a_2 second;
    public final int changedFlags;

    public TwoActionComposable(a_2 first, a_2 second, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // The changed argument is unboxed only to require a non-null Integer. A negative or large
        // variant falls to the default branch.
        switch (this.variant) {
            case 0:
                SocialReelScreenKt.reelOptionsBottomSheet(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
            default:
                UpdateAvailableSnackbarKt.downloadedUpdateContent(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
        }
    }
}
