/*
 * Manager for builds without DRM support: content with DRM init data gets crypto type 1 and a
 * failed session, and other content gets type 0 and no session.
 */
package drm;

import android.os.Looper;

import g2.ApplicationComponent;

import app.analytics.MediaTrackAdapter;

import q2.HelpTopic;

public final class DefaultDrmSessionManager implements DrmSessionManager {
    @Override // drm.DrmSessionManager
    public final MediaTrackAdapter acquireSession(MediaSourceEventDispatcher mediaSourceEventDispatcher, ApplicationComponent applicationComponent) {
        // Protected content gets an error holder wrapping MissingDrmException with code 6001.
        // Clear content gets null.
        if (applicationComponent.drmInitData != null) {
            return new MediaTrackAdapter(new DrmIoException(new MissingDrmException(), 6001), 7);
        }
        return null;
    }

    @Override // drm.DrmSessionManager
    public final int getCryptoType(ApplicationComponent applicationComponent) {
        if (applicationComponent.drmInitData != null) {
            return 1;
        }
        return 0;
    }

    @Override // drm.DrmSessionManager
    public final void prepare(Looper looper, HelpTopic helpTopic) {
    }
}
