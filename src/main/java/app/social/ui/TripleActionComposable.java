/*
 * Renders a repost bottom sheet from three a_2 actions, picking the screen by variant. Variant 0
 * uses the reel screen, 1 the social home screen, and any other value the post detail screen. The
 * actions keep the order first, second, third in every call.
 */
package app.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.social.ui4.SocialHomeComponents;
import app.ui.postdetail.DetailPostScreenKt;
import yb.a_2;
import yb.e_2;

public final class TripleActionComposable implements e_2 {
    // Selects which composable this instance renders.
    public final int variant;
    public final a_2 first;
    public final a_2 second;
    public final a_2 third;
    public final int changedFlags;

    public TripleActionComposable(a_2 first, a_2 second, a_2 third, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // A null or non-Integer changed argument throws on the unboxing above, before any sheet is
        // drawn.
        switch (this.variant) {
            case 0:
                // Bit 0 is ORed in before updateChangedFlags, so flags of 0 go in as
                // updateChangedFlags(1).
                SocialReelScreenKt.reelRepostBottomSheet(this.first, this.second, this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
            case 1:
                SocialHomeComponents.RepostBottomSheet(this.first, this.second, this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
            default:
                DetailPostScreenKt.DetailRepostBottomSheet(this.first, this.second, this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
        }
    }
}
