/*
 * Listener that casts each incoming value to WindowLayoutInfoWrapper and passes it to the stored
 * channel through trySend_JP2dKIU.
 */
package window.layout;

import mc.x;
import mc.y;

public final class WindowLayoutConsumer implements y0.a_2 {

    public final y channel;

    public WindowLayoutConsumer(y channel) {
        this.channel = channel;
    }

    @Override
    public void accept(Object value) {
        // A value of any other type fails this cast.
        WindowLayoutInfoWrapper info = (WindowLayoutInfoWrapper) value;
        ((x) channel).trySend_JP2dKIU(info);
    }
}
