package com.syterex.deshichain.SocialSetting.domain.model;

import ga.c0_2;

import rb.a_2;

public enum LegalEndpoint {
    TERMS,
    PRIVACY;
    
    /**
     * Built once from values(); a new constant added here appears in it automatically.
     */
    private static final a_2 $ENTRIES = c0_2.j(LegalEndpoint.values());
    
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
