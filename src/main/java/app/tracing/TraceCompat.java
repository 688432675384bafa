/*
 * Static pass-throughs to android.os.Trace for async sections, the enabled check and counters.
 */
package app.tracing;

import android.os.Trace;

public abstract class TraceCompat {
    /**
     * An async section is closed by endAsyncSection with the same name and cookie.
     */
    public static void beginAsyncSection(String sectionName, int cookie) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncSection(String sectionName, int cookie) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    /**
     * Takes the value before the name, the reverse of the parameter order in Trace.setCounter.
     */
    public static void setCounter(int value, String counterName) {
        Trace.setCounter(counterName, value);
    }
}
