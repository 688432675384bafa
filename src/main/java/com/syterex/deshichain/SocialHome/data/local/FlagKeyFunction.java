/*
 * Packs a variant, a string key and a boolean into a one-argument Kotlin function whose argument
 * is an SQLite connection. invoke casts the argument and forwards key, connection and flag to one
 * of three static DAO bodies, for posts, reels or profile content.
 */
package com.syterex.deshichain.SocialHome.data.local;

import androidx.sqlite.SQLiteConnection;

import com.syterex.deshichain.SocialReels.data.local.ReelDao_Impl;
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao_Impl;

import kotlin.jvm.functions.Function1;

// Runs, on the given connection, the DAO query body selected by variant with a key and a flag.
public final class FlagKeyFunction implements Function1 {
    public final int variant;
    public final boolean flag;
    public final String key;

    public FlagKeyFunction(int variant, String key, boolean flag) {
        this.variant = variant;
        this.flag = flag;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 and 1 are matched exactly; any other variant runs the profile-content body. An
        // argument that is not a connection fails the cast with ClassCastException.
        switch (this.variant) {
            case 0:
                return PostDao_Impl.n(this.key, (SQLiteConnection) obj, this.flag);
            case 1:
                return ReelDao_Impl.p(this.key, (SQLiteConnection) obj, this.flag);
            default:
                return ProfileContentDao_Impl.b(this.key, (SQLiteConnection) obj, this.flag);
        }
    }
}
