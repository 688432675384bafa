/*
 * Message type with a bit field and one OtpPalette field, registered with zbuf under its class at
 * class load; EmailClickHandler is its builder.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ValueMessage extends zbuf implements zbvn {
    private static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();
    private int bitField0_;
    private OtpPalette count_;

    static {
        zbuf.zbD(ValueMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int rank, Object dims, Object m) {
        // rank minus one selects the result: 0 gives the byte 1, 2 the zbA result over a two-entry
        // table, 3 a new message, 4 an EmailClickHandler, 5 the default instance, and anything
        // else null; for example, rank 4 gives a new ValueMessage.
        int argcount = rank - 1;
        if (argcount != 0) {
            if (argcount == 2) {
                Object[] objs = new Object[]{"", ""};
                return zbuf.zbA(DEFAULT_INSTANCE, "", objs);
            } else if (argcount == 3) {
                return new ValueMessage();
            } else {
                if (argcount == 4) {
                    return new EmailClickHandler(DEFAULT_INSTANCE);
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
