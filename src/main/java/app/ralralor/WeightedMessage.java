/*
 * Message type with a float starting at 0.5, a long score and an int bit field, registered with
 * zbuf under its class at class load; MessageBuilder is its builder.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class WeightedMessage extends zbuf implements zbvn {
    private static final WeightedMessage DEFAULT_INSTANCE = new WeightedMessage();
    private float bitField0_ = 0.5f;
    private int mBitField0_;
    private long score_;

    static {
        zbuf.zbD(WeightedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int mFlags, Object mParentId, Object mLastClickThreadId) {
        // mFlags minus one selects the result: 0 returns the byte 1, 2 the zbA result over a
        // three-entry table, 3 a new message, 4 a MessageBuilder, 5 the default instance, and
        // anything else null; for example, mFlags 2 gives 1, which matches no case and returns
        // null.
        int argcount = mFlags - 1;
        if (argcount != 0) {
            if (argcount == 2) {
                Object[] objs = new Object[]{"", "", ""};
                return zbuf.zbA(DEFAULT_INSTANCE, "", objs);
            } else if (argcount == 3) {
                return new WeightedMessage();
            } else {
                if (argcount == 4) {
                    return new MessageBuilder(DEFAULT_INSTANCE);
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
