/*
 * Builder for CounterMessage whose setKind calls zbn and then stores mKind minus one on the
 * message held in zba; for example, 1 becomes 0.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtz;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class CounterMessageBuilder extends zbtz<CounterMessage, CounterMessageBuilder> implements zbvn {
    public final void setKind(int mKind) {
        zbn();
        // zba must be a CounterMessage or the cast throws.
        CounterMessage.setKind((CounterMessage) this.zba, mKind);
    }

    public CounterMessageBuilder(zbuf zbuf) {
        super(zbuf);
    }
}
