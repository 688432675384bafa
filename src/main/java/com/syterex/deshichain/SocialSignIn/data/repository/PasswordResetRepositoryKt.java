/*
 * Holds only a private log tag constant, visible just inside this class.
 */
package com.syterex.deshichain.SocialSignIn.data.repository;

public final class PasswordResetRepositoryKt {

    private static final String TAG = "PasswordReset";
}
