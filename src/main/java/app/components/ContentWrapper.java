/*
 * Replays ShimmerComponentsKt.ShimmerCircle with the size, modifier and showShimmer captured at
 * construction, using the Composer handed to invoke.
 */
package app.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ContentWrapper implements yb.e_2 {
    public final float size;
    public final int changed;
    public final Modifier modifier;
    public final boolean showShimmer;

    public ContentWrapper(float size, Modifier modifier, boolean showShimmer, int changed) {
        this.size = size;
        this.modifier = modifier;
        this.showShimmer = showShimmer;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed argument is only cast. ShimmerCircle receives the stored flags with
        // bit 0 set, after they pass through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShimmerComponentsKt.ShimmerCircle(this.size, this.modifier, this.showShimmer, composer, updateChangedFlags);
        return kb.k0.a;
    }
}
