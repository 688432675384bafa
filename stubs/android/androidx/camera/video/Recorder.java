// Stand-in for CameraX (androidx.camera:camera-video), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.video;

import android.content.Context;

/** The video output that records to a file. */
public final class Recorder implements VideoOutput {
    Recorder() {
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions options) {
        return new PendingRecording(options);
    }

    public static final class Builder {
        public Recorder build() {
            return new Recorder();
        }
    }
}
