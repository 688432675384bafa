/*
 * Restart callback for the post options sheet. It stores a title, two actions and a changed mask;
 * when Compose invokes it with a Composer, it calls postOptionsBottomSheet for kind 0 and
 * DetailPostOptionsBottomSheet for any other kind.
 */
package app.social.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.function.ComposeAction;
import app.function.Function2;
import app.runtime.Unit;
import app.ui.postdetail.DetailPostScreenKt;

public final class ComposableTextAction implements Function2 {
    public final int kind;
    public final String title;
    public final ComposeAction onPrimary;
    public final ComposeAction onSecondary;
    public final int changedFlags;

    /**
     * The changed mask is the fourth argument and the kind is the fifth, which differs from the
     * field order.
     */
    public ComposableTextAction(String str, ComposeAction composeAction, ComposeAction composeAction2, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.onPrimary = composeAction;
        this.onSecondary = composeAction2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                String str = this.title;
                // The mask's lowest bit is set and then normalized through updateChangedFlags, so
                // the sheet re-enters with that bit set; both branches do the same.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SocialHomeComponents.postOptionsBottomSheet(str, this.onPrimary, this.onSecondary, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                String str2 = this.title;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DetailPostScreenKt.DetailPostOptionsBottomSheet(str2, this.onPrimary, this.onSecondary, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
