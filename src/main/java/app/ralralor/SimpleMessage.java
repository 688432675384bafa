/*
 * Message type with one field, a zbun list of NavBackLambda started from zbuf.zby(), and no bit
 * field. It is registered with zbuf under its class at class load, and MessageBuilder is its
 * builder.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class SimpleMessage extends zbuf implements zbvn {
    private static final SimpleMessage DEFAULT_INSTANCE = new SimpleMessage();
    private zbun<NavBackLambda> entries = zbuf.zby();

    static {
        zbuf.zbD(SimpleMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int rawFlags, Object arg0, Object arg1) {
        // rawFlags minus one selects the result: 0 gives the byte 1, 2 the zbA result over a
        // two-entry table naming NavBackLambda, 3 a new message, 4 a MessageBuilder, 5 the default
        // instance, and anything else null.
        int argcount = rawFlags - 1;
        if (argcount != 0) {
            if (argcount == 2) {
                Object[] objs = new Object[]{"", NavBackLambda.class};
                return zbuf.zbA(DEFAULT_INSTANCE, "", objs);
            } else if (argcount == 3) {
                return new SimpleMessage();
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
