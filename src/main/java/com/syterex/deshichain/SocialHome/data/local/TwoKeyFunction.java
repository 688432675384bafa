/*
 * Packs two strings, an int and a variant into a one-argument Kotlin function over an SQLite
 * connection. invoke forwards key, value, otherKey and connection, in that order, to a post DAO
 * body for variant 0 and to a profile-content body for any other variant.
 */
package com.syterex.deshichain.SocialHome.data.local;

import androidx.sqlite.SQLiteConnection;

import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao_Impl;

import kotlin.jvm.functions.Function1;

// Runs, on the given connection, the DAO query body selected by variant with two keys and an int.
public final class TwoKeyFunction implements Function1 {
    public final int variant;
    public final String key;
    public final int value;
    public final String otherKey;

    /**
     * Takes its arguments in the same key, value, otherKey order that the invoke calls pass on.
     */
    public TwoKeyFunction(String key, int value, String otherKey, int variant) {
        this.variant = variant;
        this.key = key;
        this.value = value;
        this.otherKey = otherKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return PostDao_Impl.i(this.key, this.value, this.otherKey, (SQLiteConnection) obj);
            default:
                return ProfileContentDao_Impl.d(this.key, this.value, this.otherKey, (SQLiteConnection) obj);
        }
    }
}
