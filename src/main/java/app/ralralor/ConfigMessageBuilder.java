/*
 * Builder for ConfigMessage whose setDefaultMode calls zbn and then sets mode to 1 on the message
 * held in zba.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtz;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ConfigMessageBuilder extends zbtz<ConfigMessage, ConfigMessageBuilder> implements zbvn {
    public final void setDefaultMode() {
        zbn();
        // Casts zba to ConfigMessage, so a builder made over another message type throws here.
        ConfigMessage.setMode((ConfigMessage) this.zba);
    }

    public ConfigMessageBuilder(zbuf zbuf) {
        super(zbuf);
    }
}
