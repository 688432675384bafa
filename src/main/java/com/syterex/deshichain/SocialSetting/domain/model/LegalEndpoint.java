/*
 * Names the two legal documents, terms and privacy. getEntries returns one entry list built when
 * the class loads.
 */
package com.syterex.deshichain.SocialSetting.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LegalEndpoint {
    TERMS,
    PRIVACY;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(LegalEndpoint.values());
    
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
