/*
 * Restart lambda that calls a composable again with the captured list, callbacks and change mask
 * when its scope recomposes. Kind 0 re-runs the tag input bottom sheet, and any other kind re-runs
 * the stories row.
 */
package app.post;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kb.Unit;

import app.social.ui4.SocialHomeComponents;

import yb.Function0;
import yb.Function1;
import yb.Function2;

public final class ComposeFlagsRenderer implements Function2 {
    public final int kind;
    public final int $changed;
    /**
     * Passed unchanged to whichever composable the kind selects.
     */
    public final List $tags;
    public final Function0 $onDismiss;
    public final Function1 $onTagAdded;

    public ComposeFlagsRenderer(List list, Function1 function1, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.$tags = list;
        this.$onTagAdded = function1;
        this.$onDismiss = function0;
        this.$changed = i;
    }

    @Override // yb.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // The Integer is unboxed only, so a null argument throws, and its value is not
                // used.
                num.intValue();
                // Setting bit 0 through updateChangedFlags forces the restarted call to run
                // instead of skipping.
                CreateThoughtPostScreenKt.tagInputBottomSheet(this.$tags, this.$onTagAdded, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                num.getClass();
                SocialHomeComponents.storiesRow(this.$tags, this.$onTagAdded, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
