/*
 * Message type with an int score, a nested DetailsMessage and a bit field. It is registered with
 * zbuf under its class at class load and uses EmailClickHandler as its builder.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ScoreMessage extends zbuf implements zbvn {
    private static final ScoreMessage DEFAULT_INSTANCE = new ScoreMessage();
    private int bitField0_;
    private DetailsMessage details_;
    private int score_;

    static {
        zbuf.zbD(ScoreMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int rawFlags, Object arg0, Object arg1) {
        // Selects on rawFlags minus one: 0 returns the byte 1, 2 the zbA result over a table
        // holding VERIFIER_8, which accepts 0 and 1, 3 a new message, 4 an EmailClickHandler, 5
        // the default instance, and anything else null.
        int argcount = rawFlags - 1;
        if (argcount != 0) {
            if (argcount == 2) {
                Object[] objs = new Object[]{"", "", RangeVerifier.VERIFIER_8, ""};
                return zbuf.zbA(DEFAULT_INSTANCE, "", objs);
            } else if (argcount == 3) {
                return new ScoreMessage();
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
