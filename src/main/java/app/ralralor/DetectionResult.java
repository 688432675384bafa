/*
 * Message type holding two bit fields and two zbun lists, item_ and extra_, each started from
 * zbuf.zby(). It is registered with zbuf under its class at class load and uses EmailClickHandler
 * as its builder.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbix;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class DetectionResult extends zbuf implements zbvn {
    private static final DetectionResult DEFAULT_INSTANCE = new DetectionResult();
    private int bitField0_;
    private int mBitField0_;
    private zbun item_ = zbuf.zby();
    private zbun extra_ = zbuf.zby();

    static {
        zbuf.zbD(DetectionResult.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int mask, Object arr, Object offsets) {
        // Mask minus one selects the result: 0 gives the byte 1, 2 the zbA result over the default
        // instance and a table naming zbix, 3 a new message, 4 an EmailClickHandler on the default
        // instance, 5 the default instance, and other values null.
        int argcount = mask - 1;
        if (argcount != 0) {
            if (argcount == 2) {
                Object[] objs = new Object[]{"", "", zbix.class, "", ""};
                return zbuf.zbA(DEFAULT_INSTANCE, "", objs);
            } else if (argcount == 3) {
                return new DetectionResult();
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
