/*
 * Checks an int against a small set of accepted values picked by the verifier's value. Ten shared
 * instances, VERIFIER_0 to VERIFIER_9, are built at class load, and message tables in this package
 * pass some of them, such as VERIFIER_3 and VERIFIER_8.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj;

public final class RangeVerifier implements zbuj {
    public static final RangeVerifier VERIFIER_0 = new RangeVerifier(0);
    public static final RangeVerifier VERIFIER_1 = new RangeVerifier(1);
    public static final RangeVerifier VERIFIER_2 = new RangeVerifier(2);
    public static final RangeVerifier VERIFIER_3 = new RangeVerifier(3);
    public static final RangeVerifier VERIFIER_4 = new RangeVerifier(4);
    public static final RangeVerifier VERIFIER_5 = new RangeVerifier(5);
    public static final RangeVerifier VERIFIER_6 = new RangeVerifier(6);
    public static final RangeVerifier VERIFIER_7 = new RangeVerifier(7);
    public static final RangeVerifier VERIFIER_8 = new RangeVerifier(8);
    public static final RangeVerifier VERIFIER_9 = new RangeVerifier(9);
    /**
     * Values 0 to 8 pick their own case; any other value, such as 9, falls to the default.
     */
    public final int value;

    public RangeVerifier(int i) {
        this.value = i;
    }

    // Whether {@code n} is an accepted value for the field kind selected by {@code value}.
    @Override
    public final boolean zba(int n) {
        // Several cases share a set: 0, 2 and 7 accept 0 to 2; 3 and 4 accept 0 to 4; 1, 5, 8 and
        // the default accept 0 and 1. Negative n is always rejected.
        switch (this.value) {
            case 0:
                return n == 0 || n == 1 || n == 2;
            case 1:
                return n == 0 || n == 1;
            case 2:
                return n == 0 || n == 1 || n == 2;
            case 3:
                return n == 0 || n == 1 || n == 2 || n == 3 || n == 4;
            case 4:
                return n == 0 || n == 1 || n == 2 || n == 3 || n == 4;
            case 5:
                return n == 0 || n == 1;
            case 6:
                // The only set with a gap: VERIFIER_6.zba(1) is false while zba(2) is true.
                return n == 0 || n == 2;
            case 7:
                return n == 0 || n == 1 || n == 2;
            case 8:
                return n == 0 || n == 1;
            default:
                return n == 0 || n == 1;
        }
    }
}
