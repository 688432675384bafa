/*
 * Wraps a no-argument callback so it can be handed out as a Function0 tagged with an integer kind.
 * Calling invoke runs the wrapped action once and returns Unit. Every kind from 0 through 28, and
 * any other value through the default branch, takes the same path, so the kind has no effect on
 * the result.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {
    /**
     * Selects a branch in invoke, and each branch runs action in the same way, so any int is
     * accepted, negative values included.
     */
    public final int kind;
    /**
     * The callback that runs on every invoke; its own return value never reaches the caller.
     */
    public final Function0 action;

    /**
     * The action comes first and the kind second here, the reverse of the order in which the
     * fields are declared.
     */
    public ActionWrapper(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Runs action exactly once and returns Unit.INSTANCE; no branch catches anything, so an
     * exception thrown by action reaches the caller unchanged.
     */
    @Override
    public final Object invoke() {
        int i2 = this.kind;
        Function0 action = this.action;
        // For example, kind 3 and kind 99 both end in action.invoke() followed by Unit, with the
        // second reaching it through default.
        switch (i2) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                action.invoke();
                return Unit.INSTANCE;
            case 4:
                action.invoke();
                return Unit.INSTANCE;
            case 5:
                action.invoke();
                return Unit.INSTANCE;
            case 6:
                action.invoke();
                return Unit.INSTANCE;
            case 7:
                action.invoke();
                return Unit.INSTANCE;
            case 8:
                action.invoke();
                return Unit.INSTANCE;
            case 9:
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                action.invoke();
                return Unit.INSTANCE;
            case 11:
                action.invoke();
                return Unit.INSTANCE;
            case 12:
                action.invoke();
                return Unit.INSTANCE;
            case 13:
                action.invoke();
                return Unit.INSTANCE;
            case 14:
                action.invoke();
                return Unit.INSTANCE;
            case 15:
                action.invoke();
                return Unit.INSTANCE;
            case 16:
                action.invoke();
                return Unit.INSTANCE;
            case 17:
                action.invoke();
                return Unit.INSTANCE;
            case 18:
                action.invoke();
                return Unit.INSTANCE;
            case 19:
                action.invoke();
                return Unit.INSTANCE;
            case 20:
                action.invoke();
                return Unit.INSTANCE;
            case 21:
                action.invoke();
                return Unit.INSTANCE;
            case 22:
                action.invoke();
                return Unit.INSTANCE;
            case 23:
                action.invoke();
                return Unit.INSTANCE;
            case 24:
                action.invoke();
                return Unit.INSTANCE;
            case 25:
                action.invoke();
                return Unit.INSTANCE;
            case 26:
                action.invoke();
                return Unit.INSTANCE;
            case 27:
                action.invoke();
                return Unit.INSTANCE;
            case 28:
                action.invoke();
                return Unit.INSTANCE;
            // Catches every kind outside 0 to 28, so no value makes invoke skip the action.
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
