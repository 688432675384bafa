/*
 * Wraps an a_2 action so that calling invoke() on the wrapper runs it once and returns kb.k0.a.
 * The variant number picks a switch branch, but every branch, default included, makes the same
 * single action.invoke() call. The two constructor arguments therefore fully fix the behavior, and
 * the value the wrapped action returns is dropped.
 */
package app.social.ui;

import yb.a_2;

public final class ActionRunner implements a_2 {
    // Selects which of the merged bodies runs; all of them run the wrapped action.
    public final int variant;
    /**
     * The wrapped callback, read on every invoke(). A null here throws a NullPointerException only
     * when invoke() runs, not at construction.
     */
    public final a_2 action;

    /**
     * The argument order is action first, then variant. Both fields are final, so an instance
     * keeps the same action for its whole life.
     */
    public ActionRunner(a_2 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            case 2:
                this.action.invoke();
                break;
            case 3:
                this.action.invoke();
                break;
            case 4:
                this.action.invoke();
                break;
            case 5:
                this.action.invoke();
                break;
            case 6:
                this.action.invoke();
                break;
            case 7:
                this.action.invoke();
                break;
            case 8:
                this.action.invoke();
                break;
            case 9:
                this.action.invoke();
                break;
            case 10:
                this.action.invoke();
                break;
            case 11:
                this.action.invoke();
                break;
            case 12:
                this.action.invoke();
                break;
            case 13:
                this.action.invoke();
                break;
            case 14:
                this.action.invoke();
                break;
            case 15:
                this.action.invoke();
                break;
            case 16:
                this.action.invoke();
                break;
            case 17:
                this.action.invoke();
                break;
            case 18:
                this.action.invoke();
                break;
            case 19:
                this.action.invoke();
                break;
            case 20:
                this.action.invoke();
                break;
            case 21:
                this.action.invoke();
                break;
            case 22:
                this.action.invoke();
                break;
            case 23:
                this.action.invoke();
                break;
            case 24:
                this.action.invoke();
                break;
            case 25:
                this.action.invoke();
                break;
            case 26:
                this.action.invoke();
                break;
            case 27:
                this.action.invoke();
                break;
            case 28:
                this.action.invoke();
                break;
            // Catches every variant outside 0 to 28, such as -1 or 29, so no value can skip the
            // action.
            default:
                this.action.invoke();
                break;
        }
        // Callers get kb.k0.a back whatever the action itself returned.
        return kb.k0.a;
    }
}
