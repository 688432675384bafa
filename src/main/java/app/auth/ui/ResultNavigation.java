/*
 * Callback that, when invoked, passes a value built by a_2.a to launcher.a and returns Unit. Kind
 * 5 builds that value from j_2.a; kinds 0 to 4, kind 6 and every other value build it from i_2.a.
 */
package app.auth.ui;

import a.a_2;
import f.g_2;
import i.i_2;
import i.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultNavigation implements Function0 {
    public final int kind;
    public final g_2 launcher;

    /**
     * The kind comes second here; it is fixed at construction and picks the argument on every
     * later call.
     */
    public ResultNavigation(g_2 launcher, int i) {
        this.kind = i;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        g_2 launcher = this.launcher;
        switch (i2) {
            case 0:
                launcher.a(a_2.a(i_2.a));
                return Unit.INSTANCE;
            case 1:
                launcher.a(a_2.a(i_2.a));
                return Unit.INSTANCE;
            case 2:
                launcher.a(a_2.a(i_2.a));
                return Unit.INSTANCE;
            case 3:
                launcher.a(a_2.a(i_2.a));
                return Unit.INSTANCE;
            case 4:
                launcher.a(a_2.a(i_2.a));
                return Unit.INSTANCE;
            // The only branch that uses j_2.a instead of i_2.a.
            case 5:
                launcher.a(a_2.a(j_2.a));
                return Unit.INSTANCE;
            case 6:
                launcher.a(a_2.a(i_2.a));
                return Unit.INSTANCE;
            default:
                launcher.a(a_2.a(i_2.a));
                return Unit.INSTANCE;
        }
    }
}
