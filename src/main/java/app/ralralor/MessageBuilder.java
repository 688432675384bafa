/*
 * Builder with no typed setters, returned by the zbb of NamedMessage, SimpleMessage, TextMessage
 * and WeightedMessage; it only passes the wrapped message to zbtz.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtz;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class MessageBuilder extends zbtz implements zbvn {
    public MessageBuilder(zbuf zbuf) {
        super(zbuf);
    }
}
