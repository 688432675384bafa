/*
 * Builds an m5.h_2 around an o5.a_2 made from the owner.
 */
package app.savedstate;

import app.runner.r_2;

public final class SavedStateHolderFactory {
    public static m5.h_2 create(SavedStateOwner owner) {
        o5.a_2 impl = new o5.a_2(owner, new r_2(owner, 1));
        return new m5.h_2(impl);
    }
}
