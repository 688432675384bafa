/*
 * Restart function for a composable text field: invoking it with a Composer re-runs
 * registerTextField with the label, text, callback and options captured at construction.
 */
package app.auth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenParams implements Function2 {

    public final String label;
    public final String text;
    public final Function1 onChange;
    public final int firstOption;
    public final int secondOption;
    /**
     * Changed flags from the original call; bit 0 is ORed in before each re-run.
     */
    public final int changed;
    /**
     * Passed to registerTextField as stored, without the bit adjustment that the changed flags
     * get.
     */
    public final int defaults;

    public ScreenParams(String label, String text, Function1 onChange,
                        int firstOption, int secondOption,
                        int changed, int defaults) {
    this.label = label;
        this.text = text;
        this.onChange = onChange;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.changed = changed;
        this.defaults = defaults;
}

@Override
public final Object invoke(Object arg1, Object arg2) {
    Composer c = (Composer) arg1;
    ((Number) arg2).intValue();
    // Setting bit 0 and passing the result through updateChangedFlags gives the flags in the form
    // Compose expects when it re-invokes a composable.
    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    RegisterScreenComponentsKt.registerTextField(label, text, onChange, firstOption, secondOption, c, updateChangedFlags, defaults);
    return Unit.INSTANCE;
}
}
