/*
 * Packs an int, a string key and a variant into a one-argument Kotlin function over an SQLite
 * connection. invoke forwards value, key and connection to one of nine static DAO bodies: four for
 * posts, three for reels and two for profile content.
 */
package com.syterex.deshichain.SocialHome.data.local;

import androidx.sqlite.SQLiteConnection;

import com.syterex.deshichain.SocialReels.data.local.ReelDao_Impl;
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao_Impl;

import kotlin.jvm.functions.Function1;

// Runs, on the given connection, the DAO query body selected by variant with an int and a key.
public final class StringKeyFunction implements Function1 {
    public final int variant;
    public final int value;
    public final String key;

    /**
     * The argument order differs from the field order: value comes first and variant last.
     */
    public StringKeyFunction(int value, String key, int variant) {
        this.variant = variant;
        this.value = value;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every variant above 7, and any negative one, runs the default profile-content body. An
        // argument that is not a connection fails the cast.
        switch (this.variant) {
            case 0:
                return PostDao_Impl.d(this.value, this.key, (SQLiteConnection) obj);
            case 1:
                return PostDao_Impl.e(this.value, this.key, (SQLiteConnection) obj);
            case 2:
                return PostDao_Impl.f(this.value, this.key, (SQLiteConnection) obj);
            case 3:
                return PostDao_Impl.h(this.value, this.key, (SQLiteConnection) obj);
            case 4:
                return ReelDao_Impl.n(this.value, this.key, (SQLiteConnection) obj);
            case 5:
                return ReelDao_Impl.t(this.value, this.key, (SQLiteConnection) obj);
            case 6:
                return ReelDao_Impl.l(this.value, this.key, (SQLiteConnection) obj);
            case 7:
                return ProfileContentDao_Impl.h(this.value, this.key, (SQLiteConnection) obj);
            default:
                return ProfileContentDao_Impl.g(this.value, this.key, (SQLiteConnection) obj);
        }
    }
}
