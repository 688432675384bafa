/*
 * Replays ShimmerComponentsKt.ShimmerText with the stored line width, line height, modifier and
 * vertical spacing, using the Composer given to invoke.
 */
package app.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SpacedContentWrapper implements yb.e_2 {
    public final float lineHeight;
    public final float lineWidth;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final float verticalSpacing;

    public SpacedContentWrapper(float lineWidth, float lineHeight, Modifier modifier, float verticalSpacing, int changed, int defaults) {
        this.lineWidth = lineWidth;
        this.lineHeight = lineHeight;
        this.modifier = modifier;
        this.verticalSpacing = verticalSpacing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming flags are only cast. changed gets bit 0 set and goes through
        // updateChangedFlags, while defaults is passed unchanged as ShimmerText's last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShimmerComponentsKt.ShimmerText(this.lineWidth, this.lineHeight, this.modifier, this.verticalSpacing, composer, updateChangedFlags, this.defaults);
        return kb.k0.a;
    }
}
