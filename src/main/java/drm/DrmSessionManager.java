/*
 * Contract for acquiring DRM sessions and reporting the crypto type a format needs. The release
 * hooks default to doing nothing.
 */
package drm;

import android.os.Looper;

import g2.ApplicationComponent;

import app.analytics.MediaTrackAdapter;

import q2.HelpTopic;

public interface DrmSessionManager {
    /**
     * Shared instance of the manager that supports no DRM.
     */
    public static final DefaultDrmSessionManager DUMMY = new DefaultDrmSessionManager();

    MediaTrackAdapter acquireSession(MediaSourceEventDispatcher mediaSourceEventDispatcher, ApplicationComponent applicationComponent);

    int getCryptoType(ApplicationComponent applicationComponent);

    default void maybeReleaseSession() {
    }

    void prepare(Looper looper, HelpTopic helpTopic);

    default void release() {
    }
}
