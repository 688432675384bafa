/*
 * Callback that ties an action to a Boolean visibility state. Kind 0 runs the action only while
 * the state is true; every other kind first sets the state to false and then runs the action.
 */
package app.auth.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissingAction implements Function0 {
    public final Function0 action;
    public final MutableState visible;
    public final int kind;

    public DismissingAction(Function0 action, MutableState visible, int kind) {
        this.kind = kind;
        this.action = action;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // visible must hold a non-null Boolean here, or the cast or the unboxing throws.
                boolean shown = ((Boolean) this.visible.getValue()).booleanValue();
                Function0 action = this.action;
                if (shown) {
                    action.invoke();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Hides before running the action, so the action already sees visible as false.
            case 1:
                this.visible.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.visible.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
