/*
 * Restart function for the steps of a multi-step form. Each call re-runs one step composable with
 * the stored FormState, content callback and changed flags. Kind 0 draws StepThreeTerms, kind 1
 * StepOneFields, and any other kind StepTwoFields.
 */
package app.auth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenRenderer implements Function2 {
    public final int kind;
    public final FormState user;
    public final Function1 content;
    public final int changed;

    /**
     * The arguments come in the order state, content, flags, then kind.
     */
    public ScreenRenderer(FormState user, Function1 content, int changed, int kind) {
        this.kind = kind;
        this.user = user;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer c = (Composer) arg1;
        ((Number) arg2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // For example, kind 2 or kind -1 reaches the default branch and renders StepTwoFields.
        switch (kind) {
            case 0:
                RegisterScreenComponentsKt.StepThreeTerms(user, content, c, updateChangedFlags);
                break;
            case 1:
                RegisterScreenComponentsKt.StepOneFields(user, content, c, updateChangedFlags);
                break;
            default:
                RegisterScreenComponentsKt.StepTwoFields(user, content, c, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
