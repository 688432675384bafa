/*
 * Declares one private string constant, TAG, set to "CoinMigration".
 */
package com.syterex.deshichain.SocialHome.data.repository;

public final class CoinMigrationRepositoryKt {
    private static final String TAG = "CoinMigration";
}
