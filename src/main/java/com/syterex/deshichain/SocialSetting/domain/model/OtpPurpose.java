/*
 * Lists five reasons a one-time code can be requested. Each carries the lowercase snake_case
 * string returned by getApiValue, for example "delete_account" for DELETE_ACCOUNT. getEntries
 * returns one entry list built at class load.
 */
package com.syterex.deshichain.SocialSetting.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OtpPurpose {
    EMAIL_VERIFY("email_verify"),
    DEACTIVATE_ACCOUNT("deactivate_account"),
    ACTIVATE_ACCOUNT("activate_account"),
    DELETE_ACCOUNT("delete_account"),
    PASSWORD_RESET("password_reset");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(OtpPurpose.values());
    private final String apiValue;
    
    OtpPurpose(String apiValue) {
        this.apiValue = apiValue;
    }
    
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    
    public final String getApiValue() {
        return this.apiValue;
    }
}
