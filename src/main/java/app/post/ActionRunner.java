/*
 * Runs a stored action and returns Unit, except under kind 16, where it returns the action's own
 * result and turns SSLPeerUnverifiedException into an empty list. Only kind 16 changes behavior,
 * so every other value, including values outside 0 to 28, takes the same invoke-then-Unit path.
 */
package app.post;

import kotlin.Unit;

import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    /**
     * No value other than 16 changes the outcome, and negative or large values still run the
     * action.
     */
    public final int kind;
    /**
     * Called exactly once per invoke. Its result is thrown away unless the kind is 16.
     */
    public final Function0 action;

    public ActionRunner(Function0 function0, int i) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Outside kind 16 nothing is caught, so any exception from the action reaches the
                // caller directly.
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                // Only kind 16 returns the action's result, not Unit: the peer certificates of a
                // handshake, or an empty list when the peer is unverified.
                try {
                    return this.action.invoke();
                } catch (Exception e) {
                    // Kotlin code throws the checked exception without declaring it.
                    if (e instanceof SSLPeerUnverifiedException) {
                        // The empty list returned here is immutable, so a caller that tries to add
                        // to it gets UnsupportedOperationException.
                        return Collections.emptyList();
                    }
                    // Any other exception, checked or unchecked, is rethrown unchanged.
                    throw e;
                }
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20:
                this.action.invoke();
                return Unit.INSTANCE;
            case 21:
                this.action.invoke();
                return Unit.INSTANCE;
            case 22:
                this.action.invoke();
                return Unit.INSTANCE;
            case 23:
                this.action.invoke();
                return Unit.INSTANCE;
            case 24:
                this.action.invoke();
                return Unit.INSTANCE;
            case 25:
                this.action.invoke();
                return Unit.INSTANCE;
            case 26:
                this.action.invoke();
                return Unit.INSTANCE;
            case 27:
                this.action.invoke();
                return Unit.INSTANCE;
            case 28:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // Reached for every kind above 28 or below 0, with the same effect as the numbered
                // non-16 cases.
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
