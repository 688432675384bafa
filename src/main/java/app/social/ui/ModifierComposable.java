/*
 * Draws a composable that takes a Modifier and an int index, chosen by variant. Variants 0 and 1
 * both call SocialReelScreenKt.reelLoveBurst, 2 hands off to AndroidCursorHandle_androidKt.d, and
 * any other value calls SocialNavigationKt.SocialNavigation. Two constructors accept the Modifier
 * and the index in either order and store the same fields.
 */
package app.social.ui;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.social.navigation.SocialNavigationKt;
import yb.e_2;

public final class ModifierComposable implements e_2 {
    // Selects which composable this instance renders.
    public final int variant;
    public final int index;
    public final Modifier modifier;
    public final int changedFlags;

    public ModifierComposable(int index, Modifier modifier, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changed;
        switch (variant) {
            case 0:
                // getClass() on the boxed flags only forces a NullPointerException when it is
                // null; its value is otherwise unused in this branch.
                num.getClass();
                SocialReelScreenKt.reelLoveBurst(this.modifier, this.index, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
            case 1:
                num.getClass();
                SocialReelScreenKt.reelLoveBurst(this.modifier, this.index, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
            case 2:
                // Unlike the other branches, this one forwards the incoming Integer and the raw
                // changedFlags without setting bit 0. It returns whatever d returns instead of
                // kb.k0.a.
                int intValue = num.intValue();
                return AndroidCursorHandle_androidKt.d(this.index, this.modifier, composer, this.changedFlags, intValue);
            default:
                num.getClass();
                SocialNavigationKt.SocialNavigation(this.modifier, this.index, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kb.k0.a;
        }
    }

    /**
     * Stores the same fields as the first constructor; only the parameter order differs.
     */
    public ModifierComposable(Modifier modifier, int index, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.index = index;
        this.changedFlags = changedFlags;
    }
}
