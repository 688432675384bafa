/*
 * Restart function for three separate composables, each of which takes an int and one extra value;
 * the kind picks the target and fixes what payload must hold. Kind 0 expects a String for
 * setupMetaChip, kind 1 a Function1 for verifiedFollowerSection, and any other kind a Function0
 * for downloadingUpdateContent. A payload of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.auth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.components.UpdateAvailableSnackbarKt;
import app.dashboard.verifiedfollower.DashboardComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextRenderer implements Function2 {
    public final int kind;
    /**
     * Forwarded unchanged; it is the third argument to setupMetaChip but the first argument to the
     * other two targets.
     */
    public final int flags;
    public final Object payload;
    public final int changed;

    /**
     * The constructor order is flags, changed, kind, payload, so the two leading ints are easy to
     * swap.
     */
    public TextRenderer(int flags, int changed, int kind, Object payload) {
        this.kind = kind;
        this.flags = flags;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                String str = (String) this.payload;
                Composer c = (Composer) arg1;
                ((Number) arg2).intValue();
                int flags = this.flags;
                // Only the changed flags get bit 0 set; flags is passed as stored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileSetupScreenKt.setupMetaChip(str, c, flags, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = (Function1) this.payload;
                Composer composer = (Composer) arg1;
                ((Number) arg2).intValue();
                int flags = this.flags;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DashboardComponents.verifiedFollowerSection(flags, callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function0 action = (Function0) this.payload;
                Composer composer2 = (Composer) arg1;
                ((Number) arg2).intValue();
                int flags = this.flags;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UpdateAvailableSnackbarKt.downloadingUpdateContent(flags, action, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }

    }
}
