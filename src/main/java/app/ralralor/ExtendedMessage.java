/*
 * Message type with an untyped field, a zbix meta, an int status starting at 0 and a bit field. It
 * is registered with zbuf under its class at class load, and EmailClickHandler is its builder
 * type.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbail;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbq;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbix;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ExtendedMessage extends zbuf implements zbvn {
    private static final ExtendedMessage DEFAULT_INSTANCE = new ExtendedMessage();
    private Object bitField0_;
    private int mBitField0_;
    private zbix meta_;
    private int status_ = 0;

    static {
        zbuf.zbD(ExtendedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int mask, Object arr, Object offsets) {
        // Dispatches on mask minus one: 0 gives the byte 1, 2 the zbA result over a table naming
        // zbbq and zbail, 3 a fresh message, 4 an EmailClickHandler, 5 the default instance, and
        // anything else null; for example, mask 6 yields the default instance.
        int argcount = mask - 1;
        if (argcount != 0) {
            if (argcount == 2) {
                Object[] objs = new Object[]{"", "", "", "", zbbq.class, zbail.class};
                return zbuf.zbA(DEFAULT_INSTANCE, "", objs);
            } else if (argcount == 3) {
                return new ExtendedMessage();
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
