/*
 * Result callback that forwards a received Uri to a two-argument handler, together with a Boolean
 * fixed by kind, and ignores a null Uri. Kinds 0 and 2 pass false; kind 1 and every other value
 * pass true.
 */
package app.auth.ui;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UriCallback implements Function1 {
    public final int kind;
    public final Function2 callback;

    /**
     * The kind comes first and the handler second.
     */
    public UriCallback(int i2, Function2 function2) {
        this.kind = i2;
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.kind;
        Function2 function2 = this.callback;
        Uri uri = (Uri) obj;
        switch (i2) {
            case 0:
                // A null Uri reaches no handler, and the call still returns Unit.
                if (uri != null) {
                    function2.invoke(uri, Boolean.FALSE);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                if (uri != null) {
                    function2.invoke(uri, Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 2:
                if (uri != null) {
                    function2.invoke(uri, Boolean.FALSE);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // For example, kind 3 or kind 10 lands here and passes true.
            default:
                if (uri != null) {
                    function2.invoke(uri, Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
