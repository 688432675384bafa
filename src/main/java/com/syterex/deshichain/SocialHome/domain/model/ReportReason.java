/*
 * Lists the reasons a user can pick when reporting, each with two strings: apiValue, a machine
 * value that can differ from the constant name (NOT_INTERESTED carries OTHER, SCAM carries SPAM),
 * and label, the display text.
 */
package com.syterex.deshichain.SocialHome.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ReportReason {
    NOT_INTERESTED("OTHER", "I don\u2019t want to see this"),
    SCAM("SPAM", "This is a scam post"),
    ADULT_CONTENT("NUDITY", "Adult content"),
    VIOLENT_CONTENT("VIOLENCE", "Violent, hateful or disturbing content"),
    FALSE_INFORMATION("MISINFORMATION", "Fake information");

    /**
     * Built once from values(), so every getEntries() call returns the same read-only list in
     * declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiValue;
    private final String label;

    ReportReason(String apiValue, String label) {
        this.apiValue = apiValue;
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getApiValue() {
        return apiValue;
    }

    public final String getLabel() {
        return label;
    }
}
