/*
 * Lists the feed tabs and pairs each constant with the display text that getLabel() returns.
 * getEntries() returns one entries list, built once from values() in declaration order.
 */
package com.syterex.deshichain.SocialHome.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum FeedType {
    FOR_YOU("For you"),
    FOLLOWING("Following"),
    CRYPTO("Crypto"),
    TRENDING("Trending"),
    NEAR_ME("Near Me");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    FeedType(String label) {
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getLabel() {
        return label;
    }
}
