/*
 * Immutable holder that returns its value through get. The no-argument constructor stores a fresh
 * Object, so each such holder has a distinct identity token.
 */
package drm;

import java.util.HashMap;

import g2.RegisterScreenScopeUpdate;

import u9.PointerEventHandler;

import x8.AnalyticsFormatter;

public final class ValueHolder implements PointerEventHandler {
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    public static BaseDrmSessionManager create(AnalyticsFormatter formatter) {
        new androidx.room.b_2(22);
        formatter.getClass();
        new HashMap();
        throw null;
    }

    @Override // u9.PointerEventHandler
    public Object get() {
        return this.value;
    }

    /**
     * Null-checks the update's configuration twice, then always returns the shared DUMMY manager,
     * whatever that configuration holds.
     */
    public DrmSessionManager resolveDrmManager(RegisterScreenScopeUpdate update) {
        update.configuration.getClass();
        update.configuration.getClass();
        return DrmSessionManager.DUMMY;
    }

    public ValueHolder() {
        this.value = new Object();
    }
}
