/*
 * Variants 0 to 3 treat target as a List, read the element at the received index and return null,
 * so their only observable effect is the bounds check of get. Other variants cast target to
 * kc.m_2, call resumeWith with kb.k0.a and return that same value.
 */
package app.social.ui3;

import java.util.List;

/**
 * Variants 0-3 look up the list element at the received index and return null;
 * any other variant resumes the captured continuation.
 */
public final class IndexedListGetter implements yb.c_2 {

    private final int variantId;
    private final Object target;

    public IndexedListGetter(Object target, int type) {
        this.variantId = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variantId) {
            case 0:
            case 1: {
                int index = ((Number) arg).intValue();
                ((List) target).get(index);
                return null;
            }
            case 2:
            case 3: {
                int index = ((Number) arg).intValue();
                ((List) target).get(index);
                return null;
            }
            default: {
                Throwable throwable = (Throwable) arg;
                ob.c_2 continuation = (kc.m_2) target;
                kb.k0 unit = kb.k0.a;
                continuation.resumeWith(unit);
                return unit;
            }
        }
    }
}
