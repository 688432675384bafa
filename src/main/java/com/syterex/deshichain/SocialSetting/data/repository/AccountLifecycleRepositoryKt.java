/*
 * Holds only a private log tag constant, visible just inside this class.
 */
package com.syterex.deshichain.SocialSetting.data.repository;

public final class AccountLifecycleRepositoryKt {

    private static final String TAG = "AccountLifecycle";
}
