/*
 * Writes a fixed value into the captured MutableIntState. Kinds 0 and 2 write 0, kind 1 writes 1,
 * and any other kind, e.g. 3 or -1, also writes 1.
 */
package app.social.ui3;

import androidx.compose.runtime.MutableIntState;

/**
 * Sets a MutableIntState to 0 or 1 depending on the variant.
 */
public final class IntResetAction implements yb.a_2 {

    private final int kind;
    private final MutableIntState intState;

    public IntResetAction(MutableIntState intState, int kind) {
        this.kind = kind;
        this.intState = intState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                intState.setIntValue(0);
                break;
            case 1:
                intState.setIntValue(1);
                break;
            case 2:
                intState.setIntValue(0);
                break;
            default:
                intState.setIntValue(1);
                break;
        }
        return kb.k0.a;
    }
}
