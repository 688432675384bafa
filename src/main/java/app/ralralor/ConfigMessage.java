/*
 * Message type with a boolean, an int mode starting at 1 and a bit field, registered with zbuf
 * under its class when the class loads. ConfigMessageBuilder.setDefaultMode writes through the
 * static setMode.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ConfigMessage extends zbuf<ConfigMessage, ConfigMessageBuilder> implements zbvn {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private boolean enabled;
    private int mBitField0_;
    private int mode = 1;

    static {
        zbuf.zbD(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.zbq();
    }

    /**
     * Takes the message itself and always stores 1 in mode, then sets bit 1 of mBitField0_ while
     * keeping the other bits; for example, a bit field of 2 becomes 3.
     */
    public static void setMode(ConfigMessage mMode) {
        mMode.mode = 1;
        mMode.mBitField0_ = 1 | mMode.mBitField0_;
    }

    @Override
    public final Object zbb(int rank, Object dims, Object m) {
        // Dispatches on rank minus one: 0 gives the byte 1, 2 the zbA result over the default
        // instance and table, 3 a new empty message, 4 a new builder on the default instance, and
        // 5 the shared default instance. Any other value gives null; for example, rank 5 yields a
        // builder.
        int argcount = rank - 1;
        if (argcount != 0) {
            if (argcount == 2) {
                // VERIFIER_8 in the table accepts only 0 and 1.
                Object[] objs = new Object[]{"", "", RangeVerifier.VERIFIER_8, ""};
                return zbuf.zbA(DEFAULT_INSTANCE, "", objs);
            } else if (argcount == 3) {
                return new ConfigMessage();
            } else {
                if (argcount == 4) {
                    return new ConfigMessageBuilder(DEFAULT_INSTANCE);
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
