/*
 * Message type with a string, a boolean and an int bit field, registered with zbuf under its class
 * at class load; MessageBuilder is its builder.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextMessage extends zbuf implements zbvn {
    private static final TextMessage DEFAULT_INSTANCE = new TextMessage();
    private String bitField0_ = "";
    private boolean likes;
    private int mBitField0_;

    static {
        zbuf.zbD(TextMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int mFlags, Object mParentId, Object mLastClickThreadId) {
        // mFlags minus one selects the result: 0 returns the byte 1, 2 the zbA result over a
        // three-entry table with no class or verifier, 3 a new message, 4 a MessageBuilder, 5 the
        // default instance, and anything else null.
        int argcount = mFlags - 1;
        if (argcount != 0) {
            if (argcount == 2) {
                Object[] objs = new Object[]{"", "", ""};
                return zbuf.zbA(DEFAULT_INSTANCE, "", objs);
            } else if (argcount == 3) {
                return new TextMessage();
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
