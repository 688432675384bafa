/*
 * Enum of the reels warm-up stages, with a cached list of its entries.
 */
package com.syterex.deshichain.SocialReels.data.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * States of the reels warm-up.
 */
public enum ReelWarmState {
    Idle,
    Refreshing,
    Ready,
    Failed;

    /**
     * Built once from values(), so getEntries() returns the same list, in declaration order, on
     * every call.
     */
    private static final EnumEntries<ReelWarmState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReelWarmState> getEntries() {
        return $ENTRIES;
    }
}
