/*
 * Exposes one int constant, status, which the static initializer sets to zero when the class
 * loads.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ConsentConstants {
    public static final int status;

    static {
        status = 0;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
