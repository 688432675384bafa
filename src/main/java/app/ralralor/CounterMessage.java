/*
 * Message type with an int kind, a string and two bit fields, one starting at 2, registered with
 * zbuf under its class at class load. CounterMessageBuilder.setKind writes through the static
 * setKind.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class CounterMessage extends zbuf<CounterMessage, CounterMessageBuilder> implements zbvn {
    private static final CounterMessage DEFAULT_INSTANCE = new CounterMessage();
    private int bitField0_;
    private int kind_ = 0;
    private int mBitField0_ = 2;
    private String bitField1_ = "";

    static {
        zbuf.zbD(CounterMessage.class, DEFAULT_INSTANCE);
    }

    public static CounterMessageBuilder newBuilder() {
        return (CounterMessageBuilder) DEFAULT_INSTANCE.zbq();
    }

    /**
     * Stores one less than mKind and sets bit 1 of bitField0_, with no range check here; for
     * example, mKind 3 stores 2 and mKind 0 stores -1.
     */
    public static void setKind(CounterMessage mCount, int mKind) {
        mCount.kind_ = mKind - 1;
        mCount.bitField0_ |= 1;
    }

    @Override
    public final Object zbb(int flags, Object arr, Object offsets) {
        // Same dispatch on flags minus one as ConfigMessage: 0 gives the byte 1, 2 the zbA table
        // result, 3 a new message, 4 a CounterMessageBuilder, 5 the default instance, and other
        // values null.
        int argcount = flags - 1;
        if (argcount != 0) {
            if (argcount == 2) {
                // VERIFIER_3 in the table accepts 0 through 4.
                Object[] objs = new Object[]{"", "", RangeVerifier.VERIFIER_3, "", ""};
                return zbuf.zbA(DEFAULT_INSTANCE, "", objs);
            } else if (argcount == 3) {
                return new CounterMessage();
            } else {
                if (argcount == 4) {
                    return new CounterMessageBuilder(DEFAULT_INSTANCE);
                }
                if (argcount != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
        }
        return (byte) 1;
    }
}
