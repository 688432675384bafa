/*
 * Restart callback that re-invokes one of three composables with the stored content callback and
 * changed mask when Compose recomposes its scope. The kind chosen at construction picks the
 * target: 0 for dobBottomSheet, 1 for ReactionPicker, and any other value for
 * DetailReactionPicker.
 */
package app.social.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.function.Function2;
import app.function.OneArgCallback;
import app.runtime.Unit;
import app.ui.postdetail.DetailPostScreenKt;

public final class ComposableRecomposeAction implements Function2 {
    public final int kind;
    public final OneArgCallback content;
    public final int changedFlags;

    /**
     * Argument order differs from field order: the mask comes first, then the callback is last and
     * the kind sits in between.
     */
    public ComposableRecomposeAction(int i, int i2, OneArgCallback oneArgCallback) {
        this.kind = i2;
        this.content = oneArgCallback;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Sets the lowest bit of the stored mask and passes it through updateChangedFlags
                // before handing it on; every branch repeats this same step.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SocialHomeComponents.dobBottomSheet(this.content, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SocialHomeComponents.ReactionPicker(this.content, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DetailPostScreenKt.DetailReactionPicker(this.content, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
