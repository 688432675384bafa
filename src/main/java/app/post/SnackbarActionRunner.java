/*
 * Passes the tag input state, the tag list and onTagAdded to addTagFromInput, and then runs the
 * stored action. The order of the two steps is fixed.
 */
package app.post;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SnackbarActionRunner implements Function0 {
    /**
     * Has no effect on behavior, since kind 0 and the default branch run identical code.
     */
    public final int kind;
    public final Function0 action;
    public final List tags;
    public final Function1 onTagAdded;
    public final MutableState tagInput;

    public SnackbarActionRunner(Function0 function0, List list, Function1 function1, MutableState mutableState, int i) {
        this.kind = i;
        this.action = function0;
        this.tags = list;
        this.onTagAdded = function1;
        this.tagInput = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // addTagFromInput runs before the action, so the action runs after the input has
                // already been processed.
                CreateThoughtPostScreenKt.addTagFromInput(this.tagInput, this.tags, this.onTagAdded);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                CreateThoughtPostScreenKt.addTagFromInput(this.tagInput, this.tags, this.onTagAdded);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
