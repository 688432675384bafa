/*
 * Shows each emitted String as a Toast on the captured context, using LENGTH_SHORT for variants 0
 * and 1 and LENGTH_LONG for any other variant.
 */
package app.social.ui3;

import android.content.Context;
import android.widget.Toast;

/**
 * Collector that shows a Toast with the received message.
 * The variant selects the Toast duration.
 */
public final class ToastEmitter implements nc.i_2 {

    private final int variant;
    private final Context context;

    public ToastEmitter(Context context, int type) {
        this.variant = type;
        this.context = context;
    }

    @Override
    public final Object emit(Object value, ob.c_2 completion) {
        // A non-String value throws ClassCastException before any Toast is shown. Showing a Toast
        // needs a thread with a Looper, so emit must run on one.
        String message = (String) value;
        switch (this.variant) {
            case 0:
            case 1:
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return kb.k0.a;
            default:
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return kb.k0.a;
        }
    }
}
