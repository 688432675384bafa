/*
 * Holds the fixed names used for a Firestore document lookup: the collection "devCheck", the
 * document "checkUpdate", and field keys for the app version, a maintenance flag and a message. It
 * also holds a log tag and a default maintenance message.
 */
package com.syterex.deshichain.SocialHome.data.repository;

public final class VersionRepositoryImplKt {

    private static final String COLLECTION     = "devCheck";
    private static final String DOCUMENT       = "checkUpdate";
    private static final String FIELD_APP_VERSION = "appVersion";
    /**
     * Field keys must match the stored document's field names character for character.
     */
    private static final String FIELD_MAINTENANCE_MODE = "maintainenceMode";
    private static final String FIELD_MESSAGE = "message";
    private static final String TAG = "VersionRepository";
    private static final String DEFAULT_MAINTENANCE_MESSAGE =
            "Deshigram is temporarily unavailable while we carry out maintenance. Please check back shortly.";
}
