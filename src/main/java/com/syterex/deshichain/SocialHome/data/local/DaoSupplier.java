/*
 * Wraps one generated database and a variant number as a no-argument Kotlin function, so a caller
 * can put off fetching one of ten objects until invoke runs.
 */
package com.syterex.deshichain.SocialHome.data.local;

import kotlin.jvm.functions.Function0;

// Supplies the database object selected by variant from the generated database implementation.
public final class DaoSupplier implements Function0 {
    public final int variant;
    /**
     * The database instance handed to whichever static accessor the variant selects.
     */
    public final SocialAppDatabase_Impl database;

    public DaoSupplier(SocialAppDatabase_Impl database, int variant) {
        this.variant = variant;
        this.database = database;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 to 8 each map to their own static accessor. Any other value, including 9 and
        // negatives, falls to the last one, so an out-of-range variant never throws here.
        switch (this.variant) {
            case 0:
                return SocialAppDatabase_Impl.i(this.database);
            case 1:
                return SocialAppDatabase_Impl.c(this.database);
            case 2:
                return SocialAppDatabase_Impl.f(this.database);
            case 3:
                return SocialAppDatabase_Impl.e(this.database);
            case 4:
                return SocialAppDatabase_Impl.d(this.database);
            case 5:
                return SocialAppDatabase_Impl.b(this.database);
            case 6:
                return SocialAppDatabase_Impl.h(this.database);
            case 7:
                return SocialAppDatabase_Impl.k(this.database);
            case 8:
                return SocialAppDatabase_Impl.j(this.database);
            default:
                return SocialAppDatabase_Impl.g(this.database);
        }
    }
}
