/*
 * Holds only a private status string constant, visible just inside this class.
 */
package com.syterex.deshichain.SocialSignIn.data.repository;

public final class SocialAuthRepositoryImplKt {

    private static final String ACTIVE_STATUS = "active";
}
