package com.syterex.deshichain.SocialSetting.domain.model;

import ga.c0_2;

import rb.a_2;

public enum OtpPurpose {
    EMAIL_VERIFY("email_verify"),
    DEACTIVATE_ACCOUNT("deactivate_account"),
    ACTIVATE_ACCOUNT("activate_account"),
    DELETE_ACCOUNT("delete_account"),
    PASSWORD_RESET("password_reset");
    
    /**
     * Built once from values() in declaration order.
     */
    private static final a_2 $ENTRIES = c0_2.j(OtpPurpose.values());
    private final String apiValue;
    
    /**
     * The API string is stored apart from the constant name, so renaming a constant leaves the
     * sent value unchanged.
     */
    OtpPurpose(String apiValue) {
        this.apiValue = apiValue;
    }
    
    public static a_2 getEntries() {
        return $ENTRIES;
    }
    
    public final String getApiValue() {
        return this.apiValue;
    }
}
