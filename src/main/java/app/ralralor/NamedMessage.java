/*
 * Message type holding a string name, a bit field and a zbun list of FollowListItemKt started from
 * zbuf.zby(). It is registered with zbuf under its class at class load, and MessageBuilder is its
 * builder.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class NamedMessage extends zbuf implements zbvn {
    private static final NamedMessage DEFAULT_INSTANCE = new NamedMessage();
    private int bitField0_;
    private zbun<FollowListItemKt> items = zbuf.zby();
    private String name_ = "";

    static {
        zbuf.zbD(NamedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int mFlags, Object mParentId, Object mLastClickThreadId) {
        // Selects on mFlags minus one: 0 returns the byte 1, 2 the zbA result over a table naming
        // FollowListItemKt, 3 a new message, 4 a MessageBuilder, 5 the default instance, and
        // anything else null.
        int argcount = mFlags - 1;
        if (argcount != 0) {
            if (argcount == 2) {
                Object[] objs = new Object[]{"", "", FollowListItemKt.class, ""};
                return zbuf.zbA(DEFAULT_INSTANCE, "", objs);
            } else if (argcount == 3) {
                return new NamedMessage();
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
