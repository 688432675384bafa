/*
 * The four content tabs, each carrying the lowercase key that toEntity stores as a row's tab and
 * the DAO queries filter by.
 */
package com.syterex.deshichain.SocialUserProfile.data.local;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileContentTab {
    POSTS("posts"), REELS("reels"), REPOSTS("reposts"), LIKED("liked");

    private final String key;


    ProfileContentTab(String key) {
        this.key = key;
    }

    public final String getKey() { return key; }

    public static EnumEntries<ProfileContentTab> getEntries() {
        return ProfileContentTab.$ENTRIES;
    }

    /**
     * Built once from values() to back getEntries, giving a read-only list in declaration order.
     */
    private static final EnumEntries<ProfileContentTab> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
