/*
 * Lists six playback speeds in ascending order from 0.5 to 2.0, each pairing a float multiplier
 * with its display label. getEntries returns the same entry list on every call, built from
 * values() when the class loads.
 */
package com.syterex.deshichain.SocialReels.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ReelSpeed {
    HALF(0.5f, "0.5×"),
    THREE_QUARTER(0.75f, "0.75×"),
    NORMAL(1.0f, "1×"),
    ONE_QUARTER(1.25f, "1.25×"),
    ONE_HALF(1.5f, "1.5×"),
    DOUBLE(2.0f, "2×");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ReelSpeed.values());
    private final String label;
    private final float value;
    
    /**
     * The value comes first in each entry, so HALF stores 0.5f as value and "0.5×" as label.
     */
    ReelSpeed(float value, String label) {
        this.value = value;
        this.label = label;
    }
    
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    public final float getValue() {
        return this.value;
    }
}
