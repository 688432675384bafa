/*
 * Derives a numeric event id from the UUID at the start of an event name, returning null if any
 * step throws.
 */
package app.analytics;

import text.TextUtils2;

import java.util.UUID;

public final class EventIds {
    public static Long toEventId(String eventName) {
        try {
            // The unsigned shift by 16 keeps the top 48 bits of the UUID's high half, so an id is
            // never negative.
            return UUID.fromString(TextUtils2.substringBefore(eventName, ".event")).getMostSignificantBits() >>> 16;
        } catch (Throwable throwable) {
            return null;
        }
    }
}
